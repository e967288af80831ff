/*
 * Single-fragment screen that hosts WalletsFragment. start opens it normally, and startToPick adds
 * ARG_TO_PICK set to true, which createFragment reads and passes to WalletsFragment.create.
 */
package com.fenvetix.android.ui.wallets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class WalletsActivity extends SingleFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletsActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        // Example: when launched through start the extra is absent, so the default of false is
        // passed.
        return WalletsFragment.create(getIntent().getBooleanExtra(ARG_TO_PICK, false));
    }

    public static final String ARG_TO_PICK = "ARG_TO_PICK";
    public static void startToPick(Context context) {
        context.startActivity( new Intent(context, WalletsActivity.class).putExtra(ARG_TO_PICK, true));
    }
}
