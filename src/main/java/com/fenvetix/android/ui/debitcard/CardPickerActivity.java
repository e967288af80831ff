/*
 * Opens a single-fragment screen that hosts DebitcardPickerFragment; start leaves out the
 * ARG_TO_PICK extra, startToPick sets it to true, and createFragment reads it (false when missing)
 * and passes it to DebitcardPickerFragment.create.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class CardPickerActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {

        return DebitcardPickerFragment.create(
                getIntent().getBooleanExtra(ARG_TO_PICK, false)
        );
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CardPickerActivity.class));
    }

    /**
     * Used both to write the extra and to read it back, so the two stay matched.
     */
    public static final String ARG_TO_PICK = "ARG_TO_PICK";

    public static void startToPick(Context context) {
        context.startActivity(new Intent(context, CardPickerActivity.class)
                .putExtra(ARG_TO_PICK, true));
    }
}
