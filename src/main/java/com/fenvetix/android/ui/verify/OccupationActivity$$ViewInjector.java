/*
 * Binds OccupationActivity to its layout. inject looks up five check-mark images and stores them
 * in the activity's fields, then gives each of five buttons a click listener that calls the
 * matching activity handler. reset drops the image references again. Both methods use the
 * activity's package-private fields and methods directly, so this class must stay in the
 * activity's package.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class OccupationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OccupationActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // or method in that failure.
    view = finder.findRequiredView(source, R.id.img_check_employed, "field 'imgCheckEmployed'");
    target.imgCheckEmployed = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_self_employed, "field 'imgCheckSelfEmployed'");
    target.imgCheckSelfEmployed = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_student, "field 'imgCheckStudent'");
    target.imgCheckStudent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_retired, "field 'imgCheckRetired'");
    target.imgCheckRetired = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_other, "field 'imgCheckOther'");
    target.imgCheckOther = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_employed, "method 'onCheckedEmployed'");
    // The clicked view p0 is ignored; each listener calls one fixed handler on target, which is
    // declared final so the anonymous class can capture it.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCheckedEmployed();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_self_employed, "method 'onCheckSelfEmployed'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCheckSelfEmployed();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_student, "method 'onCheckStudent'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCheckStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_retired, "method 'onCheckRetired'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCheckRetired();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_other, "method 'onCheckOther'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCheckOther();
      }
    });
  }

  /**
   * Only the five image fields are cleared; the listeners attached in inject stay on their
   * buttons.
   */
  public static void reset(OccupationActivity target) {
    target.imgCheckEmployed = null;
    target.imgCheckSelfEmployed = null;
    target.imgCheckStudent = null;
    target.imgCheckRetired = null;
    target.imgCheckOther = null;
  }
}
