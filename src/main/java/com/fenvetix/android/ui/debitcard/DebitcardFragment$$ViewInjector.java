/*
 * Binds the fragment's layout views to its fields with Butter Knife and clears them again. inject
 * first delegates to the BaseFragment injector, then looks up each view id in source, casts it to
 * the field type and stores it, and sets a click listener on the QR icon that calls clickQR. reset
 * mirrors this by clearing the base fields and then these three. findRequiredView fails when an id
 * is missing, and the quoted text names the field or method in that error.
 */
package com.fenvetix.android.ui.debitcard;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment$$ViewInjector;
import com.fenvetix.android.ui.debitcard.view.DebitcardView;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.DebitcardFragment target, Object source) {
    com.fenvetix.android.ui.base.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.debitcard_view, "field 'debitcardView'");
    target.debitcardView = (com.fenvetix.android.ui.debitcard.view.DebitcardView) view;
    view = finder.findRequiredView(source, R.id.debitcard_input_amount, "field 'inputAmountView'");
    target.inputAmountView = (com.fenvetix.android.ui.view.EditText) view;
    view = finder.findRequiredView(source, R.id.debitcard_input_currency, "field 'inputCurrencyView'");
    target.inputCurrencyView = (com.fenvetix.android.ui.view.TextView) view;
    // The QR icon is not stored in a field, only given a listener, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.debitcard_qr_icon, "method 'clickQR'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickQR();
        }
      });
  }

  public static void reset(com.fenvetix.android.ui.debitcard.DebitcardFragment target) {
    com.fenvetix.android.ui.base.BaseFragment$$ViewInjector.reset(target);
    target.debitcardView = null;
    target.inputAmountView = null;
    target.inputCurrencyView = null;
  }
}
