/*
 * Server reply to a receive request: the result code and the wallet's receive address.
 */
package com.fenvetix.android.data.api.server.model;

public class ReceiveResponse {
    String resultCode;
    String address;

    public String getAddress() {
        return address;
    }
}
