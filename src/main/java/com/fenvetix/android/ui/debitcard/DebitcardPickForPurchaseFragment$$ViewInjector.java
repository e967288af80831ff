/*
 * Binds the purchase screen's views to a DebitcardPickForPurchaseFragment and wires its two click
 * handlers to the fragment's methods. The base list fragment's injector runs first to bind its own
 * views, and only then are the three subclass fields set. reset undoes the binding in the same
 * order, nulling those three fields after the base reset.
 */
package com.fenvetix.android.ui.debitcard;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment$$ViewInjector;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardPickForPurchaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DebitcardPickForPurchaseFragment target, Object source) {
    // Binding the base class views first means the inherited list and progress views are in place
    // before this screen's own views are attached.
    BaseListWithLoadProgressFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // Every lookup here is required, so a layout without this id fails at once, and the quoted
    // text names the field and method in the error, rather than leaving a null field to fail
    // later.
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_deliver_method, "field 'deliveryMethodView' and method 'deliveryMethodClicked'");
    target.deliveryMethodView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.deliveryMethodClicked();
        }
      });
    target.amountTotalView = (TextView) finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_total, "field 'amountTotalView'");
    // The view found here both fills orderButton and gets the listener that starts the order, so
    // the button and its click handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.debitcard_pick_for_purchase_order_button, "field 'orderButton' and method 'sendTransactionClicked'");
    target.orderButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sendTransactionClicked();
        }
      });
  }

  /**
   * Clearing the fields when the view is torn down stops the fragment from holding views of a
   * layout that no longer exists.
   */
  public static void reset(DebitcardPickForPurchaseFragment target) {
    BaseListWithLoadProgressFragment$$ViewInjector.reset(target);
    target.deliveryMethodView = null;
    target.amountTotalView = null;
    target.orderButton = null;
  }
}
