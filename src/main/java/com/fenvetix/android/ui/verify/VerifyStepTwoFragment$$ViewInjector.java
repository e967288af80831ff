/*
 * Binds VerifyStepTwoFragment's layout views to its fields and wires its click handlers for
 * ButterKnife. inject looks up each id in source through the Finder and casts the view to the
 * project's Button or EditText. It stores the view on the target and, for the four buttons,
 * forwards clicks to the fragment's handler methods. reset clears the same seven fields when the
 * views are released.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

/**
 * View injector for com.fenvetix.android.ui.verify.VerifyStepTwoFragment
 */
public class VerifyStepTwoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerifyStepTwoFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method, so the error shows which binding failed.
    view = finder.findRequiredView(source, R.id.btn_occupation, "field 'btnOccupation' and method 'onClickedOccupation'");
    target.btnOccupation = (Button) view;
    // The listener ignores the clicked view p0 and calls the handler on the captured final target.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
          public void onClick(
            android.view.View p0
          ) {
          target.onClickedOccupation();
        }
      });
    // The two occupation text fields only need references and get no listener.
    view = finder.findRequiredView(source, R.id.edt_occupation_detail, "field 'edtOccupationDetail'");
    target.edtOccupationDetail = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_occupation_other, "field 'edtOccupationOther'");
    target.edtOccupationOther = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_source_for_fund, "field 'btnSourceForFund' and method 'onClickedSourceForFund'");
    target.btnSourceForFund = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
          public void onClick(
            android.view.View p0
          ) {
          target.onClickedSourceForFund();
        }
      });
    view = finder.findRequiredView(source, R.id.edt_source_for_fund, "field 'edtSourceForFund'");
    target.edtSourceForFund = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_annual_income, "field 'btnAnnualIncome' and method 'onClickedAnnualIncome'");
    target.btnAnnualIncome = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
          public void onClick(
            android.view.View p0
          ) {
          target.onClickedAnnualIncome();
        }
      });
    // The Next button drives validation and navigation through onClickedNext.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickedNext'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
          public void onClick(
            android.view.View p0
          ) {
          target.onClickedNext();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set by inject stay attached to the
   * views themselves.
   */
  public static void reset(VerifyStepTwoFragment target) {
    target.btnOccupation = null;
    target.edtOccupationDetail = null;
    target.edtOccupationOther = null;
    target.btnSourceForFund = null;
    target.edtSourceForFund = null;
    target.btnAnnualIncome = null;
    target.btnNext = null;
  }
}
