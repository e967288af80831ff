/*
 * Binds the six quote-screen children to the fields of a DebitcardGetQuoteView and wires the
 * cancel and confirm buttons to its cancelButtonClicked and confirmButtonClicked methods. reset
 * only drops the field references, so the click listeners stay attached to the button views
 * themselves.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardGetQuoteView$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. Each required lookup fails
   * with its description string when the layout lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_debit_amount, "field 'debitcardGetQuoteDebitAmount'");
    target.debitcardGetQuoteDebitAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_recharge_amount, "field 'debitcardGetQuoteRechargeAmount'");
    target.debitcardGetQuoteRechargeAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_countdown, "field 'debitcardGetQuoteCountdown'");
    target.debitcardGetQuoteCountdown = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_countdown_bar, "field 'debitcardGetQuoteCountdownbar'");
    // The countdown bar is stored without a cast because its field is declared as a plain View.
    target.debitcardGetQuoteCountdownbar = view;
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_cancel, "field 'debitcardGetQuoteButtonCancel' and method 'cancelButtonClicked'");
    target.debitcardGetQuoteButtonCancel = (Button) view;
    // Each click ignores the clicked view and forwards straight to the target method. That method
    // checks for a registered listener before doing anything.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.cancelButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_confirm, "field 'debitcardGetQuoteButtonConfirm' and method 'confirmButtonClicked'");
    target.debitcardGetQuoteButtonConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.confirmButtonClicked();
        }
      });
  }

  public static void reset(com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView target) {
    target.debitcardGetQuoteDebitAmount = null;
    target.debitcardGetQuoteRechargeAmount = null;
    target.debitcardGetQuoteCountdown = null;
    target.debitcardGetQuoteCountdownbar = null;
    target.debitcardGetQuoteButtonCancel = null;
    target.debitcardGetQuoteButtonConfirm = null;
  }
}
