/*
 * Wraps a TradeRequest, which its setters fill with a quote id and an amount string. The wrapper
 * also takes a nonce from the clock when it is constructed, not when it is sent.
 */
package com.fenvetix.android.data.api.server.model.buysellcurrency;

/**
 * Executes a quote the user accepted.
 */
public class DoBuySellRequest {
    private long nonce = System.currentTimeMillis();
    TradeRequest tradeRequest;

    public DoBuySellRequest(TradeRequest tradeRequest) {
        this.tradeRequest = tradeRequest;
    }

    public static class TradeRequest {
        String quoteId;
        String amount;

        public void setQuoteId(String quoteId) {
            this.quoteId = quoteId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
