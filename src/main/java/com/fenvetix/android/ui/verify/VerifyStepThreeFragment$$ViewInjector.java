/*
 * Binds three photo views and four button clicks of VerifyStepThreeFragment to an inflated view
 * tree. inject looks up each id in source through the finder, then either stores the view in one
 * of the fragment's package-visible fields or attaches a listener that forwards the click to a
 * fragment method. reset clears only the stored image fields. The fragment's ButterKnife.inject
 * call in onCreateView reaches inject, so the layout must already be inflated.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class VerifyStepThreeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.verify.VerifyStepThreeFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.img_proof_of_identity, "field 'imgProofOfIdentity'");
    target.imgProofOfIdentity = (ImageView) view;
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.img_holding_government_id, "field 'imgHoldingGovernmentId'");
    target.imgHoldingGovernmentId = (ImageView) view;
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.img_proof_of_address_income, "field 'imgProofOfAddressIncome'");
    target.imgProofOfAddressIncome = (ImageView) view;
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.btn_proof_of_identity, "method 'onClickedButtonOfProofOfIdentity'");
    // The clicked view p0 is ignored, and each click calls the fragment handler with no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickedButtonOfProofOfIdentity();
        }
      });
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.btn_holding_government_id, "method 'onClickedButtonOFHoldingGovernment'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickedButtonOFHoldingGovernment();
        }
      });
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.btn_proof_of_address_income, "method 'onClickedButtonProofOfAddressIncome'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickedButtonProofOfAddressIncome();
        }
      });
    // The fourth button starts the submit flow through onClickedSubmitVerification.
    view = finder.findRequiredView(source, com.fenvetix.android.R.id.btn_summit_verification, "method 'onClickedSubmitVerification'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickedSubmitVerification();
        }
      });
  }

  /**
   * Only the three ImageView fields are nulled, because the buttons are never kept in fields and
   * hold only their listeners.
   */
  public static void reset(com.fenvetix.android.ui.verify.VerifyStepThreeFragment target) {
    target.imgProofOfIdentity = null;
    target.imgHoldingGovernmentId = null;
    target.imgProofOfAddressIncome = null;
  }
}
