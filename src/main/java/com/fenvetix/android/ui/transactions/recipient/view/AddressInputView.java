package com.fenvetix.android.ui.transactions.recipient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.EditText;

/**
 * Dialog content for typing a recipient address by hand. An empty entry is refused with an error
 * on the field, so the owner only ever gets a non-empty, trimmed address.
 */
public class AddressInputView extends LinearLayout {

    /**
     * Null until onFinishInflate binds it, so nothing may read it before inflation ends.
     */
    @InjectView(R.id.address_input) EditText addressInputView;

    private DialogViewInterface dialogViewInterface;

    public AddressInputView(Context context) {
        super(context);
    }

    public AddressInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so binding cannot move into the constructors.
        ButterKnife.inject(this);
    }

    public void setDialogViewInterface(DialogViewInterface dialogViewInterface) {
        this.dialogViewInterface = dialogViewInterface;
    }

    @OnClick(R.id.address_input_cancel)
    public void onCancelClicked() {
        // With no interface set, cancel does nothing.
        if (dialogViewInterface != null) {
            dialogViewInterface.onDismiss();
        }
    }

    @OnClick(R.id.address_input_ok)
    public void onOkClicked() {
        // Trimmed, so an entry of only spaces counts as empty.
        String address = addressInputView.getText().toString().trim();
        if (address.isEmpty()) {
            // The dialog stays open with the error. Nothing is reported to the owner.
            addressInputView.setError(getContext().getString(R.string.address_input_cannot_be_empty_error));
        } else if (dialogViewInterface != null) {
            // Dismissed first, as the send confirmation does, because the address may finish the
            // activity.
            dialogViewInterface.onDismiss();
            dialogViewInterface.onAddressReady(address);
        }
    }

    /**
     * Callbacks for the dialog that hosts this view.
     */
    public interface DialogViewInterface {

        void onDismiss();

        void onAddressReady(String address);
    }
}
