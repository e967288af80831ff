/*
 * Request body pairing a traded-amount quote request with a nonce taken at construction.
 */
package com.fenvetix.android.data.api.server.model.buysellcurrency;

public class QuoteTradedCurrencyRequest {
    private long nonce = System.currentTimeMillis();
    TradedCurrency quoteRequest;

    public QuoteTradedCurrencyRequest(TradedCurrency quoteRequest) {
        this.quoteRequest = quoteRequest;
    }
}
