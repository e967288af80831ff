package com.fenvetix.android.ui.help;

import android.webkit.WebView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    /**
     * Help and About from the menu show their bundled pages (English, the language in use, has
     * no page of its own, so the plain one) under their titles, with the app's version.
     */
    @Test
    public void helpAndAboutShowTheBundledPageWithTheVersion() throws IOException {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();

        for (String page : new String[] {"help", "about"}) {
            AppDriver.chooseMenuEntry(main, page.equals("help") ? R.string.menu_entry_help : R.string.menu_entry_about);
            // The menu choice only takes effect once posted main-looper tasks run; idling first
            // means the page, title and version are in place before they are read.
            shadowOf(main.getMainLooper()).idle();

            WebView webView = (WebView) main.findViewById(R.id.web_view);
            assertEquals("file:///android_asset/" + page + ".htm", shadowOf(webView).getLastLoadedUrl());
            // The last loaded URL would match even for a missing asset; opening it proves the page
            // is bundled and not empty.
            assertTrue(main.getAssets().open(page + ".htm").available() > 0);
            // Both pages show the same version under their title.
            assertEquals("v1.0.0", ((TextView) main.findViewById(R.id.subtitle_version)).getText().toString());
            assertEquals(main.getString(page.equals("help") ? R.string.menu_entry_help : R.string.menu_entry_about),
                    main.getTitle().toString());
        }
    }
}
