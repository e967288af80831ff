package com.fenvetix.android.data.api.server.model.alert;

/**
 * Body of the signed calls that need nothing but a nonce.
 */
public class NonceRequest {
    /**
     * Time of construction in milliseconds; reusing one instance resends the same nonce.
     */
    private long nonce = System.currentTimeMillis();
}
