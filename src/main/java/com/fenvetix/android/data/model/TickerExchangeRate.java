/*
 * Holds ticker prices between two currencies, parsed by Gson from JSON into CurrencyDetails
 * strings and exposed as Money in the to currency.
 */
package com.fenvetix.android.data.model;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.google.gson.Gson;

public class TickerExchangeRate {
    private final Currency from;
    private final Currency to;
    private final CurrencyDetails currencyDetails;

    public TickerExchangeRate(Currency from, Currency to, CurrencyDetails currencyDetails) {
        this.from = from;
        this.to = to;
        this.currencyDetails = currencyDetails;
    }


    public Currency getFrom() {
        return from;
    }

    public Currency getTo() {
        return to;
    }

    /**
     * Call only when isAvailable() is true, since this reads currencyDetails directly.
     */
    public Money getLow() {
        return new Money(currencyDetails.low, getTo());
    }

    public Money getHigh() {
        return new Money(currencyDetails.high, getTo());
    }

    public boolean isAvailable() {
        return currencyDetails != null;
    }

    public static class CurrencyDetails {
        /**
         * Filled by Gson from JSON keys with the same names; values stay strings until Money wraps
         * them.
         */
        public String high;
        public String last;
        public String low;

        public static CurrencyDetails parse(String content, Gson gson) {
            // Keys missing from the JSON leave the matching fields null.
            return gson.fromJson(content, CurrencyDetails.class);
        }
    }
}
