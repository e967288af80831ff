/*
 * Holds the outcome of a quote request: a QuoteResponse describing the quote, plus a timestamp,
 * error codes and a result code.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import java.util.List;

public class DebitcardGetQuoteResponse {


    public QuoteResponse quoteResponse;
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
     * Only the exact string "OK" means success. A null resultCode makes this call throw a
     * NullPointerException.
     */
    public boolean isSuccess() {
        return getResultCode().equals("OK");
    }

    public static class QuoteResponse {

        public String quoteId;


        public long quoteCreatedAt;


        public long quoteExpiresAt;


        public String tradedCurrency;


        public String settlementCurrency;


        /**
         * The quoted amounts and rates are held as strings. They must be parsed, for example with
         * new BigDecimal, before any arithmetic.
         */
        public String quotedTradedCurrencyAmount;


        public String quotedSettlementCurrencyAmount;


        public String wholesaleRateInSettlementCurrency;


        public String valueAddTradedAmount;


        public String valueAddSettlementAmount;


        public String retailRateInSettlementCurrency;


        public String customRef;


        public String responseCode;

        boolean buyTradedCurrency;
    }

}
