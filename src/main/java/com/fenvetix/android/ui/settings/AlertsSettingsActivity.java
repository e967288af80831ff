/*
 * Keeps one switch per alert channel (email and SMS) in shared preferences. The screen's fragment
 * reads each stored flag into its switch, then writes every toggle straight back through the same
 * manager. Nothing is saved on exit, so there is no save step and the order in which the user
 * leaves doesn't matter.
 */
package com.fenvetix.android.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

import javax.inject.Inject;

/**
 * Settings of the ways price alerts reach the user. Creating an alert needs at least one of them
 * on (AlertsFragment asks AlertsSettingsManager.isAnyEnabled).
 */
public class AlertsSettingsActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new AlertsSettingsFragment();
    }

    public static void start(Context context) {
        // Plain start with no extras and no result; the screen reads everything it needs from
        // preferences.
        context.startActivity(new Intent(context, AlertsSettingsActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The base class handles the back press first, which closes the screen; the zero
        // transition right after suppresses the exit animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Keeps the alert methods in the shared preferences; each is off until the user turns it on.
     */
    public static class AlertsSettingsManager {
        /**
         * These strings are the preference keys themselves, so renaming them would drop every
         * user's stored choice.
         */
        public static final String KEY_EMAIL = "ALERTS_BY_EMAIL";
        public static final String KEY_SMS = "ALERTS_BY_SMS";

        private final SharedPreferences sharedPreferences;

        @Inject
        public AlertsSettingsManager(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }

        public boolean isEnabled(String key) {
            // A key never written reads as false, which is why a fresh install has both channels
            // off.
            return sharedPreferences.getBoolean(key, false);
        }

        public void setEnabled(String key, boolean enabled) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so an isEnabled call right after already sees the new value.
            sharedPreferences.edit().putBoolean(key, enabled).apply();
        }

        public boolean isAnyEnabled() {
            // True when at least one channel is on; with both off it returns false.
            return isEnabled(KEY_EMAIL) || isEnabled(KEY_SMS);
        }
    }

    /**
     * One switch per alert method, written through as it is toggled.
     */
    public static class AlertsSettingsFragment extends Fragment {

        /**
         * Set in onAttach, so it is ready before onCreateView reads it.
         */
        @Inject AlertsSettingsManager alertsSettingsManager;

        @Override
        public void onAttach(Activity activity) {
            // Injection happens before the super call so the manager exists before any later
            // lifecycle step uses it.
            BaseActivity.get(activity).inject(this);
            super.onAttach(activity);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_alerts_settings, container, false);
            // The email switch maps to KEY_EMAIL and the SMS switch to KEY_SMS; a new channel
            // needs its own switch id and key here.
            bindSwitch((CompoundButton) view.findViewById(R.id.alerts_by_email), AlertsSettingsManager.KEY_EMAIL);
            bindSwitch((CompoundButton) view.findViewById(R.id.alerts_by_sms), AlertsSettingsManager.KEY_SMS);
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            getActivity().setTitle(R.string.setting_enable_alerts);
        }

        private void bindSwitch(CompoundButton button, final String key) {
            // The stored state is set before the listener is attached, so this initial setChecked
            // does not write the value back.
            button.setChecked(alertsSettingsManager.isEnabled(key));
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    alertsSettingsManager.setEnabled(key, isChecked);
                }
            });
        }
    }
}
