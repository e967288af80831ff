/*
 * Read-only reply model: a result code plus a nested quote, whose id, creation and expiry times,
 * two amount strings and response code each come back unchanged through a getter.
 */
package com.fenvetix.android.data.api.server.model.buysellcurrency;

/**
 * Answer to a quote and to a trade; a trade fills only quoteResponse.responseCode.
 */
public class QuoteCurrencyResponse {
    String resultCode;
    QuoteResponse quoteResponse;

    public String getResultCode() {
        return resultCode;
    }

    public QuoteResponse getQuoteResponse() {
        return quoteResponse;
    }

    /**
     * Amounts are kept as the server's strings, as in DebitcardGetQuoteResponse.
     */
    public static class QuoteResponse {
        String quoteId;
        /**
         * The creation and expiry times are kept as plain long numbers; nothing here converts them
         * or checks one against the other.
         */
        long quoteCreatedAt;
        long quoteExpiresAt;
        String quotedTradedCurrencyAmount;
        String quotedSettlementCurrencyAmount;
        /**
         * After a trade only this field is filled, so the other quote getters return their
         * defaults there: null for the strings and 0 for both times.
         */
        String responseCode;

        public String getQuoteId() {
            return quoteId;
        }

        public long getQuoteCreatedAt() {
            return quoteCreatedAt;
        }

        public long getQuoteExpiresAt() {
            return quoteExpiresAt;
        }

        public String getQuotedTradedCurrencyAmount() {
            return quotedTradedCurrencyAmount;
        }

        public String getQuotedSettlementCurrencyAmount() {
            return quotedSettlementCurrencyAmount;
        }

        public String getResponseCode() {
            return responseCode;
        }
    }
}
