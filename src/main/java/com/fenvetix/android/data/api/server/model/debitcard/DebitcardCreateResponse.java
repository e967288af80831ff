/*
 * Holds the result code and the UUID string returned when a card is created.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

public class DebitcardCreateResponse {

    public String resultCode;
    public String UUID;
}
