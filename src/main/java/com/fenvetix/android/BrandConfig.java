package com.fenvetix.android;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The brand's settings: server addresses, default currencies and language, and which functions
 * the app offers. They are the app's own resources, under the names the theme library gives them
 * (res/values/brand.xml), so a brand changes them without touching code.
 */
public final class BrandConfig {

    /**
     * Holds static methods only.
     */
    private BrandConfig() {
    }

    /**
     * Needs AnxApp.onCreate to have run; before that getInstance() is null and this throws
     * NullPointerException.
     */
    private static String string(int resId) {
        return AnxApp.getInstance().getString(resId);
    }

    /**
     * Needs AnxApp.onCreate to have run, like string().
     */
    private static boolean bool(int resId) {
        return AnxApp.getInstance().getResources().getBoolean(resId);
    }

    public static String getBrandName() {
        return string(R.string.brand_name);
    }

    public static String getHomeTitle() {
        return string(R.string.title_home);
    }

    /**
     * Currency codes, as SupportedCurrencies.getByCode takes them.
     */
    public static String getFiatDefault() {
        return string(R.string.fiat_currency_default);
    }

    public static String getCryptoDefault() {
        return string(R.string.crypto_currency_default);
    }

    public static String getLanguageDefault() {
        return string(R.string.default_language);
    }

    /**
     * The codes of the languages LanguagePreferences knows, all of which this brand offers.
     */
    public static ArrayList<String> getSupportedLanguages() {
        // A new list on each call, so a caller may change it without affecting other callers.
        return new ArrayList<>(Arrays.asList("en", "ja_JP", "ko_KR", "zh_CN", "zh_HK"));
    }

    /**
     * The site the news are asked for.
     */
    public static String getNewsBody() {
        return string(R.string.site_value);
    }

    public static String getFirebaseURL() {
        return string(R.string.firebase_server_address);
    }

    public static String getTickerURL() {
        return string(R.string.market_ticker);
    }

    public static String getNewsURL() {
        return string(R.string.market_news);
    }

    public static String getCurrencyURL() {
        return string(R.string.currency_settings);
    }

    /**
     * Each function flag is a boolean resource and is read again on every call.
     */
    public static boolean isBuy() {
        return bool(R.bool.is_buy_function);
    }

    public static boolean isSell() {
        return bool(R.bool.is_sell_function);
    }

    public static boolean isDebitCard() {
        return bool(R.bool.is_debit_card_function);
    }

    public static boolean isNewCard() {
        return bool(R.bool.is_request_new_card_function);
    }

    public static boolean isRechangedCard() {
        return bool(R.bool.is_rechange_card_function);
    }

    public static boolean isShowTotalSection() {
        return bool(R.bool.show_total_section_account_summary);
    }

    public static boolean isShowVolumeMarket() {
        return bool(R.bool.show_volume_market);
    }

    public static boolean isShowWorldMarket() {
        return bool(R.bool.show_world_market);
    }
}
