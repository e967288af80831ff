package com.fenvetix.android.ui.misc;

import android.app.ProgressDialog;
import android.content.Context;

import rx.util.functions.Action1;

/**
 * Shows a modal progress dialog while the observed flag is true and removes it when it turns
 * false.
 */
public class ShowProgressAction implements Action1<Boolean> {

    private final Context context;
    private final String message;
    private ProgressDialog progressDialog;

    public ShowProgressAction(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void call(Boolean inProgress) {
        if (inProgress) {
            // Repeated true values keep the one dialog instead of stacking more.
            if (progressDialog == null) {
                // Indeterminate and not cancelable, so the user cannot close it while work runs.
                progressDialog = ProgressDialog.show(context, null, message, true, false);
            }
        } else {
            destroyProgress();
        }
    }

    /**
     * Must be called when the screen goes away, or the dialog would leak its window.
     */
    public void destroyProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a later true shows a new dialog.
            progressDialog = null;
        }
    }
}
