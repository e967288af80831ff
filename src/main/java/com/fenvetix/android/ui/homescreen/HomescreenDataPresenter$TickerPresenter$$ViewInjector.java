/*
 * Binds TickerPresenter's seven views by id within source and wires the currency view's click to
 * tickerCurrencyClicked. TickerPresenter's constructor runs this through ButterKnife.inject(this,
 * view). Each lookup uses the Finder's required variant, so a layout missing any id fails during
 * injection. reset nulls the fields but leaves the click listener on the currency view.
 */
package com.fenvetix.android.ui.homescreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class HomescreenDataPresenter$TickerPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.TickerPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticker_value_view, "field 'tickerValueView'");
    target.tickerValueView = (TextView) view;
    // One view is both a field and a click target, so the lookup description names both.
    view = finder.findRequiredView(source, R.id.ticker_currency_view, "field 'tickerCurrencyView' and method 'tickerCurrencyClicked'");
    target.tickerCurrencyView = (TextView) view;
    // The listener captures the final target, so each click calls back into the presenter it was
    // injected into.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.tickerCurrencyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ticker_percent_view, "field 'tickerPercentView'");
    target.tickerPercentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ticker_trend_view, "field 'tickerTrendView'");
    target.tickerTrendView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ticker_real_high_view, "field 'tickerHighView'");
    target.tickerHighView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ticker_real_low_view, "field 'tickerLowView'");
    target.tickerLowView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ticker_progressBar, "field 'tickerProgressBar'");
    target.tickerProgressBar = (ProgressBar) view;
  }

  /**
   * Only references are cleared here; the listener set during inject stays attached and still
   * refers to target.
   */
  public static void reset(com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.TickerPresenter target) {
    target.tickerValueView = null;
    target.tickerCurrencyView = null;
    target.tickerPercentView = null;
    target.tickerTrendView = null;
    target.tickerHighView = null;
    target.tickerLowView = null;
    target.tickerProgressBar = null;
  }
}
