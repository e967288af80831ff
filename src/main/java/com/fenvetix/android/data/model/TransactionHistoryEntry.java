/*
 * Describes one wallet transaction for a history list: counterpart address, description, date,
 * amount, direction, type text, class, progress and a completed flag, plus a linked address book
 * entry. Only the address book entry can change after construction. Progress is hidden once the
 * entry is flagged completed, and Progress itself clamps its step to its maximum.
 */
package com.fenvetix.android.data.model;

import com.fenvetix.android.data.model.money.Money;

import java.util.Date;

public class TransactionHistoryEntry {

    private final String address;
    private final String description;
    private final Date transactionDate;
    private final Money money;
    private final TransactionDirection transactionDirection;
    private final Progress transactionProgress;
    private Address addressbookEntry;
    /**
     * Boxed, but unboxed by getTransactionProgress and isFlaggedCompleted, so it must not be null.
     */
    private final Boolean completed;
    private final TransactionClass transactionClass;
    private final String transactionType;

    public TransactionHistoryEntry(String address, String description, Date transactionDate,
                                   Money money, TransactionDirection transactionDirection, String transactionType,
                                   Progress transactionProgress, Boolean completed,
                                   TransactionClass transactionClass, Address addressbookEntry) {
        this.address = address;
        this.description = description;
        this.transactionDate = transactionDate;
        this.money = money;
        this.transactionDirection = transactionDirection;
        this.transactionProgress = transactionProgress;
        this.completed = completed;
        this.transactionClass = transactionClass;
        this.transactionType = transactionType;
        this.addressbookEntry = addressbookEntry;
    }

    public Address getAddressbookEntry() {
        return addressbookEntry;
    }

    public void setAddressbookEntry(Address addressbookEntry) {
        this.addressbookEntry = addressbookEntry;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public Money getMoney() {
        return money;
    }

    public TransactionDirection getTransactionDirection() {
        return transactionDirection;
    }

    public Progress getTransactionProgress() {
        // Returns null for an entry flagged completed, whatever progress was stored, so callers
        // must handle null.
        return completed ? null : transactionProgress;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public TransactionClass getTransactionClass() { return transactionClass; }

    public boolean isFlaggedCompleted() {
        return completed;
    }

    public static class Progress {
        private final int step;
        private final int maxSteps;

        /**
         * Step and maximum are both 0, so isCompleted is true.
         */
        public static Progress complete() {
            return new Progress(0, 0);
        }

        public static Progress inProgress(int step, int maxSteps) {
            return new Progress(step, maxSteps);
        }

        public Progress(int step, int maxSteps) {
            // Clamps the step: new Progress(5, 3) stores step 3 and counts as completed, while a
            // step below the maximum is kept as given.
            this.step = step > maxSteps ? maxSteps : step;
            this.maxSteps = maxSteps;
        }

        public int getStep() {
            return step;
        }

        public int getMaxSteps() {
            return maxSteps;
        }

        public boolean isCompleted() {
            // Completed only when the step equals maxSteps exactly, so Progress(2, 3) is pending.
            return step == maxSteps;
        }

        public boolean isPending() {
            return !isCompleted();
        }
    }

    public enum TransactionClass {
        FILL, COIN, CASH, COUPON, MERCHANT
    }

    public enum TransactionDirection {
        OUTGOING, INCOMING
    }
}
