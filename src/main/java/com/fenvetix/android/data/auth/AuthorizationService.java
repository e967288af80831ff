package com.fenvetix.android.data.auth;

import rx.Observable;

/**
 * Provides info about user's authorization status. Provides interface for sending requests for
 * authorization.
 */
public interface AuthorizationService {

    /**
     * Replays the latest status to each new subscriber.
     */
    Observable<AuthorizationStatus> getAuthorizationStatusObservable();

    AuthorizationStatus getAuthorizationStatus();

    Observable<Boolean> getAuthenticationInProgressObservable();

    void authorizationStatusChanged(AuthorizationStatus auth);

    void authenticate(String login, String password, String otp,
                      boolean allowMoveFund);

    void logout();

    /**
     * Asks for a new token using the stored credential pair.
     */
    void renewToken();

    /**
     * Called when the server rejects the session and the saved login data has to be dropped.
     */
    void unauthorized();
}
