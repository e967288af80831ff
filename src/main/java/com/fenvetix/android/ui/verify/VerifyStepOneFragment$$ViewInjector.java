/*
 * Binds VerifyStepOneFragment's form to its views. inject looks up the five edit texts and four
 * picker buttons in source and stores them on the fragment. It gives each picker button and the
 * next button a listener that calls the fragment's matching handler. reset clears every stored
 * view so the fragment keeps no reference to a layout it has dropped.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

/**
 * View injector for com.fenvetix.android.ui.verify.VerifyStepOneFragment: binds the form fields
 * and wires the picker and next buttons.
 */
public class VerifyStepOneFragment$$ViewInjector {
  /**
   * The fragment passes its freshly inflated root view as source, so the lookups search that view
   * tree rather than the activity's window.
   */
  public static void inject(ButterKnife.Finder finder, final VerifyStepOneFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_first_name, "field 'edtFirstName'");
    target.edtFirstName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_last_name, "field 'edtLastName'");
    target.edtLastName = (EditText) view;
    // One lookup serves both purposes here: the button is kept as a field for its hint, and the
    // same view gets the click listener; the description names both for the error message.
    view = finder.findRequiredView(source, R.id.btn_gender, "field 'btnGender' and method 'onClickedGender'");
    target.btnGender = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedGender();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_date_of_birth, "field 'edtDateOfBirth'");
    target.edtDateOfBirth = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_nationality, "field 'btnNationality' and method 'onClickedNationality'");
    target.btnNationality = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedNationality();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'");
    target.edtAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_country, "field 'btnCountry' and method 'onClickedCountry'");
    target.btnCountry = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedCountry();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nature_of_activity, "field 'btnNatureOfActivity' and method 'onClickedNatureOfActivity'");
    target.btnNatureOfActivity = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedNatureOfActivity();
      }
    });
    // The next button is only listened to, never stored, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickedNext'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedNext();
      }
    });
  }

  /**
   * The listeners are not removed here; only the fields are nulled, so the fragment must not touch
   * these views after reset.
   */
  public static void reset(VerifyStepOneFragment target) {
    target.edtFirstName = null;
    target.edtLastName = null;
    target.btnGender = null;
    target.edtDateOfBirth = null;
    target.btnNationality = null;
    target.edtPhoneNumber = null;
    target.edtAddress = null;
    target.btnCountry = null;
    target.btnNatureOfActivity = null;
  }
}
