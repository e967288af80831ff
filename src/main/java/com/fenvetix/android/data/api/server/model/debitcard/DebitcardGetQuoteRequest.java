/*
 * Builds a quote request from a DebitCardQuoteDetails. The constructor stamps a nonce with the
 * current time in milliseconds and copies six values from the details into a nested QuoteRequest.
 * Nothing can be read back out of the object, because it has no getters.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import com.fenvetix.android.data.model.DebitCardQuoteDetails;

import java.math.BigDecimal;

public class DebitcardGetQuoteRequest {
    private long nonce;
    private QuoteRequest quoteRequest;

    /**
     * details must be non-null, since each of its getters is called here. The values are taken
     * once, at construction, so later changes to details are not reflected in this request.
     */
    public DebitcardGetQuoteRequest(DebitCardQuoteDetails details) {
        this.nonce = System.currentTimeMillis();
        this.quoteRequest = new QuoteRequest(details.getTradedCurrency(), details.getTradedCurrencyAmount(), details.getSettlementCurrency(), details.getSettlementCurrencyAmount(), details.isBuyTradedCurrency(), details.getCustomRef());
    }

    private class QuoteRequest {

        private String tradedCurrency;

        private BigDecimal tradedCurrencyAmount;

        private String settlementCurrency;

        private BigDecimal settlementCurrencyAmount;

        private boolean buyTradedCurrency;

        private String customRef;

        private QuoteRequest(String tradedCurrency, BigDecimal tradedCurrencyAmount, String settlementCurrency, BigDecimal settlementCurrencyAmount, boolean buyTradedCurrency, String customRef) {
            this.tradedCurrency = tradedCurrency;
            this.tradedCurrencyAmount = tradedCurrencyAmount;
            this.settlementCurrency = settlementCurrency;
            this.settlementCurrencyAmount = settlementCurrencyAmount;
            this.buyTradedCurrency = buyTradedCurrency;
            this.customRef = customRef;
        }
    }
}
