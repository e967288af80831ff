/*
 * Keeps the last seen Money for each key and currency in SharedPreferences as Gson JSON, plus the
 * last computed trend as a plain decimal string, and turns each new value into a relative change
 * against the stored one. getTrend reads both entries, computes the trend and only then overwrites
 * the stored value, so each call compares against the value from the previous call.
 */
package com.fenvetix.android.data.logic.historic;

import android.content.SharedPreferences;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;

public class TrendingValueServiceImpl implements TrendingValuesService {

    public static final String BASE_KEY = "TRENDING_";
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    @Inject
    public TrendingValueServiceImpl(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public void store(String key, Money value) {
        sharedPreferences.edit()
                .putString(getKey(key, value.getCurrency()), gson.toJson(value))
                .commit();
    }

    private String getKey(String key, Currency currency) {
        // For key "K" and a currency with code "USD" this yields "TRENDING_KUSD", so values in
        // different currencies never share an entry.
        return BASE_KEY + key + currency.getCode();
    }

    @Override
    public BigDecimal getTrend(String key, Money current) {
        BigDecimal trend = calculateTrend(key, current);

        // Storing after the trend is computed matters: storing first would make the historic value
        // equal to current every time.
        store(key, current);

        return trend;
    }

    private BigDecimal calculateTrend(String key, Money current) {
        Money historic = getHistoric(key, current.getCurrency());
        if (historic == null) {
            return BigDecimal.ZERO;
        } else if (historic.compareTo(current) == 0) {
            return getHistoricTrend(key, current.getCurrency());
        } else {
            return storeTrend(key, current.getCurrency(), calculateTrend(current, historic));
        }
    }

    private BigDecimal getHistoricTrend(String key, Currency currency) {
        return new BigDecimal(sharedPreferences.getString(getTrendKey(key, currency), "0"));
    }

    private BigDecimal storeTrend(String key, Currency currency, BigDecimal trend) {
        sharedPreferences.edit()
                .putString(getTrendKey(key, currency), trend.toPlainString())
                .commit();
        return trend;
    }

    private String getTrendKey(String key, Currency currency) {
        return BASE_KEY + "TREND_" + key + currency.getCode();
    }

    private BigDecimal calculateTrend(Money current, Money historic) {
        // A zero historic value yields zero instead of dividing by zero. Otherwise the result is
        // current/historic at four decimals, HALF_UP, minus one: historic 200 and current 150 give
        // 0.7500 - 1 = -0.2500.
        return historic.getValue().compareTo(BigDecimal.ZERO) == 0 ?
                BigDecimal.ZERO :
                current.getValue().setScale(4, RoundingMode.HALF_UP)
                        .divide(historic.getValue(), 4, RoundingMode.HALF_UP)
                        .subtract(BigDecimal.ONE);
    }

    public Money getHistoric(String key, Currency currency) {
        // Returns null when nothing was stored, which calculateTrend treats as a first reading
        // with trend zero.
        String data = sharedPreferences.getString(getKey(key, currency), null);
        if (data != null) {
            return gson.fromJson(data, Money.class);
        }
        return null;
    }
}
