/*
 * Binds the name, image, price, amount text and amount seek bar of a
 * DebitcardPickForPurchaseListItemView to its fields. Each lookup fails with its description if
 * the layout lacks that id, and reset nulls all five references.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardPickForPurchaseListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.view.DebitcardPickForPurchaseListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_list_item_name, "field 'cardTypeNameView'");
    target.cardTypeNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_list_item_image, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_list_item_price, "field 'priceView'");
    target.priceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_list_item_amount, "field 'amountView'");
    target.amountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_amount_list_item_seekbar, "field 'amountSeekbar'");
    // The seek bar is the row's only input, and getSeekbarAmount reads its progress back.
    target.amountSeekbar = (SeekBar) view;
  }

  public static void reset(com.fenvetix.android.ui.debitcard.view.DebitcardPickForPurchaseListItemView target) {
    target.cardTypeNameView = null;
    target.imageView = null;
    target.priceView = null;
    target.amountView = null;
    target.amountSeekbar = null;
  }
}
