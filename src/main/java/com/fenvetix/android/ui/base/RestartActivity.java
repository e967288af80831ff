package com.fenvetix.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.fenvetix.android.ui.settings.LanguagePreferences;

/**
 * Restarts the app's screens after a language change: it applies the saved language to the app's
 * resources, clears the task and opens the launcher screen, so every screen is built again in the
 * new language.
 */
public class RestartActivity extends Activity {

    public static void doRestart(Activity activity) {
        activity.startActivity(new Intent(activity, RestartActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguagePreferences(PreferenceManager.getDefaultSharedPreferences(this))
                .updateLanguageConfiguration(getApplicationContext());
        Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
        overridePendingTransition(0, 0);
    }
}
