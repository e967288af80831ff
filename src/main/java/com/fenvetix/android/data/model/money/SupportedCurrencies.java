/*
 * Keeps the process-wide currency registry: the built-in enum constants, a code-to-Currency lookup
 * map, and a map of server settings for the currencies to list. updateSettings rebuilds the lookup
 * map from the built-ins, adds each crypto code from a server response, filters the listed
 * settings, and can save the response as JSON in the default SharedPreferences. initialize replays
 * that JSON at startup through the same path without saving it again. getByCode and the pair
 * parsers read the lookup map, so they see server codes only after updateSettings has run. All of
 * this state is static and shared.
 */
package com.fenvetix.android.data.model.money;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public enum SupportedCurrencies {

    /**
     * Fiat and crypto constants both use precision 8, so fiat Money also keeps eight decimal
     * places until a renderer cuts them.
     */
    AUD(new Currency("AUD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_AUD)),
    CAD(new Currency("CAD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_CAD)),
    CNY(new Currency("CNY", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_CNY)),
    GBP(new Currency("GBP", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_GBP)),
    CHF(new Currency("CHF", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_CHF)),
    EUR(new Currency("EUR", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_EUR)),
    HKD(new Currency("HKD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_HKD)),
    JPY(new Currency("JPY", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_JPY)),
    NZD(new Currency("NZD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_NZD)),
    SGD(new Currency("SGD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_SGD)),
    USD(new Currency("USD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_USD)),
    TWD(new Currency("TWD", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_TWD)),
    KRW(new Currency("KRW", Constants.FIAT_CURRENCY_PRECISION, true, R.string.currency_KRW)),
    BTC(new Currency("BTC", Constants.CRYPTO_CURRENCY_PRECISION, false, R.string.currency_BTC)),

    EGD(new Currency("EGD", Constants.CRYPTO_CURRENCY_PRECISION, false, R.string.currency_EGD)),
    KTC(new Currency("KTC", Constants.CRYPTO_CURRENCY_PRECISION, false, R.string.currency_KTC)),
    WEC(new Currency("WEC", Constants.CRYPTO_CURRENCY_PRECISION, false, R.string.currency_WEC)),


    RATE(new Currency("RATE", Constants.RATE_PRECISION, false, R.string.currency_UNKNOWN)),

    /**
     * Precision 0 makes Money in this currency round half-up to a whole number, so 2.5 becomes 3.
     */
    ANY(new Currency("??", 0, false, R.string.currency_UNKNOWN));
    public static final String SHARE_CURRENCIES = "SHARE_CURRENCIES";

    private final Currency currency;

    private SupportedCurrencies(Currency currency) {
        this.currency = currency;
    }

    public final Currency get() {
        return currency;
    }

    /**
     * Default codes for fiat and crypto, null until initialize reads them from BrandConfig.
     */
    public static String fiatDefault = null;
    public static String cryptoDefault = null;
    /**
     * Stays true until updateSettings first runs in this process; isLoad reads it.
     */
    public static boolean isFirstTime = true;

    /**
     * Holds only the latest server currencies whose display is enabled and which are built in or
     * crypto. fiat(), crypto() and all() list these keys.
     */
    public static HashMap<String, CurrencyStaticResponse.CurrencySettings> allCurrencies = new HashMap<String, CurrencyStaticResponse.CurrencySettings>();

    /**
     * Throws CurrencyNotSupportedException instead of returning null for an unknown code,
     * including a server code that updateSettings has not yet registered.
     */
    public static Currency getByCode(final String code) {
        final Currency currency = ByCode.currenciesByCode.get(code);
        if (currency == null) throw new CurrencyNotSupportedException(code);
        return currency;
    }

    /**
     * Matches the localized display name against the built-in constants only, in declaration
     * order. Server-only crypto codes are never found here and give null. RATE and ANY share one
     * name resource, so RATE wins that name.
     */
    public static Currency getByName(final String name) {
        for (final SupportedCurrencies supportedCurrency : values()) {
            if (supportedCurrency.currency.getName().equals(name)) {
                return supportedCurrency.currency;
            }
        }
        return null;
    }

    /**
     * The shortest match wins and the full string is never tried. For "BTCUSD", "BTC" matches at
     * length 3, while a code of three characters or fewer skips the loop and throws.
     */
    public static Currency findFirstMatchingByCode(final String code) {
        // Try ever longer prefixes of the pair until one is a known currency code

        for (int len = 3; len < code.length(); len++) {
            final String codePrefix = code.substring(0,len);
            final Currency currency = ByCode.currenciesByCode.get(codePrefix);
            if (currency != null) {
                return currency;
            }
        }
        throw new CurrencyNotSupportedException("First matching: " + code);
    }

    /**
     * Class initialization fills the map from the enum constants on first use; updateSettings
     * later clears and refills it.
     */
    private static class ByCode {
        private static HashMap<String, Currency> currenciesByCode = new HashMap<>();

        static {
            for (SupportedCurrencies supportedCurrency : SupportedCurrencies.values()) {
                currenciesByCode.put(supportedCurrency.get().getCode(), supportedCurrency.get());
            }
        }

        static void clear(){
            currenciesByCode.clear();
        }

        static void putCode(String code, Currency currency){
            currenciesByCode.put(currency.getCode(),currency);
        }
    }

    private static class Constants {
        private static final int FIAT_CURRENCY_PRECISION = 8;
        private static final int CRYPTO_CURRENCY_PRECISION = 8;
        private static final int RATE_PRECISION = 8;
    }

    public static void initialize(Context context) {
        loadCurrencies(context);
        fiatDefault = BrandConfig.getFiatDefault();
        cryptoDefault = BrandConfig.getCryptoDefault();
    }

    /**
     * Returns true before any updateSettings call. After that it returns true only when the saved
     * key exists with a null or empty value, so a missing key counts as loaded.
     */
    public static boolean isLoad(Context context) {
        boolean needsLoading = true;
        if (!isFirstTime) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (mPrefs.contains(SHARE_CURRENCIES)) {
                String data = mPrefs.getString(SHARE_CURRENCIES, null);
                if (data == null || data.isEmpty()) {
                    return needsLoading;
                }
            }
            needsLoading = false;
        }
        return needsLoading;
    }

    /**
     * Uses the server network fee only for listed crypto settings that carry one. Every other
     * case, including fiat and unlisted codes, gives zero in the currency, rescaled to its
     * precision.
     */
    public static Money getFee(Currency c) {
        final String code = c.getCode();
        if (allCurrencies.containsKey(code)) {
            CurrencyStaticResponse.CurrencySettings currencySettings = allCurrencies.get(code);
            if (currencySettings != null && currencySettings.isCrypto() && currencySettings.getNetworkFee() != null) {
                return new Money(currencySettings.getNetworkFee(), c);
            }
        }
        return new Money(new BigDecimal("0.0000"), c);
    }

    /**
     * Must run before server crypto codes can be listed or looked up. The built-ins are put back
     * first so that the display check below can see them.
     */
    public static void updateSettings(Context context, CurrencyStaticResponse data, boolean isSaved) {
        isFirstTime = false;
        // Fill pre-define value
        ByCode.clear();
        for (SupportedCurrencies supportedCurrency : values()) {
            ByCode.putCode(supportedCurrency.get().getCode(), supportedCurrency.get());
        }
        // Get response data
        Map<String, CurrencyStaticResponse.CurrencySettings> currencies
                = data.getCurrencyStatic().getCurrencies();
        // Codes no longer listed are dropped; entries that stay are replaced in place.
        allCurrencies.keySet().retainAll(currencies.keySet());
        Iterator it = currencies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            String code = (String) pair.getKey();
            CurrencyStaticResponse.CurrencySettings value = (CurrencyStaticResponse.CurrencySettings) pair.getValue();
            // The display flag only gates listing, and only codes that can be looked up are listed.
            // Crypto codes are registered for lookup either way.
            if (value.getEngineSettings().isDisplayEnabled() && (value.isCrypto() || ByCode.currenciesByCode.containsKey(code))) {
                allCurrencies.put(code, value);
            } else {
                allCurrencies.remove(code);
            }
            // Replaces any built-in entry with the same code by a Currency whose name is resolved
            // from the code. It still equals the built-in entry when precision and fiat flag
            // match.
            if (value.isCrypto()) {
                ByCode.putCode(code, new Currency(code, Constants.CRYPTO_CURRENCY_PRECISION, false, code));
            }
        }
        // Only fresh server data is saved; loadCurrencies passes false, so replaying stored JSON
        // does not write it back.
        if (isSaved) {
            saveCurrencies(context, data);
        }
    }

    /**
     * The order follows HashMap iteration, so callers get no fixed order.
     */
    public static List<Currency> fiat() {
        ArrayList<Currency> fiatCurrencies = new ArrayList<Currency>();
        for (String currencyCode : allCurrencies.keySet()) {
            if (allCurrencies.get(currencyCode).isFiat()) {
                fiatCurrencies.add(getByCode(currencyCode));
            }
        }
        return fiatCurrencies;
    }
    public static List<Currency> crypto() {
        ArrayList<Currency> cryptoCurrencies = new ArrayList<Currency>();
        for (String currencyCode : allCurrencies.keySet()) {
            if (allCurrencies.get(currencyCode).isCrypto()) {
                cryptoCurrencies.add(getByCode(currencyCode));
            }
        }
        // Sort currency
        Collections.sort(cryptoCurrencies, new Comparator<Currency>() {
            public int compare(Currency b1, Currency b2) {
                return b1.getName().compareTo(b2.getName());
            }
        });
        return cryptoCurrencies;
    }
    public static List<Currency> all() {
        ArrayList<Currency> all = new ArrayList<Currency>();
        for (String currencyCode : allCurrencies.keySet()) {
            all.add(getByCode(currencyCode));
        }
        return all;
    }

    /**
     * Returns the live map itself, so changes made by a caller alter what fiat(), crypto(), all()
     * and getFee() see.
     */
    public static HashMap<String, CurrencyStaticResponse.CurrencySettings> allSettings (){
        return allCurrencies;
    }

    public static Currency firstFromPair(final String pair) {
        return findFirstMatchingByCode(pair);
    }

    /**
     * Whatever follows the first code must itself be a full code: "BTCUSD" gives USD. If the first
     * code is a prefix of a longer one, the remainder is not a code and getByCode throws.
     */
    public static Currency secondFromPair(final String pair) {
        final Currency first = findFirstMatchingByCode(pair);
        final String second = pair.substring(first.getCode().length());

        return getByCode(second);
    }

    /**
     * Serializes the whole response with Gson and writes it in the background with apply().
     */
    private static void saveCurrencies(Context context, CurrencyStaticResponse currencies) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefs.edit().putString(SHARE_CURRENCIES, new Gson().toJson(currencies)).apply();
    }

    /**
     * Missing, null or empty data, or JSON that Gson reads as null, leaves the registry unchanged.
     */
    private static void loadCurrencies(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (mPrefs.contains(SHARE_CURRENCIES)) {
            String data = mPrefs.getString(SHARE_CURRENCIES, null);
            if (data != null && !data.isEmpty()) {
                CurrencyStaticResponse response = new Gson().fromJson(data, CurrencyStaticResponse.class);
                if (response != null) {
                    updateSettings(context, response, false);
                }
            }
        }
    }
}
