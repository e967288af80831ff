/*
 * Shows news items as swipeable pages with a dot indicator, built from a JSON news response passed
 * in the launching intent under ARG_NEWS. onCreate inflates the layout, binds the pager and
 * indicator, parses the JSON with Gson into a list of items, hands that list to a NewsAdapter and
 * links the indicator to the pager. The up button in the action bar closes the activity.
 */
package com.fenvetix.android.ui.homescreen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.news.NewItem;
import com.fenvetix.android.data.api.server.model.news.NewsResponse;
import com.fenvetix.android.ui.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class NewsActivity extends BaseActivity {

	public static final String ARG_NEWS = "ARG_NEWS";

	@InjectView(R.id.pager)
	ViewPager pager;
	@InjectView(R.id.indicator)
	CircleIndicator indicator;

	NewsAdapter adapter;

	List<NewItem> list;

	NewsResponse response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.inject(this);

		String json = getIntent().getStringExtra(ARG_NEWS);

		// A missing or empty extra gives an empty list, so the pager opens with no pages instead
		// of parsing nothing.
		if (json == null || TextUtils.isEmpty(json)) {
			list = new ArrayList<NewItem>();
		} else {
			response = new Gson().fromJson(json, NewsResponse.class);
			list = response.getNews();
		}

		adapter = new NewsAdapter(this, getSupportFragmentManager(), list);
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
