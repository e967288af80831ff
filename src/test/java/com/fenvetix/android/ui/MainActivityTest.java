/*
 * Checks, under Robolectric, where the launcher activity sends a user on a first start.
 */
package com.fenvetix.android.ui;

import android.content.Intent;

import com.fenvetix.android.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The launcher screen, started with nothing stored, hands over to the login screen and closes.
     */
    @Test
    public void startWithNothingStoredLandsOnLogin() {
        // setup() drives the activity through create, start and resume, so a redirect made in any
        // of those callbacks has already happened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The shadow records started intents instead of running them, so the next one is read back
        // and must target LoginActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
