package com.fenvetix.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenvetix.android.R;

/**
 * Screen open without signing in that shows one fragment in R.id.container, with an up button that goes back. The fragment
 * is added on first creation only; after a configuration change the fragment manager restores it.
 */
public abstract class SingleFragmentNotLoggedInActivity extends BaseActivity {

    /**
     * Called only on first creation. A restored activity keeps the fragment the manager brought
     * back, so this is not called again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commit();
        }
    }

    protected abstract Fragment createFragment();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back, so it returns to whichever screen opened this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
