/*
 * Dialog fragment that edits an existing address or creates a new one, optionally prefilled with
 * address text, by hosting an EditAddressView inside an AlertDialog. The factory methods store the
 * id and prefill in the arguments, onCreate reads them back, and onCreateDialog passes them to the
 * view along with this fragment as its dismisser. A scan button starts a QR scan, and the scanned
 * contents are written into the view when the result comes back.
 */
package com.fenvetix.android.ui.address;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.address.view.EditAddressView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class AddEditAddressDialogFragment extends DialogFragment implements EditAddressView.DialogDismisser {

    private static final String ARG_ADDRESS_ID = "ARG_ADDRESS_ID";
    private static final String ARG_ADDRESS = "ARG_ADDRESS";
    /**
     * Id stored by createForNewAddress to mark that no existing address is being edited.
     */
    private static final int NEW_ADDRESS_ARG_ID = -1;

    private long addressId;
    private String prefilledAddress;
    private EditAddressView editAddressView;


    public static AddEditAddressDialogFragment createForAddress(long addressId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ADDRESS_ID, addressId);
        AddEditAddressDialogFragment f = new AddEditAddressDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    public static AddEditAddressDialogFragment createForNewAddress() {
        return createForAddress(NEW_ADDRESS_ARG_ID);
    }

    public static AddEditAddressDialogFragment createForNewAddressWithAddress(String address) {
        AddEditAddressDialogFragment f = createForNewAddress();
        // Safe to call getArguments here because createForNewAddress has already set an arguments
        // bundle.
        f.getArguments().putString(ARG_ADDRESS, address);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.addressId = getArguments().getLong(ARG_ADDRESS_ID);
        // Stays null unless createForNewAddressWithAddress supplied text.
        this.prefilledAddress = getArguments().getString(ARG_ADDRESS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editAddressView = (EditAddressView) LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_add_edit_address, null, false);
        editAddressView.setContent(addressId, prefilledAddress, this);
        // Injection runs on the inflated view so the scan button inside it can be found and given
        // its click listener.
        ButterKnife.inject(this, editAddressView);
        return new AlertDialog.Builder(getActivity())
                .setView(editAddressView)
                .create();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @OnClick(R.id.scan)
    public void onScanQRCode() {
        IntentIntegrator.initiateScan(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from a scan, so those are
        // ignored.
        if (scanResult != null) {
            editAddressView.setAddress(scanResult.getContents());
        }
    }
}
