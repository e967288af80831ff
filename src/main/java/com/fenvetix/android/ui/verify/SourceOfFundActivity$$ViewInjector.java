/*
 * Binds SourceOfFundActivity to its layout. inject stores four check-mark images in the activity's
 * fields and gives each of four buttons a click listener that calls the matching activity handler,
 * while reset clears the image fields. Using package-private members ties this class to the
 * activity's package.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class SourceOfFundActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SourceOfFundActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted text naming the field or method
    // that needed the view.
    view = finder.findRequiredView(source, R.id.img_check_salary, "field 'imgSalary'");
    target.imgSalary = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_saving, "field 'imgSaving'");
    target.imgSaving = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_inheritance, "field 'imgInheritance'");
    target.imgInheritance = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_other, "field 'imgOther'");
    target.imgOther = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_salary, "method 'onClickedSalary'");
    // target is final so the anonymous listener can call it; the clicked view is not used.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_saving, "method 'onClickedSaving'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedSaving();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_inheritance, "method 'onClickedInheritance'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedInheritance();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_other, "method 'onClickedOther'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedOther();
      }
    });
  }

  /**
   * Clears only the image references; the button listeners stay attached.
   */
  public static void reset(SourceOfFundActivity target) {
    target.imgSalary = null;
    target.imgSaving = null;
    target.imgInheritance = null;
    target.imgOther = null;
  }
}
