/*
 * Gets the address database through injection when the view is built and its child views through
 * ButterKnife once inflation ends. The host then calls setContent with the transaction and sets
 * the dialog interface. Cancel and confirm are passed to that interface, and the view itself never
 * closes anything.
 */
package com.fenvetix.android.ui.transactions.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.TransactionDetails;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.TextView;

import javax.inject.Inject;

/**
 * Body of the send confirmation dialog: the total to send, the recipient (by its address book
 * name when it has one) and the one-time password field, which the dialog fragment reads itself.
 */
public class DialogConfirmationView extends LinearLayout {

    /**
     * Filled in the constructors through init, before onFinishInflate and setContent run.
     */
    @Inject AddressDatabase addressDatabase;

    @InjectView(R.id.send_confirmation_amount) TextView amountView;
    @InjectView(R.id.send_confirmation_recipient) TextView recipientView;

    private DialogViewInterface dialogViewInterface;

    public DialogConfirmationView(Context context) {
        super(context);
        init();
    }

    public DialogConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the layout editor there is no BaseActivity to inject from, so addressDatabase stays
        // null there and setContent must not be called.
        if (!isInEditMode()) {
            BaseActivity.get(getContext()).inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are bound only after inflation, so setContent works only once this has run.
        ButterKnife.inject(this);
    }

    /**
     * The amount is rendered with its currency by the model and put into the localized template.
     */
    public void setContent(TransactionDetails transactionDetails) {
        amountView.setText(getContext().getString(R.string.send_confirmation_amount,
                transactionDetails.getAmount().renderAmountWithCurrency()));

        String address = transactionDetails.getAddress();
        // A null result means the address is not in the address book. Then the raw string is
        // shown: an address "abc" with no entry displays "abc", and one with a named entry
        // displays that name.
        Address addressBookEntry = addressDatabase.findByString(address);
        recipientView.setText(getContext().getString(R.string.send_confirmation_recipient,
                addressBookEntry != null ? addressBookEntry.getNameIfAvailable() : address));
    }

    public void setDialogViewInterface(DialogViewInterface dialogViewInterface) {
        this.dialogViewInterface = dialogViewInterface;
    }

    @OnClick(R.id.send_confirmation_cancel)
    public void onCancelClicked() {
        // With no interface set, cancel does nothing.
        if (dialogViewInterface != null) {
            dialogViewInterface.onDismiss();
        }
    }

    @OnClick(R.id.send_confirmation_confirm)
    public void onConfirmClicked() {
        if (dialogViewInterface != null) {
            // With no interface set, confirm is ignored, so nothing is sent.
            dialogViewInterface.onConfirm();
        }
    }

    /**
     * Callbacks for the dialog that hosts this view.
     */
    public interface DialogViewInterface {

        void onDismiss();

        void onConfirm();
    }
}
