/*
 * Read-only result of a registration call: a result code, an error code and a String timestamp,
 * with no setters.
 */
package com.fenvetix.android.data.api.server.model.register;

public class RegisterResponse {

    String resultCode;
    String timestamp;
    String errorCode;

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
