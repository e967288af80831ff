/*
 * Unchecked error naming a currency whose network fee is not set.
 */
package com.fenvetix.android.data.model.money;

public class FeeNotAvailableException extends RuntimeException {

    public FeeNotAvailableException(String currencyName) {
        super("Fee not set for currency: " + currencyName);
    }
}
