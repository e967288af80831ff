package com.fenvetix.android.ui.qrcode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.qrcode.view.QrDialogView;

/**
 * Shows a QR code with a title and a description, e.g. a card's deposit address.
 */
public class QrDialogFragment extends DialogFragment {

    private static final String ARG_CONTENT = "ARG_CONTENT";

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        QrDialogView view = (QrDialogView) getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_qr_code, null, false);
        view.setContent((QrDialogView.Content) getArguments().getParcelable(ARG_CONTENT));
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * The content travels in the arguments, so the dialog survives being recreated.
     */
    public static QrDialogFragment forTransaction(QrDialogView.Content content) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_CONTENT, content);
        QrDialogFragment fragment = new QrDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
