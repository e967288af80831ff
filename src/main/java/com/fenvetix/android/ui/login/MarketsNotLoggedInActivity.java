package com.fenvetix.android.ui.login;

import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentNotLoggedInActivity;
import com.fenvetix.android.ui.homescreen.MarketsFragment;

/**
 * World markets before signing in. It is opened over the login screen, which the markets' login
 * button returns to.
 */
public class MarketsNotLoggedInActivity extends SingleFragmentNotLoggedInActivity {
    @Override
    protected Fragment createFragment() {
        // This caller tag differs from MarketsHomeActivity.CALLER_ACTIVITY, which the signed-in
        // home pager passes.
        return MarketsFragment.create("ACTIVITY_NOT_LOGIN");
    }
}
