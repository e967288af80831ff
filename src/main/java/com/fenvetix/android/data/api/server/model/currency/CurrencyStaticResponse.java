/*
 * Models a currency configuration result: a result code and a timestamp wrap a CurrencyStatic,
 * which maps string keys to CurrencySettings for both single currencies and currency pairs. Each
 * CurrencySettings carries display, fee and decimals data plus a Setting of three on/off flags.
 * Callers reach the flags through getCurrencyStatic(), then a map lookup, then
 * getEngineSettings().
 */
package com.fenvetix.android.data.api.server.model.currency;

import java.math.BigDecimal;
import java.util.Map;

public class CurrencyStaticResponse {

    private CurrencyStatic currencyStatic;
    private String resultCode;
    private long timestamp;


    public CurrencyStatic getCurrencyStatic() {
        return currencyStatic;
    }

    public void setCurrencyStatic(CurrencyStatic currencyStatic) {
        this.currencyStatic = currencyStatic;
    }


    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Neither map has a setter in this class, so each holds whatever was put into it elsewhere, or
     * null. A lookup of an absent key returns null, so check the result before reading its
     * settings.
     */
    public class CurrencyStatic {
        Map<String, CurrencySettings> currencies;
        Map<String, CurrencySettings> currencyPairs;

        public Map<String, CurrencySettings> getCurrencies() {
            return currencies;
        }

        public Map<String, CurrencySettings> getCurrencyPairs() {
            return currencyPairs;
        }
    }

    public class CurrencySettings {
        private String displayUnit;
        private String symbol;
        private String type;
        private Setting engineSettings;
        private BigDecimal networkFee;
        private int decimals;
        private String urlPrefix;

        public BigDecimal getNetworkFee() {
            return networkFee;
        }

        public int getDecimals() {
            return decimals;
        }

        public Setting getEngineSettings() {
            return engineSettings;
        }

        public String getDisplayUnit() {
            return displayUnit;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getType() {
            return type;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        /**
         * The match on type is case-sensitive. A null type, or any value other than "FIAT", gives
         * false here, so isFiat and isCrypto can both be false for one entry.
         */
        public boolean isFiat() {
            return "FIAT".equals(type);
        }

        public boolean isCrypto() {
            return "CRYPTO".equals(type);
        }


    }

    /**
     * The flags are primitive booleans, so each one is false unless it was set.
     */
    public class Setting {
        private boolean displayEnabled;
        private boolean depositsEnabled;
        private boolean withdrawalsEnabled;

        public boolean isDisplayEnabled() {
            return displayEnabled;
        }

        public boolean isDepositsEnabled() { return depositsEnabled; }

        public boolean isWithdrawalsEnabled() { return withdrawalsEnabled; }
    }
}
