/*
 * Unchecked error raised when a currency code or name cannot be resolved.
 */
package com.fenvetix.android.data.model.money;

public class CurrencyNotSupportedException extends RuntimeException {

    public CurrencyNotSupportedException(String currencyName) {
        super("Currency by that name is not supported: "+currencyName);
    }
}
