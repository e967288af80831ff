/*
 * Chooses between the current fiat currency and the stored default through two extras, which are
 * passed on to the fragment's factory. Back closes the screen with no transition.
 */
package com.fenvetix.android.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentNotLoggedInActivity;

/**
 * Hosts BaseCurrencySettingsFragment. start() changes the current fiat currency, startForStore()
 * the stored default; the markets screen, which also runs logged out, starts it for its market.
 */
public class BaseCurrencySettingsActivity extends SingleFragmentNotLoggedInActivity {
    private static final String ARG_STORE = "ARG_STORE";
    private static final String ARG_IS_WORK_MARKET = "ARG_IS_WORK_MARKET";

    @Override
    protected Fragment createFragment() {
        // Missing extras read as false. For example, start(context) gives store=false and
        // workMarket=false, while startForStore gives store=true. The second argument is always
        // false from this host.
        return BaseCurrencySettingsFragment.create(getIntent().getBooleanExtra(ARG_STORE, false), false,
                getIntent().getBooleanExtra(ARG_IS_WORK_MARKET, false));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BaseCurrencySettingsActivity.class));
    }

    /**
     * Used for a market; this variant sets only the work-market flag and leaves store false.
     */
    public static void start(Context context, boolean isWorkMarket) {
        context.startActivity(new Intent(context, BaseCurrencySettingsActivity.class)
                .putExtra(ARG_IS_WORK_MARKET, isWorkMarket));
    }

    public static void startForStore(Context context) {
        context.startActivity(new Intent(context, BaseCurrencySettingsActivity.class)
                .putExtra(ARG_STORE, true));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once back is handled, the screen is closed and the zero transition removes the exit
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }
}
