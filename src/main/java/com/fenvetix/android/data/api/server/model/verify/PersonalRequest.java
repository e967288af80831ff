/*
 * Wraps a VerifyPersonal under the field name verifyPersonalCommand, with a clock-based nonce that
 * callers can read back.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class PersonalRequest {
    private long nonce = System.currentTimeMillis();
    VerifyPersonal verifyPersonalCommand;

    public PersonalRequest(VerifyPersonal verifyPersonal) {
        verifyPersonalCommand = verifyPersonal;
    }

    public long getNonce() {
        return nonce;
    }
}
