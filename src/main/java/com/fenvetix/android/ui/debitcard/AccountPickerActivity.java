/*
 * Opens a single-fragment screen that hosts AccountPickerFragment; start launches it without the
 * pick flag, while startToPick sets the boolean extra that createFragment reads back (false when
 * missing) and passes to the fragment.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class AccountPickerActivity extends SingleFragmentActivity {
    public static final String ARG_TO_PICK = "ARG_TO_PICK";

    @Override
    protected Fragment createFragment() {

        // The extra is read under the fragment's key, which has the same string value as this
        // class's own ARG_TO_PICK.
        return AccountPickerFragment.create(
                getIntent().getBooleanExtra(AccountPickerFragment.ARG_TO_PICK, false)
        );
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountPickerActivity.class));
    }

    public static void startToPick(Context context) {
        context.startActivity(new Intent(context, AccountPickerActivity.class)
                .putExtra(AccountPickerFragment.ARG_TO_PICK, true));
    }
}
