/*
 * Shows the main options list with three rows: app language, default fiat and crypto currencies,
 * and whether alerts are on. onSubscribe combines the settings-currency streams of the two
 * injected CurrencyProviders into a Content pair. Each emission goes to publishContent, which
 * builds a fresh adapter. Every row holds a Runnable that opens the matching settings activity
 * with no transition animation, and onListItemClick runs the Runnable of the tapped row.
 */
package com.fenvetix.android.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.view.adapters.DoubleText;
import com.fenvetix.android.ui.view.adapters.DoubleTextArrayAdapter;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.util.functions.Action1;
import rx.util.functions.Func2;

public class MainSettingsFragment extends BaseListFragment {

    @Fiat @Inject CurrencyProvider fiatCurrencyProvider;
    @Crypto @Inject CurrencyProvider cryptoCurrencyProvider;
    @Inject LanguagePreferences languagePreferences;
    @Inject HomeViewPreferences homeViewPreferences;
    @Inject AlertsSettingsActivity.AlertsSettingsManager alertsSettingsManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.menu_entry_options);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list when the screen comes back, as a settings screen it opened may have
        // changed the language or alert values.
        refresh();
    }

    @Override
    public Subscription onSubscribe() {
        // combineLatest emits only after both providers have produced a value, and then again
        // whenever either one changes, pairing the newest value of each. The list therefore stays
        // unset until both currencies are known.
        return Observable.combineLatest(
                fiatCurrencyProvider.getSettingsCurrency(),
                cryptoCurrencyProvider.getSettingsCurrency(),
                new Func2<Currency, Currency, Content>() {
                    @Override
                    public Content call(Currency fiat, Currency crypto) {
                        // Pairs the two latest currencies. The second row shows their names joined
                        // with " / ", fiat first and crypto second.
                        return new Content(fiat, crypto);
                    }
                }
        ).subscribe(new Action1<Content>() {
            @Override
            public void call(Content content) {
                MainSettingsFragment.this.publishContent(content);
            }
        }, getErrorHandler());
    }

    private void publishContent(Content content) {
        // The whole adapter is replaced on every emission. The language and alert values are read
        // at that moment, so they refresh when a currency changes or the screen comes back.
        setListAdapter(
                new DoubleTextArrayAdapter(getActivity(), Arrays.asList(
                        new DoubleText(
                                getString(R.string.setting_language),
                                getString(languagePreferences.getSelectedLanguageName()),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        LanguageSettingsActivity.start(getActivity());
                                        // Passing 0, 0 right after starting the activity removes
                                        // its opening animation.
                                        getActivity().overridePendingTransition(0, 0);
                                    }
                                }
                        ),
                        new DoubleText(
                                getString(R.string.settings_default_currencies),
                                content.fiat.getName()
                                        + " / " +
                                        content.crypto.getName(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        CurrencySettingsActivity.start(getActivity());
                                        getActivity().overridePendingTransition(0, 0);
                                    }
                                }
                        ),
                        new DoubleText(
                                getString(R.string.setting_enable_alerts),
                                getString(alertsSettingsManager.isAnyEnabled() ? R.string.on : R.string.off),
                                new Runnable() {
                                    // The alerts row shows on when alertsSettingsManager reports
                                    // at least one alert enabled, and off otherwise.
                                    @Override
                                    public void run() {
                                        AlertsSettingsActivity.start(getActivity());
                                        getActivity().overridePendingTransition(0, 0);
                                    }
                                }
                        )
                ))
        );
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position indexes the list built in publishContent: 0 is language, 1 is currencies
        // and 2 is alerts.
        DoubleText item = (DoubleText) l.getAdapter().getItem(position);
        item.call();
    }

    /**
     * Immutable pair that carries one combined emission from the two currency streams to
     * publishContent.
     */
    private static class Content {
        public final Currency fiat;
        public final Currency crypto;

        private Content(Currency fiat, Currency crypto) {
            this.fiat = fiat;
            this.crypto = crypto;
        }
    }

}
