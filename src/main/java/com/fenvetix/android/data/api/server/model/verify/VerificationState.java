/*
 * Groups five verification state names as String constants that callers use directly.
 */
package com.fenvetix.android.data.api.server.model.verify;

//UNVERIFIED | PENDING_VERIFICATION | VERIFIED | REJECTED | KYC_VERIFIED
public final class VerificationState {

    public static final String UNVERIFIED = "UNVERIFIED";
    public static final String PENDING_VERIFICATION = "PENDING_VERIFICATION";
    public static final String VERIFIED = "VERIFIED";
    public static final String REJECTED = "REJECTED";
    public static final String KYC_VERIFIED = "KYC_VERIFIED";

    /**
     * Private and empty, so the class cannot be instantiated and only groups the constants.
     */
    private VerificationState() {
    }
}
