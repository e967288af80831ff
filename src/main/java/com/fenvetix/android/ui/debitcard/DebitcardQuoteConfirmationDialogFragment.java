/*
 * Builds a dialog that shows a top-up quote and turns the user's confirmation into a confirm
 * request. forQuote copies four values from a quote into the arguments: the debit amount, the
 * recharge amount, the quote id and the custom reference. onCreateDialog shows the two amounts in
 * the inflated body view and connects its cancel and confirm callbacks to the dialog. Cancel only
 * dismisses. Confirm dismisses and then builds a DebitcardConfirmQuoteRequest from the stored id,
 * the reference and the debit amount's value. The caller sets the listener after creating the
 * fragment.
 */
package com.fenvetix.android.ui.debitcard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView;
import com.fenvetix.android.ui.debitcard.view.DebitcardQuoteConfirmationDialogView;

/**
 * Shows a top-up quote for confirmation and hands the request that confirms it to the listener.
 */
public class DebitcardQuoteConfirmationDialogFragment extends DialogFragment {
    public interface Listener {
        /**
         * Called with the request confirming the quote the user accepted.
         */
        void onTransactionConfirmed(DebitcardConfirmQuoteRequest debitcardConfirmQuoteRequest);
    }

    private static final String ARG_DEBIT_AMOUNT = "ARG_DEBIT_AMOUNT";
    private static final String ARG_RECHARGE_AMOUNT = "ARG_RECHARGE_AMOUNT";
    private static final String ARG_QUOTE_ID = "ARG_QUOTE_ID";
    private static final String ARG_CUSTOM_REF = "ARG_CUSTOM_REF";

    /**
     * Not kept in arguments, so after the fragment is recreated a confirmation goes nowhere.
     */
    private Listener listener;

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // args is final because the confirm callback reads the quote id and custom reference from
        // it later, when the button is clicked.
        final Bundle args = getArguments();
        // This is final because confirm uses its value in the request; the recharge amount is only
        // displayed.
        final Money debitAmount = args.getParcelable(ARG_DEBIT_AMOUNT);
        Money rechargeAmount = args.getParcelable(ARG_RECHARGE_AMOUNT);

        DebitcardQuoteConfirmationDialogView view = (DebitcardQuoteConfirmationDialogView) getActivity()
                .getLayoutInflater().inflate(R.layout.dialog_debitcard_quote_confirmation, null, false);
        // setContent renders both amounts, so forQuote must have stored non-null Money values for
        // both keys.
        view.setContent(debitAmount, rechargeAmount);
        view.setDialogViewInterface(new DebitcardQuoteConfirmationDialogView.DialogViewInterface() {
            @Override
            public void onDismiss() {
                dismiss();
            }

            @Override
            public void onConfirm() {
                // The dialog is dismissed before any request is built, so it closes even when no
                // listener is set.
                dismiss();
                if (listener != null) {
                    // The same request DebitcardGetQuoteView builds from a quote.
                    listener.onTransactionConfirmed(new DebitcardConfirmQuoteRequest(
                            args.getString(ARG_QUOTE_ID), args.getString(ARG_CUSTOM_REF), debitAmount.getValue()));
                }
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.debitcard_quote_dialog_title)
                .setView(view)
                .create();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The quote id and custom reference are stored as plain strings; a null value is stored as
     * null and ends up in the request unchanged.
     */
    public static DebitcardQuoteConfirmationDialogFragment forQuote(DebitcardGetQuoteView.Content quote) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DEBIT_AMOUNT, quote.getDebitAmount());
        args.putParcelable(ARG_RECHARGE_AMOUNT, quote.getRechargeAmount());
        args.putString(ARG_QUOTE_ID, quote.getQuoteId());
        args.putString(ARG_CUSTOM_REF, quote.getCustomRef());
        DebitcardQuoteConfirmationDialogFragment fragment = new DebitcardQuoteConfirmationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
