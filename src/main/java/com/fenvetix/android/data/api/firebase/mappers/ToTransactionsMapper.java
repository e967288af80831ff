/*
 * Builds transaction history entries from a Firebase snapshot, one per child, all sharing the
 * status given at construction. Each child's amount and direction come from its balances before
 * and after. Its type comes from whichever "coin", "cash" or "coupon" sub-node it has, and its
 * progress from coin confirmations or, for processed transactions, a complete marker. A child that
 * fails to read is dropped, so the list may be shorter than the child count.
 */
package com.fenvetix.android.data.api.firebase.mappers;

import com.fenvetix.android.data.api.TransactionHistoryRepository;
import com.fenvetix.android.data.model.TransactionHistoryEntry;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.firebase.client.DataSnapshot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.util.functions.Func1;

public class ToTransactionsMapper implements Func1<DataSnapshot, List<TransactionHistoryEntry>> {

  /**
   * Decides for every entry whether it is confirmed and whether its progress is forced to
   * complete.
   */
  private final TransactionHistoryRepository.TransactionStatus transactionStatus;

  public ToTransactionsMapper(TransactionHistoryRepository.TransactionStatus transactionStatus) {
    this.transactionStatus = transactionStatus;
  }

  @Override
  public List<TransactionHistoryEntry> call(DataSnapshot dataSnapshot) {
    List<TransactionHistoryEntry> transactionHistoryEntries = new ArrayList<>((int) dataSnapshot.getChildrenCount());
    for (DataSnapshot child : dataSnapshot.getChildren()) {
      try {
        Map<String, Object> values = ((Map<String, Object>) child.getValue());
        String transactionClass = String.valueOf(values.get("transactionClass"));
        // "received" must hold a Long of milliseconds since the epoch; any other type throws and
        // the child is skipped.
        Date timestamp = new Date((Long) values.get("received"));
        BigDecimal valueAfter = new BigDecimal(String.valueOf(values.get("balanceAfter")));
        BigDecimal valueBefore = new BigDecimal(String.valueOf(values.get("balanceBefore")));
        // For example, balanceBefore 10.00 and balanceAfter 7.50 give a diff of -2.50, so the
        // amount is 2.50 and, since the diff is not above zero, the direction is OUTGOING. A diff
        // of exactly zero is also OUTGOING.
        BigDecimal diff = valueAfter.subtract(valueBefore);

        Money value = new Money(diff.abs(), SupportedCurrencies.getByCode((String) values.get("ccy")));
        TransactionHistoryEntry.TransactionDirection transactionDirection =
            (diff.compareTo(BigDecimal.ZERO) == 1) ? TransactionHistoryEntry.TransactionDirection.INCOMING :
                TransactionHistoryEntry.TransactionDirection.OUTGOING;
        TransactionHistoryEntry.TransactionClass transactionType = getTransactionType(child);

        TransactionHistoryEntry.Progress progress = null;
        Boolean confirmed = transactionStatus == TransactionHistoryRepository.TransactionStatus.PROCESSED;
        // The transaction type may be null, so it is compared null-safely.
        if (TransactionHistoryEntry.TransactionClass.COIN.equals(transactionType)) {
          // Both confirmation counts must be Integers, otherwise the cast throws and the child is
          // dropped.
          Map<String, Object> coinValues = ((Map<String, Object>) child.child("coin").getValue());
          progress = TransactionHistoryEntry.Progress.inProgress((Integer) coinValues.get("coinConfirmations"),
              (Integer) coinValues.get("coinConfirmationsRequired"));
        }
        if (TransactionHistoryEntry.TransactionClass.COUPON.equals(transactionType)) {
          Map<String, Object> couponValues = ((Map<String, Object>) child.child("coupon").getValue());
        }
        if (TransactionHistoryEntry.TransactionClass.CASH.equals(transactionType)) {
          Map<String, Object> cashValues = ((Map<String, Object>) child.child("cash").getValue());
        }

        String displayTitle = String.valueOf(values.get("displayTitle"));
        String displayDescription = String.valueOf(values.get("displayDescription"));
        // Runs after the coin step, so a processed coin transaction ends with complete progress
        // instead of its confirmation counts.
        if (transactionStatus.equals(TransactionHistoryRepository.TransactionStatus.PROCESSED)) {
          progress = TransactionHistoryEntry.Progress.complete();
        }

        TransactionHistoryEntry transactionHistoryEntry = new TransactionHistoryEntry(displayTitle,
            displayDescription, timestamp, value, transactionDirection, transactionClass, progress, confirmed, transactionType, null);

        transactionHistoryEntries.add(transactionHistoryEntry);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return transactionHistoryEntries;
  }

  private TransactionHistoryEntry.TransactionClass getTransactionType(DataSnapshot dataSnapshot) {
    // Checks run in the order coin, cash, coupon, so a child with both coin and cash nodes is
    // COIN, and a child with none of them yields null.
    return dataSnapshot.hasChild("coin") ? TransactionHistoryEntry.TransactionClass.COIN
        : dataSnapshot.hasChild("cash") ? TransactionHistoryEntry.TransactionClass.CASH
        : dataSnapshot.hasChild("coupon") ? TransactionHistoryEntry.TransactionClass.COUPON
        : null;
  }
}
