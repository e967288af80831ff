/*
 * Binds the fragment's views with Butter Knife: inject lets BaseFragment's injector bind the
 * inherited views first, then finds the quote view by id, and reset clears them in the same order.
 */
package com.fenvetix.android.ui.debitcard;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment$$ViewInjector;
import com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView;

public class DebitcardGetQuoteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.DebitcardGetQuoteFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // Fails with the field name in its message when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.debitcard_get_quote_view, "field 'debitcardGetQuoteView'");
    target.debitcardGetQuoteView = (DebitcardGetQuoteView) view;
  }

  public static void reset(com.fenvetix.android.ui.debitcard.DebitcardGetQuoteFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.debitcardGetQuoteView = null;
  }
}
