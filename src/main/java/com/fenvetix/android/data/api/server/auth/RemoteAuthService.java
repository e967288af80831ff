package com.fenvetix.android.data.api.server.auth;

import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.fenvetix.android.data.auth.model.CompleteAuthData;

import rx.Observable;

/**
 * Authentication with remote server
 */
public interface RemoteAuthService {
    /**
     * Requests an API key and secret with these credentials and this device's id, then requests a
     * data token for that pair.
     */
    Observable<CompleteAuthData> authenticate(String username, String pass, String otp, boolean allowMoveFund);

    /**
     * Used to request new dataToken for existing pair of keys
     *
     * @param authenticationPair existing pair of keys
     * @return new dataToken
     */
    Observable<CompleteAuthData> renewToken(AuthenticationPair authenticationPair);
}
