/*
 * Copies the two child views named by the layout ids into an AccountPickerView's fields when
 * inject is called, and clears them again in reset. findRequiredView fails with the given field
 * description if an id is absent, so neither field is left silently null.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class AccountPickerView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.view.AccountPickerView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'totalView'");
    target.totalView = (TextView) view;
    view = finder.findRequiredView(source, R.id.wallet_total_progressBar, "field 'walletTotalProgressBar'");
    target.walletTotalProgressBar = (ProgressBar) view;
  }

  public static void reset(com.fenvetix.android.ui.debitcard.view.AccountPickerView target) {
    target.totalView = null;
    target.walletTotalProgressBar = null;
  }
}
