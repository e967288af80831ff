/*
 * Hosts a CryptoCurrencySettingsFragment and copies its launch extras into the fragment's
 * arguments. The three start methods differ only in which extra they set: none, a currency to
 * preselect, or the store flag. Back and the home button both close it without a transition.
 */
package com.fenvetix.android.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenvetix.android.ui.base.SingleFragmentNotLoggedInActivity;

public class CryptoCurrencySettingsActivity extends SingleFragmentNotLoggedInActivity {
    private static final String ARG_STORE = "ARG_STORE";
    private static final String ARG_CURRENCY = "ARG_CURRENCY";

    @Override
    protected Fragment createFragment() {
        // A missing ARG_STORE extra reads false, so the choice is set on the provider but not
        // saved. A currency passed to start() is handed on to be marked.
        Fragment fragment = CryptoCurrencySettingsFragment.create(getIntent().getBooleanExtra(ARG_STORE, false));
        // This works because create() always sets an arguments bundle; the key is added before the
        // fragment is attached, so its onCreate sees both values. Without a currency extra it is
        // null and the fragment falls back to the provider.
        fragment.getArguments().putString(CryptoCurrencySettingsFragment.ARG_CURRENCY, getIntent().getStringExtra(ARG_CURRENCY));
        return fragment;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CryptoCurrencySettingsActivity.class));
    }

    public static void start(Context context, String currency) {
        Intent intent = new Intent(context, CryptoCurrencySettingsActivity.class);
        intent.putExtra(ARG_CURRENCY, currency);
        context.startActivity(intent);
    }

    public static void startForStore(Context context) {
        context.startActivity(
                new Intent(context, CryptoCurrencySettingsActivity.class).putExtra(ARG_STORE, true));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        // The home (up) button goes through onBackPressed so both exits close the same way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() plus zeroed animations make the screen close with no transition.
        finish();
        overridePendingTransition(0, 0);
    }
}
