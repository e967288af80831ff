package com.fenvetix.android.data.api.server.model;

/**
 * The secret is Base64 encoded; RequestSigner decodes it into the HMAC key.
 */
public class ApiKeyResponse {
    /**
     * resultCode has no getter here; only the key and secret are read.
     */
    String resultCode;
    String apiKey;
    String apiSecret;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }
}
