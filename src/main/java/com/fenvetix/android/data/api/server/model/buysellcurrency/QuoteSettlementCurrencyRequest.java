/*
 * Request body pairing a settlement-amount quote request with a nonce taken at construction time.
 */
package com.fenvetix.android.data.api.server.model.buysellcurrency;

public class QuoteSettlementCurrencyRequest {
    private long nonce = System.currentTimeMillis();
    SettlementCurrency quoteRequest;

    public QuoteSettlementCurrencyRequest(SettlementCurrency quoteRequest) {
        this.quoteRequest = quoteRequest;
    }
}
