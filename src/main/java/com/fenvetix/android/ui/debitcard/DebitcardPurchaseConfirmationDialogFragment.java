/*
 * Builds a dialog that shows one card order and reports the user's confirmation. forOrder stores
 * the order as a parcelable argument. onCreateDialog reads it back, fills the inflated body view,
 * and connects the body's cancel and confirm callbacks to the dialog. Both callbacks dismiss the
 * dialog, and confirm also passes the stored order to the listener. The caller has to call
 * setListener after creating the fragment, because nothing else sets it.
 */
package com.fenvetix.android.ui.debitcard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.DebitcardOrderDetails;
import com.fenvetix.android.ui.debitcard.view.DebitcardPurchaseDialogConfirmationView;

/**
 * Shows a card order for confirmation and hands the confirmed order to the listener.
 */
public class DebitcardPurchaseConfirmationDialogFragment extends DialogFragment {
    public interface Listener {
        /**
         * Called with the order the user confirmed.
         */
        void onTransactionConfirmed(DebitcardOrderDetails orderDetails);
    }

    private static final String ARG_ORDER_DETAILS = "ARG_ORDER_DETAILS";

    /**
     * Not kept in arguments, so after the fragment is recreated a confirmation goes nowhere.
     */
    private Listener listener;

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This needs the arguments Bundle that forOrder sets, so the fragment must be created
        // through that factory.
        final DebitcardOrderDetails orderDetails = getArguments().getParcelable(ARG_ORDER_DETAILS);

        // The body is inflated with no parent, and setView then puts it inside the dialog; the
        // SuppressLint hides lint's warning about the null root.
        DebitcardPurchaseDialogConfirmationView view = (DebitcardPurchaseDialogConfirmationView) getActivity()
                .getLayoutInflater().inflate(R.layout.dialog_debitcard_purchase_confirmation, null, false);
        view.setContent(orderDetails);
        view.setDialogViewInterface(new DebitcardPurchaseDialogConfirmationView.DialogViewInterface() {
            @Override
            public void onDismiss() {
                dismiss();
            }

            @Override
            public void onConfirm() {
                // The dialog closes before the listener runs, and it also closes when no listener
                // is set.
                dismiss();
                if (listener != null) {
                    // The order passed here is the same object read from the arguments, captured
                    // by the final local.
                    listener.onTransactionConfirmed(orderDetails);
                }
            }
        });

        // The builder supplies only the title; the cancel and confirm buttons come from the body
        // view.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.debitcard_purchase_order_title)
                .setView(view)
                .create();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static DebitcardPurchaseConfirmationDialogFragment forOrder(DebitcardOrderDetails orderDetails) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER_DETAILS, orderDetails);
        DebitcardPurchaseConfirmationDialogFragment fragment = new DebitcardPurchaseConfirmationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
