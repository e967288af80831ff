/*
 * Reply model with a result code and a transaction id, each read through a plain getter.
 */
package com.fenvetix.android.data.api.server.model;

public class SendResponse {
    String resultCode;
    String transactionId;

    public String getResultCode() {
        return resultCode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
