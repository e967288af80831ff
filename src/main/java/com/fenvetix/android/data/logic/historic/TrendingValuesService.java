package com.fenvetix.android.data.logic.historic;

import com.fenvetix.android.data.model.money.Money;

import java.math.BigDecimal;

/**
 * Method for getting the trending values (difference with previous time) for a given value.
 *
 * example usage would be:
 *
 * <code>
 * // Trending works like this.
 * // Everytime a new value is returned we update the stored with the new value.
 * // but also store the trend (comparing the actual value with the previous stored)
 * BigDecimal trend = trendingValuesService.getTrend("BTC_NEW_PRICE", new Money("666", Currency.USD));
 *
 * // Now we have in trend the difference between the old value and the new value in percent, we could simple multiply to show like 13%.
 * </code>
 *
 */
public interface TrendingValuesService {
    /**
     * Stores a value for the given key
     */
    public void store(String key, Money value);

    /**
     * Given a value. It checks if there is a previous value (same key, same currency) and calc the trends difference between the two.
     *
     * for instance:
     *
     * first time i call it with 1000, and i store it. trend is zero
     * next time i call it with 1500, and i store it, trend is 0.5 like 50%
     * then if i call it with 1600 trend is 0.0667 like 6.67%
     */
    public BigDecimal getTrend(String key, Money current);
}
