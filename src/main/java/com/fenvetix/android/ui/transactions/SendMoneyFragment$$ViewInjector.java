/*
 * Connects SendMoneyFragment's view fields and one click handler to the views of an inflated
 * layout, through ButterKnife. inject looks up every required view by id, casts it to the field's
 * type and stores it, and reset clears those references again. Both methods run BaseFragment's
 * injector first, so the superclass's views are handled with the same lifetime.
 */
package com.fenvetix.android.ui.transactions;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment$$ViewInjector;
import com.fenvetix.android.ui.transactions.view.SendMoneyView;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;

public class SendMoneyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.transactions.SendMoneyFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing, and the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.send_money_view, "field 'sendMoneyView'");
    // The cast throws ClassCastException if the layout uses a different view class for this id.
    target.sendMoneyView = (SendMoneyView) view;
    view = finder.findRequiredView(source, R.id.send_transaction_currency, "field 'inputCurrencyView'");
    target.inputCurrencyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_transaction_amount, "field 'inputAmountView'");
    target.inputAmountView = (EditText) view;
    view = finder.findRequiredView(source, R.id.send_total_amount, "field 'totalAmountView'");
    target.totalAmountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_estimated_amount, "field 'estimatedAmountView'");
    target.estimatedAmountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_received_amount, "field 'receivedAmountView'");
    target.receivedAmountView = (TextView) view;
    // This view is not stored in a field; the listener forwards every click to
    // walletCurrencyClicked, and reset leaves the listener in place.
    view = finder.findRequiredView(source, R.id.send_wallet_currency_view, "method 'walletCurrencyClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.walletCurrencyClicked();
        }
      });
  }

  public static void reset(com.fenvetix.android.ui.transactions.SendMoneyFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    // These references are cleared so the fragment no longer holds its old view hierarchy once
    // that hierarchy is gone.
    target.sendMoneyView = null;
    target.inputCurrencyView = null;
    target.inputAmountView = null;
    target.totalAmountView = null;
    target.estimatedAmountView = null;
    target.receivedAmountView = null;
  }
}
