/*
 * Binds a WalletTotalView's total amount, progress bar and currency label by id, wiring a tap on
 * the currency label to balanceCurrencyViewClicked; reset clears those three fields again.
 */
package com.fenvetix.android.ui.wallets.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class WalletTotalView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.wallets.view.WalletTotalView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_value, "field 'totalView'");
    target.totalView = (com.fenvetix.android.ui.view.TextView) view;
    view = finder.findRequiredView(source, R.id.wallet_total_progressBar, "field 'walletTotalProgressBar'");
    target.walletTotalProgressBar = (android.widget.ProgressBar) view;
    // The currency label doubles as a button: the listener is attached to the view just found, so
    // tapping it calls target.balanceCurrencyViewClicked, and a missing id makes findRequiredView
    // fail with this description.
    view = finder.findRequiredView(source, R.id.balance_currency_view, "field 'currencyView' and method 'balanceCurrencyViewClicked'");
    target.currencyView = (com.fenvetix.android.ui.view.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.balanceCurrencyViewClicked();
        }
      });
  }

  public static void reset(com.fenvetix.android.ui.wallets.view.WalletTotalView target) {
    target.totalView = null;
    target.walletTotalProgressBar = null;
    target.currencyView = null;
  }
}
