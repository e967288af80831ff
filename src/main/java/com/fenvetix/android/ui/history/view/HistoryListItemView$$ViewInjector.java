/*
 * Binds the seven child views of a HistoryListItemView to its package-private fields and later
 * clears them. inject looks up each resource id in source through the Finder, which requires the
 * view to exist, then casts it and assigns the field. The quoted description names the field, so a
 * failed lookup points to the right declaration. reset nulls the same seven fields.
 * HistoryListItemView.onFinishInflate reaches inject by calling ButterKnife.inject(this).
 */
package com.fenvetix.android.ui.history.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class HistoryListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.history.view.HistoryListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_item_title_view, "field 'addressView'");
    target.addressView = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_item_description, "field 'descriptionView'");
    target.descriptionView = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_item_date, "field 'dateView'");
    target.dateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_item_currency, "field 'currencyView'");
    target.currencyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_item_transaction_amount, "field 'transactionValueView'");
    target.transactionValueView = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_item_transaction_amount_converted, "field 'transactionExchangedValueView'");
    target.transactionExchangedValueView = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_item_progress_bar, "field 'transactionProgressBar'");
    // The cast needs the layout to hold a ProgressWithSteps at this id; any other view type throws
    // ClassCastException here.
    target.transactionProgressBar = (ProgressWithSteps) view;
  }

  /**
   * Only the field references are cleared; the views themselves stay in the hierarchy untouched.
   */
  public static void reset(com.fenvetix.android.ui.history.view.HistoryListItemView target) {
    target.addressView = null;
    target.descriptionView = null;
    target.dateView = null;
    target.currencyView = null;
    target.transactionValueView = null;
    target.transactionExchangedValueView = null;
    target.transactionProgressBar = null;
  }
}
