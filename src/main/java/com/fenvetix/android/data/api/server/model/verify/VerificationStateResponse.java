package com.fenvetix.android.data.api.server.model.verify;

/**
 * The state is one of the VerificationState strings.
 */
public class VerificationStateResponse {
    String resultCode;
    /**
     * resultCode has no getter here; only the state is read.
     */
    String state;

    public String getState() {
        return state;
    }
}
