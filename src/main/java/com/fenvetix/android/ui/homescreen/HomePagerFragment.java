package com.fenvetix.android.ui.homescreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.settings.HomeViewPreferences;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Home and markets as two swipeable pages. It opens on the page HomeViewPreferences names (the
 * preferred one, else the last visited) and remembers the page the user leaves it on.
 */
public class HomePagerFragment extends BaseFragment {

    @Inject HomeViewPreferences homeViewPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its pages add to the menu; taking part itself makes its removal rebuild the menu.
        setHasOptionsMenu(true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_home_pager, container, false);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is home and page 1 is markets. The saved and preferred page indexes use
                // this same numbering.
                return position == 0 ? new HomescreenFragment() : MarketsFragment.create(MarketsHomeActivity.CALLER_ACTIVITY);
            }

            @Override
            public int getCount() {
                // Must match the two pages getItem can return.
                return 2;
            }

            @Override
            public void finishUpdate(ViewGroup pages) {
                super.finishUpdate(pages);
                // Each page sets the title as it is made; the page in view keeps its own.
                if (getActivity() != null) {
                    getActivity().setTitle(pager.getCurrentItem() == 0 ? BrandConfig.getHomeTitle() : getString(R.string.world_markets));
                }
            }
        });
        // Set before the page listener is added, so opening on the stored page is not saved as a
        // visit.
        pager.setCurrentItem(homeViewPreferences.getViewIndex());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                homeViewPreferences.saveLastVisitedPageIndex(position);
            }
        });
        return pager;
    }

    @Override
    public Subscription onSubscribe() {
        // The pages load their own data.
        showContent();
        // There is no subscription of its own to hold.
        return null;
    }
}
