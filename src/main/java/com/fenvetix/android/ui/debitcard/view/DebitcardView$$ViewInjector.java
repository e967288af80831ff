/*
 * Binds DebitcardView's layout children to its fields and routes their events back to its handler
 * methods, in the Butter Knife style. inject looks up each id through the Finder against source,
 * casts the result to the field's declared type and stores it on target, then for five of the ten
 * views attaches a listener that calls the matching target method. reset undoes only the field
 * assignments.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.fenvetix.android.ui.debitcard.view.DebitcardView target, Object source) {
    View view;
    // Each description names the field, and the handler method where there is one, so a missing id
    // can be reported against them; the cast that follows only succeeds if the view at that id has
    // the field's class.
    view = finder.findRequiredView(source, R.id.debitcard_name, "field 'debitcardNameView'");
    target.debitcardNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_balance, "field 'debitcardBalanceView'");
    target.debitcardBalanceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.debitcard_info_section, "field 'infoSection'");
    target.infoSection = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.debitcard_picker, "field 'debitcardButton' and method 'cardButtonClicked'");
    target.debitcardButton = (Button) view;
    // The anonymous listener captures the final target parameter, so clicks keep calling back into
    // that same DebitcardView for as long as the view holds this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cardButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.debitcard_transaction_history_button, "field 'transactionsButton'");
    target.transactionsButton = (Button) view;
    view = finder.findRequiredView(source, R.id.debitcard_account_picker, "field 'accountButton' and method 'accountButtonClicked'");
    target.accountButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.accountButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.debitcard_input_currency, "field 'inputCurrencyView' and method 'inputCurrencyButtonClicked'");
    target.inputCurrencyView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.inputCurrencyButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.debitcard_input_amount, "field 'inputAmountView' and method 'inputAmountChanged'");
    // view is typed as View, so the following statement casts it to android.widget.TextView to
    // reach addTextChangedListener; that cast, like this one, only succeeds if the view at this id
    // is a TextView subclass.
    target.inputAmountView = (EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only onTextChanged forwards anything, passing the new text; beforeTextChanged and
        // afterTextChanged are left empty, so the target gets one call per edit.
        @Override
        public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          target.inputAmountChanged(p0);
        }
        @Override
        public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }
        @Override
        public void afterTextChanged(
          Editable p0
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.debitcard_quote_button, "field 'quoteButton' and method 'quoteButtonClicked'");
    target.quoteButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.quoteButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.debitcard_qr_icon, "field 'qrIconView'");
    target.qrIconView = (ImageView) view;
  }

  /**
   * Sets each of the ten bound view fields to null; the listeners attached in inject stay on the
   * views, and tooltipPresenter is not touched.
   */
  public static void reset(com.fenvetix.android.ui.debitcard.view.DebitcardView target) {
    target.debitcardNameView = null;
    target.debitcardBalanceView = null;
    target.infoSection = null;
    target.debitcardButton = null;
    target.transactionsButton = null;
    target.accountButton = null;
    target.inputCurrencyView = null;
    target.inputAmountView = null;
    target.quoteButton = null;
    target.qrIconView = null;
  }
}
