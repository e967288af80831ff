/*
 * Binds the tooltip trigger view from the layout into the fragment and makes its clicks call
 * onReceiveTooltipTriggered; reset drops the view reference.
 */
package com.fenvetix.android.ui.transactions;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class ReceiveSelectedWalletFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment target, Object source) {
    View view;
    // The description names the field and method in the error raised when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.receive_tooltip_trigger, "field 'receiveTooltipTrigger' and method 'onReceiveTooltipTriggered'");
    target.receiveTooltipTrigger = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onReceiveTooltipTriggered();
        }
      });
  }

  public static void reset(com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment target) {
    target.receiveTooltipTrigger = null;
  }
}
