package com.fenvetix.android.data.api.server.model;

/**
 * Unsigned login request; it asks for the API key and secret that later requests are signed
 * with.
 */
public class ApiKeyRequest {
    /**
     * Set when the object is built, so retrying with the same instance resends the same nonce.
     */
    private long nonce = System.currentTimeMillis();
    String username;
    String password;
    String otp;
    String deviceId;
    boolean moveFund;

    public ApiKeyRequest(String username, String password, String otp, String deviceId, boolean moveFund) {
        this.username = username;
        this.password = password;
        this.otp = otp;
        this.deviceId = deviceId;
        this.moveFund = moveFund;
    }
}
