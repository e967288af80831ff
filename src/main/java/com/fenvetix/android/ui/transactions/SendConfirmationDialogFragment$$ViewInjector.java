/*
 * Assigns the one-time password input from the dialog layout to otpInputView; reset clears it.
 */
package com.fenvetix.android.ui.transactions;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.EditText;

public class SendConfirmationDialogFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.fenvetix.android.ui.transactions.SendConfirmationDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_transaction_otp_input, "field 'otpInputView'");
    // The cast requires the layout to use the app's own EditText at this id.
    target.otpInputView = (EditText) view;
  }

  public static void reset(com.fenvetix.android.ui.transactions.SendConfirmationDialogFragment target) {
    target.otpInputView = null;
  }
}
