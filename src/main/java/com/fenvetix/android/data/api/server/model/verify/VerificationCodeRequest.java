/*
 * Request body with a verification code and a nonce stamped at construction time.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class VerificationCodeRequest {
    private long nonce = System.currentTimeMillis();
    String code;

    public VerificationCodeRequest(String code) {
        this.code = code;
    }
}
