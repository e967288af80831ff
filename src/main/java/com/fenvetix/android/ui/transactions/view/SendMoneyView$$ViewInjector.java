/*
 * Binds SendMoneyView's sixteen layout views to its fields and wires its click and text handlers,
 * and reset clears those field references again. inject looks up each id in source through finder,
 * casts the view to the field's type and stores it. Four clicks and the amount field's text
 * changes are forwarded to methods on the target, so SendMoneyView receives user input only after
 * inject has run.
 */
package com.fenvetix.android.ui.transactions.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;

public class SendMoneyView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SendMoneyView target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these views must exist in the layout; the cast after it fails if the
    // layout uses another view type.
    view = finder.findRequiredView(source, R.id.send_wallet_currency_view, "field 'walletCurrencyView'");
    target.walletCurrencyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_wallet_value, "field 'walletAmountView'");
    target.walletAmountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_wallet_value_exchanged, "field 'walletAmountConvertedView'");
    target.walletAmountConvertedView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_choose_recipient_button, "field 'chooseRecipientButton' and method 'chooseRecipientButtonClicked'");
    target.chooseRecipientButton = (Button) view;
    // Each click listener ignores the clicked view p0 and calls the matching target method, so one
    // handler per id is enough.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.chooseRecipientButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.recipient_tooltip_trigger, "field 'recipientTooltipTrigger' and method 'onRecipientTooltipTriggerClicked'");
    // The tooltip trigger is stored without a cast, so any view type may carry this id.
    target.recipientTooltipTrigger = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onRecipientTooltipTriggerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.send_recipient_email, "field 'recipientNameView'");
    target.recipientNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_transaction_currency, "field 'inputCurrencyView' and method 'transactionCurrencyClicked'");
    target.inputCurrencyView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.transactionCurrencyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.send_transaction_amount, "field 'transactionAmountView' and method 'transactionAmountChanged'");
    target.transactionAmountView = (EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
        target.transactionAmountChanged(p0);
      }
      @Override public void beforeTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
      }
      @Override public void afterTextChanged(
              Editable p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.send_network_fee, "field 'networkFeeView'");
    target.networkFeeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_total_label, "field 'totalView'");
    target.totalView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_total_amount, "field 'totalAmountCryptoView'");
    target.totalAmountCryptoView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_estimated_label, "field 'estimatedLabelView'");
    target.estimatedLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_estimated_amount, "field 'estimatedAmountView'");
    target.estimatedAmountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_received_label, "field 'receivedLabelView'");
    target.receivedLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_received_amount, "field 'receivedAmountView'");
    target.receivedAmountView = (TextView) view;
    // Clicks here reach sendTransactionClicked, which forwards them only when a listener has been
    // set.
    view = finder.findRequiredView(source, R.id.send_transaction_button, "field 'sendTransactionButton' and method 'sendTransactionClicked'");
    target.sendTransactionButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.sendTransactionClicked();
        }
      });
  }

  /**
   * Drops the references to all sixteen views so the target no longer holds them; listeners
   * already set on those views stay attached.
   */
  public static void reset(SendMoneyView target) {
    target.walletCurrencyView = null;
    target.walletAmountView = null;
    target.walletAmountConvertedView = null;
    target.chooseRecipientButton = null;
    target.recipientTooltipTrigger = null;
    target.recipientNameView = null;
    target.inputCurrencyView = null;
    target.transactionAmountView = null;
    target.networkFeeView = null;
    target.totalView = null;
    target.totalAmountCryptoView = null;
    target.estimatedLabelView = null;
    target.estimatedAmountView = null;
    target.receivedLabelView = null;
    target.receivedAmountView = null;
    target.sendTransactionButton = null;
  }
}
