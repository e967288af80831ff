/*
 * Request for a transaction list that is filtered by state, capped by max and given a language,
 * with a nonce taken from the clock.
 */
package com.fenvetix.android.data.api.server.model.transaction;

import com.fenvetix.android.data.api.TransactionHistoryRepository;

public class ListTransactionRequest {
    private long nonce = System.currentTimeMillis();
    String transactionState;

    int max;
    String lang;

    public ListTransactionRequest(TransactionHistoryRepository.TransactionStatus transactionState, int max, String lang) {
        // Only the status's path string is stored; a null status throws NullPointerException here.
        this.transactionState = transactionState.getPath();
        this.max = max;
        this.lang = lang;
    }
}
