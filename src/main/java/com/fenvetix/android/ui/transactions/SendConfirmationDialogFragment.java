/*
 * Shows a confirmation dialog for a transaction passed in the arguments, with an input for the
 * one-time password. On confirm, the dialog closes, the entered OTP is written into the
 * TransactionDetails read from the arguments, and that object goes to the registered listener.
 * Dismissing closes the dialog without any callback.
 */
package com.fenvetix.android.ui.transactions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.TransactionDetails;
import com.fenvetix.android.ui.transactions.view.DialogConfirmationView;
import com.fenvetix.android.ui.view.EditText;

public class SendConfirmationDialogFragment extends DialogFragment {
    /**
     * Receives only confirmations; a dismissal reports nothing.
     */
    public interface Listener {
        /**
         * Called with the {@link com.fenvetix.android.data.model.TransactionDetails} that were confirmed
         * by the user
         *
         * @param confirmedTransaction the confirmed transaction, with the entered OTP set
         */
        void onTransactionConfirmed(TransactionDetails confirmedTransaction);
    }

    private static final String ARG_TRANSACTION_DETAILS = "ARG_TRANSACTION_DETAILS";

    @InjectView(R.id.send_transaction_otp_input) EditText otpInputView;

    /**
     * Not kept in arguments: after the fragment is recreated, the screen that shows the dialog sets
     * it again (SendMoneyFragment.onActivityCreated).
     */
    private Listener listener;

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create the AlertDialog object and return it
        final TransactionDetails transactionDetails = getArguments().getParcelable(
                ARG_TRANSACTION_DETAILS);

        // The view is inflated with a null root because the AlertDialog hosts it; the lint
        // suppression above covers that.
        final DialogConfirmationView view = (DialogConfirmationView)getActivity().getLayoutInflater()
                .inflate(
                        R.layout.dialog_transaction_confirmation,
                        null,
                        false
                );
        // Binds otpInputView before the confirm callback can read from it.
        ButterKnife.inject(this, view);
        view.setContent(transactionDetails);
        view.setDialogViewInterface(new DialogConfirmationView.DialogViewInterface() {
            @Override
            public void onDismiss() {
                SendConfirmationDialogFragment.this.dismiss();
            }

            @Override
            public void onConfirm() {
                SendConfirmationDialogFragment.this.dismiss();
                // The OTP is stored exactly as typed, including an empty string when nothing was
                // entered.
                transactionDetails.setOTP(otpInputView.getText().toString());
                // Without a listener, the OTP is still set but the confirmation reaches no one.
                if (listener != null) {
                    listener.onTransactionConfirmed(transactionDetails);
                }
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    public void setListener(Listener listener) {
        // A later call replaces the earlier listener, and passing null stops callbacks.
        this.listener = listener;
    }

    /**
     * The transaction travels as a Parcelable in the arguments, which is what onCreateDialog reads
     * back.
     */
    public static SendConfirmationDialogFragment forTransaction(TransactionDetails transactionDetails) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TRANSACTION_DETAILS, transactionDetails);
        SendConfirmationDialogFragment fragment = new SendConfirmationDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
