/*
 * Shows a list of the app languages the brand supports and restarts the app in the one the user
 * taps. The activity hosts LanguageSelectionFragment in R.id.container and closes without
 * animation on back or on the home arrow. The fragment builds its rows from the Language enum,
 * filtered by BrandConfig's supported codes, and marks the current choice. Each row carries a
 * ChangeLanguageRunnable. A tap runs that runnable, which saves the language, sets the
 * LANGUAGE_CHANGING flag in shared preferences and calls RestartActivity.
 */
package com.fenvetix.android.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.base.RestartActivity;
import com.fenvetix.android.ui.view.adapters.DoubleText;
import com.fenvetix.android.ui.view.adapters.SelectedAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;

public class LanguageSettingsActivity extends BaseActivity {

    /**
     * Preference key of the boolean flag set to true just before the restart.
     */
    public static final String LANGUAGE_CHANGING = "LANGUAGE_CHANGING";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Adds the fragment only on first creation. After a configuration change, the fragment
        // manager restores the existing fragment, and adding it again would stack a second copy in
        // the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commit();
        }
    }

    /**
     * Subclasses can override this to host a different fragment in the same container.
     */
    protected Fragment createFragment() {
        return new LanguageSelectionFragment();
    }

    public static void start(final Context context) {
        final Intent intent = new Intent(context, LanguageSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar up arrow behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition(0, 0) right after finish suppresses the closing animation.
        finish();
        overridePendingTransition(0, 0);
    }

    public static class LanguageSelectionFragment extends BaseListFragment {

        @Inject
        LanguagePreferences languagePreferences;
        @Inject
        SharedPreferences sharedPreferences;
        SelectedAdapter adapter;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            getActivity().setTitle(R.string.setting_language);

            final ArrayList<String> supportedLanguages = BrandConfig.getSupportedLanguages();

            // Keeps enum order and drops languages whose code BrandConfig does not list. Each
            // remaining language becomes a DoubleText with an empty second line.
            // toBlockingObservable().first() collects this synchronous stream into one list on the
            // calling thread. For example, if only "en" and "ja_JP" are supported, the list has
            // two rows, English then Japanese.
            List<DoubleText> lngs = Observable.from(LanguagePreferences.Language.values())
                    .filter(new Func1<LanguagePreferences.Language, Boolean>() {
                        @Override
                        public Boolean call(LanguagePreferences.Language language) {
                            return supportedLanguages.contains(language.getCode());
                        }
                    })
                    .map(new Func1<LanguagePreferences.Language, DoubleText>() {
                        @Override
                        public DoubleText call(LanguagePreferences.Language language) {
                            return new DoubleText(getString(language.getResourceName()), "", new ChangeLanguageRunnable(language));
                        }
                    }).toList().toBlockingObservable().first();

            // SelectedAdapter receives the current language's display label, which it uses to mark
            // that row.
            adapter = new SelectedAdapter(getActivity(), lngs, getString(languagePreferences.getSelectedLanguage().getResourceName()));
            setListAdapter(adapter);
        }

        @Override
        public void onListItemClick(final ListView l, final View v, final int position, final long id) {
            DoubleText item = (DoubleText) l.getAdapter().getItem(position);
            // Runs the ChangeLanguageRunnable the row was built with.
            item.call();
        }

        class ChangeLanguageRunnable implements Runnable {

            private final LanguagePreferences.Language language;

            public ChangeLanguageRunnable(LanguagePreferences.Language language) {
                this.language = language;
            }

            @Override
            public void run() {
                // saveLanguage commits synchronously and the flag is written with apply; both
                // writes are issued before the restart.
                languagePreferences.saveLanguage(language);
                sharedPreferences.edit().putBoolean(LANGUAGE_CHANGING, true).apply();
                RestartActivity.doRestart(getActivity());
            }
        }
    }
}
