/*
 * Contract for streaming a user's transaction history filtered by status, with a count limit and a
 * types argument.
 */
package com.fenvetix.android.data.api;

import com.fenvetix.android.data.model.TransactionHistoryEntry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public interface TransactionHistoryRepository {

    public Observable<List<TransactionHistoryEntry>> getTransactionHistory(@NotNull final TransactionStatus transactionStatus, int lastCount, String types);

    public enum TransactionStatus {
        /**
         * Each status carries the text used in its data path, e.g. PENDING maps to
         * PENDING_SUFFICIENT_CONFIRMATIONS.
         */
        PENDING("PENDING_SUFFICIENT_CONFIRMATIONS"), PROCESSED("PROCESSED");

        private final String path;

        private TransactionStatus(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

}
