/*
 * Binds the quote confirmation view to its layout. findRequiredView fails with the given
 * description when an id is missing. The two amount views are cast into fields, and the cancel and
 * confirm buttons forward their clicks to the target's handlers.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

/**
 * Binds the two amounts of the top-up confirmation dialog and its two buttons.
 */
public class DebitcardQuoteConfirmationDialogView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DebitcardQuoteConfirmationDialogView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.debitcard_quote_debit_amount, "field 'debitAmountView'");
    // The cast requires the app's own TextView at this id.
    target.debitAmountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_quote_recharge_amount, "field 'rechargeAmountView'");
    target.rechargeAmountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_quote_cancel, "method 'onCancelClicked'");
    // The listener holds the final target and forwards every click to onCancelClicked.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_quote_confirm, "method 'onConfirmClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onConfirmClicked();
      }
    });
  }

  /**
   * Only the two fields are cleared; the button listeners stay in place.
   */
  public static void reset(DebitcardQuoteConfirmationDialogView target) {
    target.debitAmountView = null;
    target.rechargeAmountView = null;
  }
}
