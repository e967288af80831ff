package com.fenvetix.android;

import com.firebase.client.Firebase;

/**
 * The app as the tests run it. Robolectric ends each test's application with onTerminate; its
 * Firebase sessions then go offline, so an answer still on its way can't reach the next test.
 */
public class TestAnxApp extends AnxApp {

    @Override
    public void onTerminate() {
        // Before super, so no Firebase answer still on its way is delivered after the app ends.
        Firebase.goOffline();
        super.onTerminate();
    }
}
