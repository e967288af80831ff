/*
 * Holds one immutable success flag, set at construction and read through isSuccess.
 */
package com.fenvetix.android.data.api.server.debitcard;

public class GetQuoteStatus {
    private final boolean success;

    public GetQuoteStatus(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
