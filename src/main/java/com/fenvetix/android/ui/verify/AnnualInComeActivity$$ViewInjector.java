/*
 * Connects AnnualInComeActivity to activity_annual_income. The activity's four check-mark images
 * are stored in its fields, and each of the four band buttons calls the matching click method.
 * Button N maps to image N and method N for N from 1 to 4, so the layout must hold all eight ids.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

/**
 * Binds the check marks and buttons of activity_annual_income; ButterKnife.inject finds this class by the
 * $$ViewInjector suffix.
 */
public class AnnualInComeActivity$$ViewInjector {
  /**
   * target is final because the four anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final AnnualInComeActivity target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, and the quoted field or method name shows up in
    // that error.
    view = finder.findRequiredView(source, R.id.img_check_annual_income_1, "field 'imgCheckAnnualIncome1'");
    // The images are read by updateView, which shows at most one of them.
    target.imgCheckAnnualIncome1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_annual_income_2, "field 'imgCheckAnnualIncome2'");
    target.imgCheckAnnualIncome2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_annual_income_3, "field 'imgCheckAnnualIncome3'");
    target.imgCheckAnnualIncome3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_annual_income_4, "field 'imgCheckAnnualIncome4'");
    target.imgCheckAnnualIncome4 = (ImageView) view;
    // The listener ignores the clicked view p0; which button was tapped is decided by which
    // listener is attached.
    view = finder.findRequiredView(source, R.id.btn_annual_income_1, "method 'onClickedAnnualIncome1'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedAnnualIncome1();
      }
    });
    // The second button calls the second method, and this pattern continues through the fourth.
    view = finder.findRequiredView(source, R.id.btn_annual_income_2, "method 'onClickedAnnualIncome2'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedAnnualIncome2();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_annual_income_3, "method 'onClickedAnnualIncome3'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedAnnualIncome3();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_annual_income_4, "method 'onClickedAnnualIncome4'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedAnnualIncome4();
      }
    });
  }

  /**
   * Only the four image references are cleared; the four button listeners stay on their views.
   */
  public static void reset(AnnualInComeActivity target) {
    target.imgCheckAnnualIncome1 = null;
    target.imgCheckAnnualIncome2 = null;
    target.imgCheckAnnualIncome3 = null;
    target.imgCheckAnnualIncome4 = null;
  }
}
