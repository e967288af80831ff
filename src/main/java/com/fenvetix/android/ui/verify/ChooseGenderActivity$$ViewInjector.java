/*
 * Connects ChooseGenderActivity's layout to its fields and click handlers. inject stores the two
 * check-mark images on the activity and puts listeners on the male and female buttons that call
 * back into it. reset clears the image fields again.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

/**
 * Binds the two check marks and two buttons of the gender layout; ButterKnife.inject finds this
 * class by the $$ViewInjector suffix.
 */
public class ChooseGenderActivity$$ViewInjector {
  /**
   * The quoted text only names the member in the error findRequiredView raises when source lacks
   * that id, so one absent view stops the whole injection.
   */
  public static void inject(ButterKnife.Finder finder, final ChooseGenderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_check_male, "field 'imgCheckMale'");
    target.imgCheckMale = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_female, "field 'imgCheckFemale'");
    target.imgCheckFemale = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_male, "method 'onClickedMale'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedMale();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_female, "method 'onClickedFemale'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedFemale();
      }
    });
  }

  /**
   * Only the fields are cleared; the button listeners stay on their views, since the buttons were
   * never stored on the activity.
   */
  public static void reset(ChooseGenderActivity target) {
    target.imgCheckMale = null;
    target.imgCheckFemale = null;
  }
}
