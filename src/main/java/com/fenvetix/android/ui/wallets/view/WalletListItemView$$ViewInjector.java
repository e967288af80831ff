/*
 * Looks up each required child view of a wallet list row by id and assigns it to the matching
 * field of the WalletListItemView, wiring the QR indicator's click to onQrCodeClicked; reset nulls
 * the same six fields so the row drops its references to them.
 */
package com.fenvetix.android.ui.wallets.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class WalletListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.wallets.view.WalletListItemView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // for that error; the listener goes on this same view, so a tap reaches
    // target.onQrCodeClicked.
    view = finder.findRequiredView(source, R.id.balance_qr_code_indicator, "field 'balanceQrCodeIndicator' and method 'onQrCodeClicked'");
    target.balanceQrCodeIndicator = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onQrCodeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.wallet_list_item_progressBar, "field 'walletListItemProgressBar'");
    target.walletListItemProgressBar = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.balance_currency_view, "field 'balanceCurrencyView'");
    target.balanceCurrencyView = (com.fenvetix.android.ui.view.TextView) view;
    view = finder.findRequiredView(source, R.id.balance_value, "field 'balanceValueView'");
    target.balanceValueView = (com.fenvetix.android.ui.view.TextView) view;
    view = finder.findRequiredView(source, R.id.balance_value_exchanged, "field 'balanceValueExchangedView'");
    target.balanceValueExchangedView = (com.fenvetix.android.ui.view.TextView) view;
    view = finder.findRequiredView(source, R.id.balance_extra_divider, "field 'extraDivider'");
    target.extraDivider = view;
  }

  /**
   * Clears exactly the fields inject set, so the row must be injected again before fillView
   * touches its views.
   */
  public static void reset(com.fenvetix.android.ui.wallets.view.WalletListItemView target) {
    target.balanceQrCodeIndicator = null;
    target.walletListItemProgressBar = null;
    target.balanceCurrencyView = null;
    target.balanceValueView = null;
    target.balanceValueExchangedView = null;
    target.extraDivider = null;
  }
}
