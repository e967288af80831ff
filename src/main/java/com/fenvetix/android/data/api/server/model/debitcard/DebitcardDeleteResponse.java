/*
 * Holds only the result code returned when a card is deleted.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

public class DebitcardDeleteResponse {
    public String resultCode;
}
