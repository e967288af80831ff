/*
 * Connects DialogConfirmationView to its layout: it fills the amount and recipient texts and sends
 * the cancel and confirm buttons to their handlers. Each handler does nothing until the host sets
 * the dialog interface.
 */
package com.fenvetix.android.ui.transactions.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class DialogConfirmationView$$ViewInjector {
  /**
   * target is final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final DialogConfirmationView target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, and the quoted member name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.send_confirmation_amount, "field 'amountView'");
    target.amountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_confirmation_recipient, "field 'recipientView'");
    target.recipientView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_confirmation_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCancelClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.send_confirmation_confirm, "method 'onConfirmClicked'");
    // Confirm only forwards to onConfirmClicked; the actual send is the host's job.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onConfirmClicked();
        }
      });
  }

  /**
   * Only the two text references are cleared; the button listeners stay attached.
   */
  public static void reset(DialogConfirmationView target) {
    target.amountView = null;
    target.recipientView = null;
  }
}
