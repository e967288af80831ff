package com.fenvetix.android.data.api.server.model;

import com.fenvetix.android.data.model.TransactionDetails;

import java.math.BigDecimal;

/**
 * Request body of a send, built from the details the user confirmed, one-time password included.
 */
public class SendRequest {
    private long nonce = System.currentTimeMillis();
    String ccy;
    BigDecimal amount;
    String address;
    String otp;
    String destinationTag;

    public SendRequest(TransactionDetails details) {
        // Throws NullPointerException if the details carry no amount or the amount has no
        // currency.
        this.ccy = details.getAmount().getCurrency().getCode();
        this.amount = details.getAmount().getValue();
        this.address = details.getAddress();
        this.otp = details.getOTP();
        this.destinationTag = details.getDestinationTag();
    }
}
