/*
 * A LinearLayout row that shows one market data entry. Once inflation finishes it binds its three
 * text views, and displayData then writes the entry's market name into the name view.
 */
package com.fenvetix.android.ui.homescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse;
import com.fenvetix.android.ui.view.TextView;

public class MarketsListItemView extends LinearLayout {

	@InjectView(R.id.markets_item_name)
	TextView marketsItemsNameView;
	@InjectView(R.id.markets_item_timestamp)
	TextView marketsItemsTimestampView;
	@InjectView(R.id.markets_item_last_price)
	TextView marketsItemsLastPriceView;

	public MarketsListItemView(Context context) {
		super(context);
	}

	public MarketsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding waits until inflation has finished, because the child views exist only from that
		// point; calling displayData before then would find the fields still null.
		ButterKnife.inject(this);

	}

	public void displayData(MarketDataGetResponse.MarketDataItem data, boolean extraDividerVisible, boolean live) {

		marketsItemsNameView.setText(data.getMarket());

	}
}
