package com.fenvetix.android.data.api.server.model.alert;

/**
 * One price alert on a pair such as "BTCUSD"; type is "rising" or "falling".
 */
public class CreateAlertRequest {
    private long nonce = System.currentTimeMillis();
    String ccyPair;
    /**
     * The limit price is a string, so its digits reach the request unchanged.
     */
    String limitPrice;
    String type;

    public CreateAlertRequest(String ccyPair, String limitPrice, String type) {
        this.ccyPair = ccyPair;
        this.limitPrice = limitPrice;
        this.type = type;
    }
}
