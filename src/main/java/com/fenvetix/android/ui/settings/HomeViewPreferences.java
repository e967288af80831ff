/*
 * Keeps two home page indexes in the injected SharedPreferences, the last visited one and a
 * preferred one, and decides which to open. A saved preferred index of zero or more wins. Each
 * save commits synchronously.
 */
package com.fenvetix.android.ui.settings;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class HomeViewPreferences {
    public static final String SETTINGS_LAST_VISITED_HOMEVIEW = "SETTINGS_LAST_VISITED_HOMEVIEW";
    public static final String SETTINGS_PREFERRED_HOMEVIEW = "SETTINGS_PREFERRED_HOMEVIEW";

    private final SharedPreferences sharedPreferences;

    @Inject
    public HomeViewPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void saveLastVisitedPageIndex(int viewIndex) {
        sharedPreferences.edit().putInt(SETTINGS_LAST_VISITED_HOMEVIEW, viewIndex).commit();
    }

    public void savePreferredPageIndex(int viewIndex) {
        sharedPreferences.edit().putInt(SETTINGS_PREFERRED_HOMEVIEW, viewIndex).commit();
    }

    public int getViewIndex() {
        int preferredHomepage = sharedPreferences.getInt(SETTINGS_PREFERRED_HOMEVIEW, -1);
        // Example: with nothing saved, the last-visited read gives 0; a preferred value of 2 gives
        // 2; saving -1 as preferred makes the last-visited index apply again.
        return (preferredHomepage < 0) ? getLastVisitedViewIndex() : getPreferredViewIndex();
    }

    public int getLastVisitedViewIndex() {
        return sharedPreferences.getInt(SETTINGS_LAST_VISITED_HOMEVIEW, 0);
    }

    public int getPreferredViewIndex() {
        return sharedPreferences.getInt(SETTINGS_PREFERRED_HOMEVIEW, 0);
    }
}
