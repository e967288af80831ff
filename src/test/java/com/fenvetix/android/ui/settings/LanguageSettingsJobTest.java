/*
 * Checks that a language choice changes the locale the app's screens run in, both right after
 * choosing and when the app process starts from a saved preference. The first test picks a
 * language from the settings list and follows the restart screen into a new main screen. It then
 * compares texts seen in English before the switch with the same texts after it. The second test
 * writes the preference directly and calls the application's onCreate before launching a screen.
 * The helpers read the address book's category labels and wait for the settings list's first row
 * to show a language.
 */
package com.fenvetix.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.RestartActivity;
import com.fenvetix.android.ui.view.adapters.DoubleText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsJobTest {

    /**
     * Alice picks Traditional Chinese in the settings; the app restarts through RestartActivity
     * into the main screen, which runs in zh_HK: the settings and the address book's categories,
     * seen before in English, show in Traditional Chinese.
     */
    @Test
    public void chooseALanguageAndRestart() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_addresses);
        // Read before the switch, so the later comparison shows the labels changed with the
        // locale.
        assertEquals("Favorites", categories(main).get(1));
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_options);
        waitForSettings(main, "English");
        shadowOf((ListView) main.findViewById(android.R.id.list)).performItemClick(0);
        LanguageSettingsActivity languages = AppDriver.next(main, LanguageSettingsActivity.class);
        // Position 4 of the language list is the entry this test expects to be Traditional
        // Chinese; a change in that list's order moves it.
        shadowOf((ListView) languages.findViewById(android.R.id.list)).performItemClick(4);

        // Choosing a language leaves through RestartActivity, which then starts a new main screen.
        RestartActivity restart = AppDriver.next(languages, RestartActivity.class);
        MainActivity again = AppDriver.next(restart, MainActivity.class);
        // The first entry of getLocales is the primary locale of the new screen's configuration.
        assertEquals(new Locale("zh", "HK"), again.getResources().getConfiguration().getLocales().get(0));
        AppDriver.chooseMenuEntry(again, R.string.menu_entry_options);
        waitForSettings(again, "繁體中文");
        assertEquals("設定", again.getTitle().toString());
        assertEquals("語言", ((DoubleText) ((ListView) again.findViewById(android.R.id.list)).getAdapter().getItem(0)).text1);
        AppDriver.chooseMenuEntry(again, R.string.menu_entry_addresses);
        assertEquals(Arrays.asList("全部", "我的最愛", "朋友", "家人", "工作", "商務", "其他"), categories(again));
    }

    /**
     * When the app's process starts again, the saved language applies before any screen opens, and
     * the screen shows in it.
     */
    @Test
    public void savedLanguageAppliesWhenTheAppStarts() {
        AnxApp app = (AnxApp) RuntimeEnvironment.getApplication();
        // Committed before onCreate, so the application reads the language while it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(LanguagePreferences.SP_KEY_SETTINGS_LANGUAGE, "ja_JP").commit();
        app.onCreate();
        Activity screen = AppDriver.launch(LanguageSettingsActivity.class, new Intent());
        assertEquals(new Locale("ja", "JP"), screen.getResources().getConfiguration().getLocales().get(0));
        assertEquals("言語", screen.getTitle().toString());
    }

    private static List<String> categories(Activity activity) {
        List<String> names = new ArrayList<>();
        // Each child of the filter is cast to TextView and read in order, one label per category.
        ViewGroup filter = (ViewGroup) activity.findViewById(R.id.address_filter_content);
        for (int i = 0; i < filter.getChildCount(); i++) {
            names.add(((TextView) filter.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static void waitForSettings(final Activity activity, final String language) {
        AppDriver.waitFor("the settings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Row 0 of the settings list is the language row; its text2 holds the current
                // language's own name.
                ListView list = (ListView) activity.findViewById(android.R.id.list);
                return list != null && list.getAdapter() != null
                        && language.equals(((DoubleText) list.getAdapter().getItem(0)).text2);
            }
        });
    }
}
