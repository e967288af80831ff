/*
 * Binds the purchase confirmation view to its layout. Each id is looked up in source with
 * findRequiredView, which fails with the given description when the id is absent. Three views are
 * cast into fields, and two clicks are sent to the target's package-private handlers.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

/**
 * Binds the summary lines of the card order confirmation dialog and its two buttons.
 */
public class DebitcardPurchaseDialogConfirmationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DebitcardPurchaseDialogConfirmationView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.debitcard_purchase_cards, "field 'cardsView'");
    // The cast expects the app's own TextView; any other view type at this id throws a
    // ClassCastException.
    target.cardsView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_purchase_delivery, "field 'deliveryView'");
    target.deliveryView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_purchase_total, "field 'totalView'");
    target.totalView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_purchase_cancel, "method 'onCancelClicked'");
    // The anonymous listener keeps the final target and forwards every click to onCancelClicked.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.debitcard_purchase_confirm, "method 'onConfirmClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onConfirmClicked();
      }
    });
  }

  /**
   * reset clears only the three fields; the click listeners stay attached to the buttons.
   */
  public static void reset(DebitcardPurchaseDialogConfirmationView target) {
    target.cardsView = null;
    target.deliveryView = null;
    target.totalView = null;
  }
}
