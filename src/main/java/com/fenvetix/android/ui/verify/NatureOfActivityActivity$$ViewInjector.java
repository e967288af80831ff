/*
 * Connects NatureOfActivityActivity's layout to its four check-mark fields and four choice
 * buttons. inject looks each view up in source, stores the images on the activity and gives each
 * button a listener that calls the matching onClicked method. reset drops the stored images. The
 * activity's own onCreate calls inject before updateView touches the images, so the fields are set
 * by then.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

/**
 * Binds the check marks and buttons of activity_nature_of_activity; ButterKnife.inject finds this class by the
 * $$ViewInjector suffix.
 */
public class NatureOfActivityActivity$$ViewInjector {
  /**
   * The images are bound first and the buttons after; if any id is absent from source,
   * findRequiredView fails and the later views stay unbound.
   */
  public static void inject(ButterKnife.Finder finder, final NatureOfActivityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_check_investment, "field 'imgCheckInvestment'");
    target.imgCheckInvestment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_trading, "field 'imgCheckTrading'");
    target.imgCheckTrading = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_payments, "field 'imgCheckPayments'");
    target.imgCheckPayments = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_check_other, "field 'imgCheckOther'");
    target.imgCheckOther = (ImageView) view;
    // target is final so each anonymous listener can keep it; a tap ends in the activity's
    // finishedSelection with the matching value, which closes the screen.
    view = finder.findRequiredView(source, R.id.btn_investment, "method 'onClickedInvestment'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedInvestment();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_trading, "method 'onClickedTrading'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedTrading();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_payments, "method 'onClickedPayments'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClickedPayments();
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
   * The four images are the only members to clear; the button listeners stay attached to their
   * views.
   */
  public static void reset(NatureOfActivityActivity target) {
    target.imgCheckInvestment = null;
    target.imgCheckTrading = null;
    target.imgCheckPayments = null;
    target.imgCheckOther = null;
  }
}
