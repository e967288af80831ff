package com.fenvetix.android.data.logic.currency;

import android.content.SharedPreferences;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Holds the currency currently selected in the app (one provider for fiat, one for crypto) and the
 * default stored in the settings, which the selection starts from. Both replay their latest value
 * to new subscribers.
 */
public class CurrencyProvider {
    private final SharedPreferences sharedPreferences;
    private final String settingsKey;
    private final BehaviorSubject<Currency> settingsCurrency;
    private final BehaviorSubject<Currency> currentCurrency;

    /**
     * @param settingsKey    preference key of the stored default
     * @param defaultCode    code used while no default is stored
     */
    public CurrencyProvider(SharedPreferences sharedPreferences, String settingsKey, String defaultCode) {
        this.sharedPreferences = sharedPreferences;
        this.settingsKey = settingsKey;
        // The preference is read only once. Later writes to it that bypass saveCurrencyInSettings
        // are not seen by either subject.
        Currency stored = SupportedCurrencies.getByCode(sharedPreferences.getString(settingsKey, defaultCode));
        this.settingsCurrency = BehaviorSubject.create(stored);
        this.currentCurrency = BehaviorSubject.create(stored);
    }

    public Currency getCurrency() {
        // Never blocks: the subject is created with a value, so first() returns the latest one at
        // once.
        return currentCurrency.toBlockingObservable().first();
    }

    /**
     * Changes only the selection, not the stored default. saveCurrencyInSettings changes both.
     */
    public void setCurrency(Currency currency) {
        currentCurrency.onNext(currency);
    }

    public Observable<Currency> observeCurrency() {
        return currentCurrency.asObservable();
    }

    public Observable<Currency> getSettingsCurrency() {
        return settingsCurrency.asObservable();
    }

    /**
     * Stores the new default and selects it as well.
     */
    public void saveCurrencyInSettings(Currency currency) {
        // commit() writes synchronously, so the calling thread waits for the disk. Both subjects
        // emit only after the write.
        sharedPreferences.edit().putString(settingsKey, currency.getCode()).commit();
        settingsCurrency.onNext(currency);
        setCurrency(currency);
    }
}
