/*
 * Holds what can be ordered: card types, each with an order cost and a stock flag, and shipping
 * options, each with per-item and per-shipping charges. A timestamp, result code and error codes
 * come with them. All outer and nested values are set through constructors and kept in public
 * fields.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import java.util.List;

public class DebitcardPurchaseAvailableResponse {


    public List<String> errorCode;
    public long timestamp;
    public String resultCode;
    public List<AvailableCardType> availableCardTypes;
    public List<ShippingType> shippingTypes;

    public DebitcardPurchaseAvailableResponse(List<AvailableCardType> availableCardTypes, List<ShippingType> shippingTypes, long timestamp, String resultCode, List<String> errorCode) {
        this.availableCardTypes = availableCardTypes;
        this.shippingTypes = shippingTypes;
        this.timestamp = timestamp;
        this.resultCode = resultCode;
        this.errorCode = errorCode;
    }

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
     * Success means resultCode equals "OK" exactly, and resultCode must not be null when this is
     * called.
     */
    public boolean isSuccess() {
        return getResultCode().equals("OK");
    }

    public static class AvailableCardType {
        public String name;
        public String internalName;
        public String imageUrl;
        public String baseCurrency;
        public String orderCurrency;
        /**
         * The cost is kept as a string next to orderCurrency and must be parsed before any
         * arithmetic.
         */
        public String orderCost;
        /**
         * This is a primitive flag, so it cannot be absent; it is false unless true was passed to
         * the constructor.
         */
        public boolean inStock;

        public AvailableCardType(String name, String internalName, String imageUrl, String baseCurrency, String orderCurrency, String orderCost, boolean inStock) {
            this.name = name;
            this.internalName = internalName;
            this.imageUrl = imageUrl;
            this.baseCurrency = baseCurrency;
            this.orderCurrency = orderCurrency;
            this.orderCost = orderCost;
            this.inStock = inStock;
        }
    }

    public static class ShippingType {
        public String name;
        public String internalName;
        public String chargedInCurrency;
        /**
         * Both charges are held as strings next to chargedInCurrency. Nothing here converts or
         * totals them.
         */
        public String perItemCharge;
        public String perShippingCharge;

        public ShippingType(String name, String internalName, String chargedInCurrency, String perItemCharge, String perShippingCharge) {
            this.name = name;
            this.internalName = internalName;
            this.chargedInCurrency = chargedInCurrency;
            this.perItemCharge = perItemCharge;
            this.perShippingCharge = perShippingCharge;
        }
    }
}
