/*
 * Binds a MarketsListItemView's name, timestamp and last-price text views from the given source,
 * and clears all three fields in reset.
 */
package com.fenvetix.android.ui.homescreen.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class MarketsListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.homescreen.view.MarketsListItemView target, Object source) {
    View view;
    // Every lookup here is required, so an item layout that lacks any one of these ids fails to
    // bind instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.markets_item_name, "field 'marketsItemsNameView'");
    target.marketsItemsNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.markets_item_timestamp, "field 'marketsItemsTimestampView'");
    target.marketsItemsTimestampView = (TextView) view;
    view = finder.findRequiredView(source, R.id.markets_item_last_price, "field 'marketsItemsLastPriceView'");
    target.marketsItemsLastPriceView = (TextView) view;
  }

  public static void reset(com.fenvetix.android.ui.homescreen.view.MarketsListItemView target) {
    target.marketsItemsNameView = null;
    target.marketsItemsTimestampView = null;
    target.marketsItemsLastPriceView = null;
  }
}
