/*
 * Value sent inside QuoteTradedCurrencyRequest. It holds both currency codes, the fixed amount,
 * the trade direction flag, a custom reference and the indicative flag, all set once by the
 * constructor.
 */
package com.fenvetix.android.data.api.server.model.buysellcurrency;

/**
 * Quote request that fixes the amount of the traded (crypto) currency.
 */
public class TradedCurrency {
    String tradedCurrency;
    String settlementCurrency;
    /**
     * The only amount sent; no settlement amount accompanies it, in contrast to
     * SettlementCurrency, and it is a float, not a decimal.
     */
    float tradedCurrencyAmount;
    boolean buyTradedCurrency;
    String customRef;
    boolean indicativeQuote;

    public TradedCurrency(String tradedCurrency, String settlementCurrency, float tradedCurrencyAmount,
                          boolean buyTradedCurrency, String customRef, boolean indicativeQuote) {
        this.tradedCurrency = tradedCurrency;
        this.settlementCurrency = settlementCurrency;
        this.tradedCurrencyAmount = tradedCurrencyAmount;
        this.buyTradedCurrency = buyTradedCurrency;
        this.customRef = customRef;
        this.indicativeQuote = indicativeQuote;
    }
}
