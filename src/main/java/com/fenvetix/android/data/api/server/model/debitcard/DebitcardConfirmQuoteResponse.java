/*
 * Holds the outcome of confirming a quote: a TradeResponse with trade and quote ids, plus a
 * timestamp, error codes and a result code.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import java.util.List;

public class DebitcardConfirmQuoteResponse {


    public TradeResponse tradeResponse;
    public long timestamp;
    public List<String> errorCode;
    public String resultCode;

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getErrorCode() {
        return errorCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * resultCode must be set before this is called, since equals is invoked on it. Only the exact
     * string "OK" counts as success.
     */
    public boolean isSuccess() {
        return getResultCode().equals("OK");
    }

    public static class TradeResponse {

        public String tradeId;

        public String quoteId;

        public String responseCode;
    }
}
