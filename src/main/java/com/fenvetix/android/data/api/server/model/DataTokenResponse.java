package com.fenvetix.android.data.api.server.model;

/**
 * The token authenticates the Firebase data feed; the uuid names the user's paths in it.
 */
public class DataTokenResponse {
    /**
     * Only the token and uuid are read; resultCode has no getter.
     */
    String resultCode;
    String token;
    String uuid;

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }
}
