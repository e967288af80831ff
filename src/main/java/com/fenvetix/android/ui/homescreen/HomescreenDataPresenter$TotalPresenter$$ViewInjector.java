/*
 * Binds TotalPresenter's five views by id within source and routes clicks on the currency view to
 * totalCurrencyClicked. TotalPresenter's constructor triggers this through
 * ButterKnife.inject(this, view). Every lookup is required, so a missing id fails immediately, and
 * reset only nulls the fields.
 */
package com.fenvetix.android.ui.homescreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class HomescreenDataPresenter$TotalPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.TotalPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_total_view, "field 'totalValueView'");
    target.totalValueView = (TextView) view;
    // The currency view is both the ccyView field and the click source, so the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.account_total_currency_view, "field 'ccyView' and method 'totalCurrencyClicked'");
    target.ccyView = (TextView) view;
    // The anonymous listener holds the final target and calls totalCurrencyClicked on it for every
    // click.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.totalCurrencyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.account_total_percent, "field 'percentView'");
    target.percentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_total_trend_view, "field 'trendView'");
    target.trendView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.account_total_progressBar, "field 'accountTotalProgressBar'");
    target.accountTotalProgressBar = (ProgressBar) view;
  }

  /**
   * The click listener set during inject is not removed here.
   */
  public static void reset(com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.TotalPresenter target) {
    target.totalValueView = null;
    target.ccyView = null;
    target.percentView = null;
    target.trendView = null;
    target.accountTotalProgressBar = null;
  }
}
