/*
 * Pages through a list of news items, one fragment per item. Each page gets the item's headline,
 * body and creation value. The page count is the list size.
 */
package com.fenvetix.android.ui.homescreen;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvetix.android.data.api.server.model.news.NewItem;

import java.util.List;

/**
 * One NewsFragment page per news item.
 */
public class NewsAdapter extends FragmentStatePagerAdapter {

    private final List<NewItem> news;

    public NewsAdapter(Context context, FragmentManager fragmentManager, List<NewItem> news) {
        super(fragmentManager);
        // The list reference is kept as given, not copied.
        this.news = news;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions from 0 to getCount() - 1, so get stays in range.
        NewItem item = news.get(position);
        return NewsFragment.newInstance(item.getHeadline(), item.getBody(), item.getCreated());
    }

    @Override
    public int getCount() {
        return news.size();
    }
}
