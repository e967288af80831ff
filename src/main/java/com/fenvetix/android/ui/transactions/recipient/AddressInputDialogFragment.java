/*
 * Shows a dialog holding an address-entry view and passes on that view's events: a dismiss request
 * closes the dialog, and a finished address goes to the listener, if one is set. The listener is
 * held only in a field, so a host must set it again after the fragment is recreated.
 */
package com.fenvetix.android.ui.transactions.recipient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.transactions.recipient.view.AddressInputView;

public class AddressInputDialogFragment extends DialogFragment {

    private AddressInputView view;
    private OnAddressReadyListener onAddressSelectedListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, because the AlertDialog supplies the container through setView.
        view = (AddressInputView) getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_address_input, null, false);
        view.setDialogViewInterface(new AddressInputView.DialogViewInterface() {
            @Override public void onDismiss() {
                dismiss();
            }

            @Override public void onAddressReady(String address) {
                // With no listener set, the address is dropped; the dialog does not close itself
                // here.
                if (onAddressSelectedListener != null) {
                    onAddressSelectedListener.onAddressReady(address);
                }
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    public void setOnAddressSelectedListener(OnAddressReadyListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public interface OnAddressReadyListener {

        void onAddressReady(String address);

    }
}
