/*
 * Wires ConfirmRegistrationActivity to its layout. The four text fields are looked up by id and
 * stored in the activity's fields, and the confirm and resend buttons get click listeners that
 * call the matching activity methods. reset clears only the fields; the button listeners stay
 * attached to their views.
 */
package com.fenvetix.android.ui.register;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.EditText;

/**
 * View injector for com.fenvetix.android.ui.register.ConfirmRegistrationActivity.
 */
public class ConfirmRegistrationActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call it.
   */
  public static void inject(ButterKnife.Finder finder, final ConfirmRegistrationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'");
    target.edtVerificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_password2, "field 'edtPassword2'");
    target.edtPassword2 = (EditText) view;
    // The confirm button is not kept in a field; only its listener refers to the activity.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClickedConfirm'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_resend, "method 'onClickedResend'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedResend();
      }
    });
  }

  /**
   * The buttons have no fields, so there is nothing of theirs to clear here.
   */
  public static void reset(ConfirmRegistrationActivity target) {
    target.edtEmail = null;
    target.edtVerificationCode = null;
    target.edtPassword = null;
    target.edtPassword2 = null;
  }
}
