/*
 * Copies the card name, balance and divider children into the fields of a DebitcardListItemView,
 * failing with the field's description if any id is missing. reset sets all three back to null.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.view.DebitcardListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardNameView'");
    target.cardNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_balance, "field 'cardBalanceView'");
    target.cardBalanceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.balance_extra_divider, "field 'extraDivider'");
    // The divider is assigned without a cast because its field is a plain View.
    target.extraDivider = view;
  }

  public static void reset(com.fenvetix.android.ui.debitcard.view.DebitcardListItemView target) {
    target.cardNameView = null;
    target.cardBalanceView = null;
    target.extraDivider = null;
  }
}
