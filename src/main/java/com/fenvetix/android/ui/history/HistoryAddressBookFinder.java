/*
 * Adds address book matches to transaction history entries. searchInDatabase streams a list, looks
 * up only COIN entries by their crypto address in AddressDatabase, and collects them back into one
 * list. flatMap wraps that step as a function, so an upstream list emission can be swapped for the
 * enriched list.
 */
package com.fenvetix.android.ui.history;

import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.model.TransactionHistoryEntry;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;

/**
 * Matches transaction list against address book in the database
 */
public class HistoryAddressBookFinder {
    private final AddressDatabase addressDatabase;

    @Inject
    public HistoryAddressBookFinder(AddressDatabase addressDatabase) {
        this.addressDatabase = addressDatabase;
    }

    public Observable<List<TransactionHistoryEntry>> searchInDatabase(List<TransactionHistoryEntry> entries) {
        // Nothing is looked up until subscription; an empty input gives a single empty list.
        return Observable.from(entries)
                .map(new Func1<TransactionHistoryEntry, TransactionHistoryEntry>() {
                    @Override
                    public TransactionHistoryEntry call(TransactionHistoryEntry entry) {
                        // Entries of other classes pass through untouched, keeping their existing
                        // address book entry.
                        if (TransactionHistoryEntry.TransactionClass.COIN.equals(entry.getTransactionClass())) {
                            // The input entries are changed in place, so the emitted list holds
                            // the same objects the caller passed in, in their original order.
                            entry.setAddressbookEntry(addressDatabase.findByCryptoAddress(entry.getAddress()));
                        }
                        return entry;
                    }
                }).toList();
    }

    /**
     * Returns a fresh function on each call that closes over this finder's database.
     */
    public Func1<List<TransactionHistoryEntry>, Observable<List<TransactionHistoryEntry>>> flatMap() {
        return new Func1<List<TransactionHistoryEntry>, Observable<List<TransactionHistoryEntry>>>() {
            @Override
            public Observable<List<TransactionHistoryEntry>> call(List<TransactionHistoryEntry> entries) {
                return searchInDatabase(entries);
            }
        };
    }
}
