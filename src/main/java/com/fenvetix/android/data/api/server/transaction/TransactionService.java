package com.fenvetix.android.data.api.server.transaction;

import com.fenvetix.android.data.api.TransactionHistoryRepository;
import com.fenvetix.android.data.model.TransactionHistoryEntry;

import java.util.List;

import rx.Observable;

/**
 * Transaction history read from the REST server.
 */
public interface TransactionService {

    /**
     * At most max entries of the given status, newest first, with titles in the given language
     * (e.g. "en" or "zh-HK").
     */
    Observable<List<TransactionHistoryEntry>> getTransactionHistory(TransactionHistoryRepository.TransactionStatus status, int max, String lang);
}
