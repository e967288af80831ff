/*
 * Builds a quote-confirmation request. The constructor stamps a nonce from the current time in
 * milliseconds and wraps the quote id, custom reference and amount in a nested TradeRequest. Only
 * the quote id can be read back.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import java.math.BigDecimal;

public class DebitcardConfirmQuoteRequest {


    private long nonce;
    private TradeRequest tradeRequest;

    public DebitcardConfirmQuoteRequest(String quoteId, String customRef, BigDecimal amount){
        this.nonce = System.currentTimeMillis();
        this.tradeRequest = new TradeRequest(quoteId, customRef, amount);

    }

    public String getQuoteId(){
        return tradeRequest.quoteId;
    }
    private class TradeRequest {

        private String quoteId;

        private String customRef;

        private BigDecimal amount;

        private TradeRequest(String quoteId, String customRef, BigDecimal amount) {
            this.quoteId = quoteId;
            this.customRef = customRef;
            this.amount = amount;
        }
    }
}
