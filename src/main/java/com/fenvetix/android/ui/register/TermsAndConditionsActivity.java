/*
 * Hosts the terms text in a host screen that works while logged out, and adds a menu with an
 * accept item. Accepting is the only way out of this screen that reports a result.
 */
package com.fenvetix.android.ui.register;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.SingleFragmentNotLoggedInActivity;
import com.fenvetix.android.ui.help.LargeTextFragment;

/**
 * Shows the terms and conditions page from the assets; the accept action returns RESULT_OK, which
 * CreateAccountActivity takes as the user's acceptance.
 */
public class TermsAndConditionsActivity extends SingleFragmentNotLoggedInActivity {

    @Override
    protected Fragment createFragment() {
        // The fragment gets the key "terms" and the localized title; LargeTextFragment decides
        // what text that key loads.
        return LargeTextFragment.create("terms", getString(R.string.register_terms_and_conditions));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The terms menu is added before the base class handles the menu, so the base class can
        // still add its own items and picks the return value.
        getMenuInflater().inflate(R.menu.terms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_accept) {
            // Leaving by back or home sets no result, so the caller sees RESULT_CANCELED, which it
            // must not treat as acceptance.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        // Every item other than accept, the home arrow included, falls through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
