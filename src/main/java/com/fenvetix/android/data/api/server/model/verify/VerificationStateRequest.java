/*
 * Holds only a nonce taken from the system clock at construction.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class VerificationStateRequest {
    private long nonce = System.currentTimeMillis();
}
