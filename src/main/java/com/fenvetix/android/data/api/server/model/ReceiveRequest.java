package com.fenvetix.android.data.api.server.model;

/**
 * Asks for the receive address of the wallet in the given currency code.
 */
public class ReceiveRequest {
    private long nonce = System.currentTimeMillis();
    /**
     * The currency code is stored as given, without any check.
     */
    String ccy;

    public ReceiveRequest(String ccy) {
        this.ccy = ccy;
    }
}
