/*
 * Pairs a transaction history entry with its amount converted into another currency, copying the
 * given entry's fields through its getters into a new entry.
 */
package com.fenvetix.android.data.model;

import com.fenvetix.android.data.model.money.Money;

public class ExchangedTransactionHistoryEntry extends TransactionHistoryEntry {
    private final Money exchangedMoney;

    public ExchangedTransactionHistoryEntry(TransactionHistoryEntry entry, Money exchangedMoney) {
        // getTransactionProgress returns null for completed entries, so a completed entry is
        // copied with null progress while its completed flag is copied as is.
        super(entry.getAddress(), entry.getDescription(), entry.getTransactionDate(),
                entry.getMoney(), entry.getTransactionDirection(), entry.getTransactionType(),
                entry.getTransactionProgress(), entry.isFlaggedCompleted(),
                entry.getTransactionClass(), entry.getAddressbookEntry());
        this.exchangedMoney = exchangedMoney;
    }

    public Money getExchangedMoney() {
        return exchangedMoney;
    }

}
