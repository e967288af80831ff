/*
 * Binds the views of an inflated ReceiveMoneyFragment layout to the fragment's fields and wires
 * three click handlers. It first lets BaseFragment's injector bind the inherited views. reset
 * clears the same fields in the same base-then-subclass order, so the fragment keeps no view
 * references once its view is gone.
 */
package com.fenvetix.android.ui.transactions;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.BetterViewAnimator;
import com.fenvetix.android.ui.view.TextView;

public class ReceiveMoneyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReceiveMoneyFragment target, Object source) {
    com.fenvetix.android.ui.base.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and the method in that failure.
    view = finder.findRequiredView(source, R.id.qr_code_view, "field 'qrCodeView' and method 'onQrCodeViewClicked'");
    target.qrCodeView = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The QR image, the address text and the generate button each forward clicks to a
          // fragment method. The pager and the animator only get their fields set.
          target.onQrCodeViewClicked();
        }
      });
    target.walletsPager = (ViewPager) finder.findRequiredView(source, R.id.wallets_pager, "field 'walletsPager'");
    view = finder.findRequiredView(source, R.id.receive_address_view, "field 'receiveAddressView' and method 'onReceiveAddressViewClicked'");
    target.receiveAddressView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onReceiveAddressViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.receive_generate_address_button, "field 'generateAddressButton' and method 'onGenerateAddressButtonClicked'");
    target.generateAddressButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGenerateAddressButtonClicked();
        }
      });
    target.viewAnimator = (BetterViewAnimator) finder.findRequiredView(source, R.id.view_animator, "field 'viewAnimator'");
  }

  public static void reset(ReceiveMoneyFragment target) {
    com.fenvetix.android.ui.base.BaseFragment$$ViewInjector.reset(target);
    target.qrCodeView = null;
    target.walletsPager = null;
    target.receiveAddressView = null;
    target.generateAddressButton = null;
    target.viewAnimator = null;
  }
}
