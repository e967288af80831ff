package com.fenvetix.android.ui.settings;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

/**
 * Lets the user pick any supported currency and returns it to the caller's onActivityResult.
 */
public class AllCurrencySettingsActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new AllCurrencySettingsFragment();
    }

    /**
     * The currency picked, from a RESULT_OK intent of this screen.
     */
    public static Currency getResult(Intent data) {
        return data.getParcelableExtra(AllCurrencySettingsFragment.RESULT_SELECTED_CURRENCY);
    }
}
