/*
 * Wires clicks on the required scan view in the given source to the dialog fragment's
 * onScanQRCode; reset has nothing to clear because no field holds a view.
 */
package com.fenvetix.android.ui.address;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class AddEditAddressDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.address.AddEditAddressDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan, "method 'onScanQRCode'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onScanQRCode();
        }
      });
  }

  public static void reset(com.fenvetix.android.ui.address.AddEditAddressDialogFragment target) {
  }
}
