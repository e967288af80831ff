/*
 * Binds WalletPresenter's value, currency, progress bar, buy and sell views by id within source
 * and sends currency-view clicks to onCurrencyClicked. WalletPresenter's constructor runs this
 * before doConfigure, which needs the two buttons. reset nulls the five fields but leaves the
 * listener in place.
 */
package com.fenvetix.android.ui.homescreen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class HomescreenDataPresenter$WalletPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.WalletPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_value_view, "field 'walletValueView'");
    target.walletValueView = (TextView) view;
    // The currency view is both a field and the click target, so the description names both.
    view = finder.findRequiredView(source, R.id.wallet_currency_view, "field 'walletCurrencyView' and method 'onCurrencyClicked'");
    target.walletCurrencyView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCurrencyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.wallet_progressBar, "field 'walletProgressBar'");
    target.walletProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.buy_button, "field 'buyButton'");
    // The buttons are the app's own Button type, not android.widget.Button, so the layout must use
    // that class.
    target.buyButton = (com.fenvetix.android.ui.view.Button) view;
    view = finder.findRequiredView(source, R.id.sell_button, "field 'sellButton'");
    target.sellButton = (com.fenvetix.android.ui.view.Button) view;
  }

  /**
   * Only references are cleared, and the currency view keeps its click listener.
   */
  public static void reset(com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.WalletPresenter target) {
    target.walletValueView = null;
    target.walletCurrencyView = null;
    target.walletProgressBar = null;
    target.buyButton = null;
    target.sellButton = null;
  }
}
