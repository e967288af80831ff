/*
 * Binds CreateAccountActivity to its layout. The e-mail field, country button and terms checkbox
 * are stored in the activity's fields. The country, terms and create-account buttons get listeners
 * that call the matching activity methods. The country button is both a field and a click target,
 * so it is found once and used for both.
 */
package com.fenvetix.android.ui.register;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

/**
 * View injector for com.fenvetix.android.ui.register.CreateAccountActivity.
 */
public class CreateAccountActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final CreateAccountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_country, "field 'btnCountry' and method 'onClickedCountry'");
    target.btnCountry = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedCountry();
      }
    });
    view = finder.findRequiredView(source, R.id.chk_accept_terms, "field 'chkAcceptTerms'");
    target.chkAcceptTerms = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_terms, "method 'onClickedTerms'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedTerms();
      }
    });
    // Only the listener refers to this button; no field stores it.
    view = finder.findRequiredView(source, R.id.btn_create_account, "method 'onClickedCreateAccount'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedCreateAccount();
      }
    });
  }

  /**
   * Only the three fields are cleared, and the listeners stay attached.
   */
  public static void reset(CreateAccountActivity target) {
    target.edtEmail = null;
    target.btnCountry = null;
    target.chkAcceptTerms = null;
  }
}
