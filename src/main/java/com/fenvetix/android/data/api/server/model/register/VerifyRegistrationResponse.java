package com.fenvetix.android.data.api.server.model.register;

/**
 * Answer to the confirm-registration and resend-mail calls, shaped like RegisterResponse.
 */
public class VerifyRegistrationResponse {

    String resultCode;
    String timestamp;
    String errorCode;

    /**
     * All three fields have getters; any may be null when absent from the body.
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
