/*
 * Reply model holding just a result code, exposed through one getter.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class VerificationCodeResponse {
    String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
