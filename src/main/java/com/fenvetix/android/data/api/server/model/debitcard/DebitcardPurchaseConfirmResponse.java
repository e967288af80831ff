/*
 * Holds the outcome of a card purchase: the UUIDs of the new cards, the total cost as a string, a
 * timestamp, a result code and error codes. All of them are set once by the constructor and kept
 * in private fields.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import java.util.List;

public class DebitcardPurchaseConfirmResponse {
    private List<String> newCardUuids;
    private String totalCost;
    private long timestamp;
    private String resultCode;
    private List<String> errorCode;

    public DebitcardPurchaseConfirmResponse(List<String> newCardUuids, String totalCost, long timestamp, String resultCode, List<String> errorCode) {
        this.newCardUuids = newCardUuids;
        this.totalCost = totalCost;
        this.timestamp = timestamp;
        this.resultCode = resultCode;
        this.errorCode = errorCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getErrorCode() {
        return errorCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Compares against "OK" exactly and needs a non-null resultCode.
     */
    public boolean isSuccess() {
        return getResultCode().equals("OK");
    }
}
