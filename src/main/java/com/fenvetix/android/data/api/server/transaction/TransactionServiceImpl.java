/*
 * Builds a list request from the caller's status, limit and language, has RequestSigner sign it
 * with the stored authentication pair, and sends the signed body with its API key and signature
 * through RemoteServerAPI. Failures pass through MapException with the throttling mapper merged
 * into the unauthorized handler's mappers. Each transaction in the reply becomes one history entry
 * through toEntry. The status the caller asked for, not any field of the reply, decides whether
 * entries count as completed.
 */
package com.fenvetix.android.data.api.server.transaction;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.TransactionHistoryRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.ResponseCodeToMessageMapper;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.api.server.model.transaction.ListTransactionRequest;
import com.fenvetix.android.data.api.server.model.transaction.ListTransactionResponse;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.model.TransactionHistoryEntry;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.data.rx.MapException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;

/**
 * Signs and sends api/3/transaction/list and turns the server's transactions into history
 * entries, the way ToTransactionsMapper does for the Firebase feed.
 */
public class TransactionServiceImpl implements TransactionService {

    /**
     * Maps a THROTTLED response code to the general throttling message; the constructor merges
     * this list with the unauthorized handler's mappers.
     */
    private static final List<? extends MapException.Mapper> MESSAGE_ERROR_MAPPERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general));

    private final RemoteServerAPI remoteServerAPI;
    private final RequestSigner requestSigner;
    private final AuthDataStore authDataStore;
    private final List<? extends MapException.Mapper> errorMappers;

    @Inject
    public TransactionServiceImpl(RemoteServerAPI remoteServerAPI, RequestSigner requestSigner, AuthDataStore authDataStore,
                                  UnauthorizedErrorHandler unauthorizedErrorHandler) {
        this.remoteServerAPI = remoteServerAPI;
        this.requestSigner = requestSigner;
        this.authDataStore = authDataStore;
        // The merged mapper list is built once here and reused by every call.
        this.errorMappers = unauthorizedErrorHandler.getMapperWithList(MESSAGE_ERROR_MAPPERS);
    }

    @Override
    public Observable<List<TransactionHistoryEntry>> getTransactionHistory(final TransactionHistoryRepository.TransactionStatus status, int max, String lang) {
        // The request and the authentication pair are created when this method runs, not on
        // subscription, so a later subscriber still sends what was current at call time.
        return requestSigner.sign(new ListTransactionRequest(status, max, lang), RemoteServerAPI.PATH_TRANSACTION_LIST, authDataStore.getAuthenticationPair())
                .flatMap(new Func1<RequestSigner.SignResult<ListTransactionRequest>, Observable<ListTransactionResponse>>() {
                    @Override
                    public Observable<ListTransactionResponse> call(RequestSigner.SignResult<ListTransactionRequest> signResult) {
                        // The API key and signature both come from the sign result, so the call
                        // uses the same pair the request was signed with.
                        return MapException.mapException(remoteServerAPI.listTransactions(signResult.getObject(),
                                signResult.getAuthenticationPair().apiKey, signResult.getSignature()), errorMappers);
                    }
                })
                .map(new Func1<ListTransactionResponse, List<TransactionHistoryEntry>>() {
                    @Override
                    public List<TransactionHistoryEntry> call(ListTransactionResponse response) {
                        List<TransactionHistoryEntry> entries = new ArrayList<>();
                        // A reply without a transaction list yields an empty list instead of an
                        // error.
                        if (response.transactions != null) {
                            for (ListTransactionResponse.RemoteTransaction transaction : response.transactions) {
                                // Every entry of one reply gets the same requested status, so all
                                // are completed or all are pending.
                                entries.add(toEntry(transaction, status));
                            }
                        }
                        return entries;
                    }
                });
    }

    /**
     * The balance change gives amount and direction (a positive change is INCOMING). A coin
     * transaction is listed under its coin address, so that it can be matched with and saved to
     * the address book; any other under its title. Pending coin transactions show their
     * confirmations as progress.
     */
    private static TransactionHistoryEntry toEntry(ListTransactionResponse.RemoteTransaction transaction,
                                                   TransactionHistoryRepository.TransactionStatus status) {
        // Example: before 1.5 and after 1.2 gives diff -0.3, stored as 0.3 OUTGOING; a zero change
        // is also OUTGOING, since only a positive signum counts as INCOMING.
        BigDecimal diff = transaction.balanceAfter.subtract(transaction.balanceBefore);
        Money money = new Money(diff.abs(), SupportedCurrencies.getByCode(transaction.ccy));
        TransactionHistoryEntry.TransactionDirection direction = diff.signum() > 0
                ? TransactionHistoryEntry.TransactionDirection.INCOMING
                : TransactionHistoryEntry.TransactionDirection.OUTGOING;
        TransactionHistoryEntry.TransactionClass transactionClass = null;
        // Case-sensitive match of the server's class string against the enum names; with no match
        // transactionClass stays null, coin becomes false, and null goes into the entry.
        for (TransactionHistoryEntry.TransactionClass c : TransactionHistoryEntry.TransactionClass.values()) {
            if (c.name().equals(transaction.transactionClass)) {
                transactionClass = c;
            }
        }
        boolean completed = status == TransactionHistoryRepository.TransactionStatus.PROCESSED;
        boolean coin = transactionClass == TransactionHistoryEntry.TransactionClass.COIN;
        // PROCESSED gives complete progress; otherwise a coin entry shows its confirmations, for
        // example 2 of 6, and any other pending entry gets null progress.
        TransactionHistoryEntry.Progress progress = completed ? TransactionHistoryEntry.Progress.complete()
                : coin ? TransactionHistoryEntry.Progress.inProgress(transaction.coinConfirmations, transaction.coinConfirmationsRequired)
                : null;
        // A coin entry whose address is null falls back to the display title, like every non-coin
        // entry.
        String address = coin && transaction.coinAddress != null ? transaction.coinAddress : transaction.displayTitle;
        // The timestamp is read as epoch milliseconds, and the final constructor argument is
        // always null here.
        return new TransactionHistoryEntry(address, transaction.displayDescription, new Date(transaction.timestampMillis),
                money, direction, transaction.transactionType, progress, completed, transactionClass, null);
    }
}
