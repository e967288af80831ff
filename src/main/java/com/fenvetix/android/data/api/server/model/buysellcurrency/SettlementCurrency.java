/*
 * Value sent inside QuoteSettlementCurrencyRequest. It holds both currency codes, the fixed
 * amount, the trade direction flag, a custom reference and the indicative flag, all set once
 * through the constructor.
 */
package com.fenvetix.android.data.api.server.model.buysellcurrency;

/**
 * Quote request that fixes the amount of the settlement (fiat) currency.
 */
public class SettlementCurrency {
    String tradedCurrency;
    String settlementCurrency;
    /**
     * The only amount sent; unlike TradedCurrency, no traded-currency amount is given, and the
     * value is kept as a float, not a decimal.
     */
    float settlementCurrencyAmount;
    boolean buyTradedCurrency;
    String customRef;
    boolean indicativeQuote;

    public SettlementCurrency(String tradedCurrency, String settlementCurrency, float settlementCurrencyAmount,
                              boolean buyTradedCurrency, String customRef, boolean indicativeQuote) {
        this.tradedCurrency = tradedCurrency;
        this.settlementCurrency = settlementCurrency;
        this.settlementCurrencyAmount = settlementCurrencyAmount;
        this.buyTradedCurrency = buyTradedCurrency;
        this.customRef = customRef;
        this.indicativeQuote = indicativeQuote;
    }
}
