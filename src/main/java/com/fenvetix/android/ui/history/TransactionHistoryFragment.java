/*
 * Shows a paged list of pending and confirmed transactions and reloads it when the page size or
 * the stored addresses change. A BehaviorSubject holds the current limit, and combineLatest with
 * the address database turns each emission into one fetch. Each fetch gets the pending list, then
 * the processed list up to the limit, runs both through the address-book finder and converts every
 * amount to the current fiat currency. Scrolling to the end raises the limit by 10, and the
 * refresh item re-emits the current limit. The inProgress and complete flags gate both actions,
 * and the refresh menu item must be captured before setProgress runs.
 */
package com.fenvetix.android.ui.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.TransactionHistoryRepository;
import com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.ExchangedTransactionHistoryEntry;
import com.fenvetix.android.data.model.TransactionHistoryEntry;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.MenuActivity;
import com.fenvetix.android.ui.address.AddEditAddressDialogFragment;
import com.fenvetix.android.ui.address.AddressListFragment;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.settings.LanguagePreferences;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

public class TransactionHistoryFragment extends BaseListFragment {
    /**
     * The address book's dialog tag, under which MainActivity hands the dialog its scan result.
     */
    public static final String TAG_DIALOG_CREATE_ADDRESS = AddressListFragment.TAG_EDIT_DIALOG;

    /**
     * The inject adapter fills these before the fragment is used; onSubscribe and onListItemClick
     * rely on addressDatabase being set.
     */
    @Inject TransactionHistoryRepository historyRepository;
    @Inject TransactionServiceImpl transactionServiceImpl;
    @Inject AddressDatabase addressDatabase;
    @Inject HistoryAddressBookFinder historyAddressBookFinder;
    @Inject ExchangeService exchangeService;
    @Inject LanguagePreferences languagePreferences;

    /**
     * Holds the current page size and starts at 10. Reading toBlockingObservable().first() returns
     * its latest value, and each new value triggers a refetch: 10, then 20, then 30 as the user
     * pages.
     */
    private BehaviorSubject<Integer> limit = BehaviorSubject.create(10);
    private TransactionHistoryAdapter transactionHistoryAdapter;
    private MenuItem btnRefresh;

    /**
     * inProgress blocks overlapping loads. complete stops paging once a page comes back short.
     */
    private boolean inProgress = false;
    private boolean complete = false;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_transaction_history);

        setEmptyText(getString(R.string.no_historic_transactions));
        getListView().setSelector(R.color.transparent);
        getListView().setOnScrollListener(new PagingScrollListener());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        // setProgress dereferences btnRefresh, so the menu must have been prepared before any load
        // starts.
        btnRefresh = menu.findItem(R.id.menu_item_refresh);
        super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_refresh) {
            ((MenuActivity) getActivity()).closeMenu();
            refreshPage();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public Subscription onSubscribe() {
        // combineLatest emits only after both sources have emitted, and then again on every change
        // to either one. ToLimit drops the address list, so an address edit refetches at the
        // current limit.
        return Observable.combineLatest(limit, addressDatabase.getAddresses(), new ToLimit())
                .flatMap(new Func1<Integer, Observable<Content>>() {
                    @Override public Observable<Content> call(final Integer limit) {
                        // Only the first emission per limit is taken, so each page request or
                        // address change yields exactly one result. A failed request is shown and
                        // ends alone, so later refresh and paging still fetch.
                        return getAllTransactionHistory(limit).first()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override public void call(Throwable throwable) {
                                        setProgress(false);
                                        getErrorHandler().call(throwable);
                                    }
                                })
                                .onErrorResumeNext(Observable.<Content>empty());
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Content>() {
                    @Override public void call(Content c) {
                        setProgress(false);

                        // This reads the subject's latest value at delivery time, not the limit
                        // the fetch itself used.
                        final int currentLimit = limit.toBlockingObservable().first();
                        // Fewer confirmed entries than requested means the server has no more, so
                        // paging stops. For example, a limit of 30 that returns 24 sets complete,
                        // and a refresh that fills the page again clears it.
                        complete = c.confirmed.size() < currentLimit;

                        publishResult(c.pending, c.confirmed);
                    }
                }, getErrorHandler());
    }

    private Observable<Content> getAllTransactionHistory(final int limit) {
        // Pending entries are requested with a limit of -1, and processed entries use the page
        // limit. The processed request starts only after the pending list arrives, and both lists
        // are then packed into one Content.
        return getHistory(TransactionHistoryRepository.TransactionStatus.PENDING, -1).flatMap(new Func1<List<ExchangedTransactionHistoryEntry>, Observable<? extends Content>>() {
            @Override public Observable<? extends Content> call(final List<ExchangedTransactionHistoryEntry> pending) {
                return getHistory(TransactionHistoryRepository.TransactionStatus.PROCESSED, limit)
                        .flatMap(new Func1<List<ExchangedTransactionHistoryEntry>, Observable<? extends Content>>() {
                            @Override public Observable<? extends Content> call(List<ExchangedTransactionHistoryEntry> confirmed) {
                                return Observable.from(new Content(pending, confirmed));
                            }
                        });
            }
        });
    }

    /**
     * This swaps the refresh item for a loading view or restores it. inProgress is written on the
     * UI thread, where onScroll and the menu handler read it.
     */
    private void setProgress(final boolean progress) {
        if (progress) {
            btnRefresh.setActionView(R.layout.button_loading);
        } else {
            btnRefresh.setActionView(null);
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                inProgress = progress;
            }});
    }

    private Observable<List<ExchangedTransactionHistoryEntry>> getHistory(TransactionHistoryRepository.TransactionStatus status, int limit) {
        // Underscores become hyphens, so "en_US" is sent as "en-US".
        String language = languagePreferences.getSelectedLanguageCode().replaceAll("_", "-");
        // The service result passes through the address-book finder first and then through
        // Exchange.
        return transactionServiceImpl.getTransactionHistory(status, limit, language).flatMap(historyAddressBookFinder.flatMap()).flatMap(new Exchange());
    }

    private void loadNextPage() {
        if (!inProgress && !complete && isAdded()) {
            setProgress(true);

            // A separate thread is used because the blocking read of the subject would otherwise
            // run on the UI thread. Its onNext, for example from 20 to 30, starts the pipeline.
            new Thread(new Runnable() {
                @Override public void run() {
                    limit.onNext(limit.toBlockingObservable().first() + 10);
                }
            }).start();
        }
    }

    private void refreshPage() {
        // Unlike paging, refresh still runs once the last page is in, since new entries may have
        // come since.
        if (!inProgress && isAdded()) {
            setProgress(true);

            new Thread(new Runnable() {
                @Override public void run() {
                    // Re-emitting the same value makes combineLatest run the fetch again without
                    // changing the page size.
                    limit.onNext(limit.toBlockingObservable().first());
                }
            }).start();
        }
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        final TransactionHistoryEntry historyEntry = (TransactionHistoryEntry) l.getAdapter().getItem(position);
        // If the entry's address is already stored, the dialog edits that record by id. Otherwise
        // it opens to create a new one with the address filled in. An empty address opens no
        // dialog.
        final Address addressFromStore = addressDatabase.findByCryptoAddress(historyEntry.getAddress());
        if (!"".equals(historyEntry.getAddress())) {
            AddEditAddressDialogFragment dialogFragment = (addressFromStore == null)
                    ? AddEditAddressDialogFragment.createForNewAddressWithAddress(historyEntry.getAddress())
                    : AddEditAddressDialogFragment.createForAddress(addressFromStore.getId());
            dialogFragment.show(getFragmentManager(), TAG_DIALOG_CREATE_ADDRESS);
        }
    }

    private class Exchange implements Func1<List<TransactionHistoryEntry>, Observable<? extends List<ExchangedTransactionHistoryEntry>>> {
        /**
         * Each entry is converted with the first fiat value its exchange stream yields and is
         * wrapped with it. toList emits one list once every entry finishes, and an empty input
         * gives an empty list.
         */
        @Override public Observable<? extends List<ExchangedTransactionHistoryEntry>> call(List<TransactionHistoryEntry> entries) {
            return Observable.from(entries).flatMap(new Func1<TransactionHistoryEntry, Observable<? extends ExchangedTransactionHistoryEntry>>() {
                @Override public Observable<? extends ExchangedTransactionHistoryEntry> call(final TransactionHistoryEntry entry) {
                    return exchangeService.exchangeToCurrentFiat(entry.getMoney()).first().flatMap(new Func1<Money, Observable<ExchangedTransactionHistoryEntry>>() {
                        @Override public Observable<ExchangedTransactionHistoryEntry> call(Money money) {
                            return Observable.from(new ExchangedTransactionHistoryEntry(entry, money));
                        }
                    });
                }
            }).toList().first();
        }
    }

    private class PagingScrollListener implements AbsListView.OnScrollListener {
        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            // ignore
        }

        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True once the last visible row reaches the end. For example, 5 rows shown from index
            // 5 out of 10 gives 10 >= 10.
            boolean loadMore =
                    firstVisibleItem + visibleItemCount >= totalItemCount;

            // The total > 0 check stops an empty list, where 0 + 0 >= 0 holds, from triggering a
            // load.
            if (loadMore && totalItemCount > 0) {
                loadNextPage();
            }
        }
    }

    private void publishResult(List<ExchangedTransactionHistoryEntry> pending, List<ExchangedTransactionHistoryEntry> confirmed) {
        // The adapter is created on the first result. Later results swap its data, which keeps the
        // list's scroll position.
        if (transactionHistoryAdapter == null) {
            transactionHistoryAdapter = new TransactionHistoryAdapter(getActivity(), pending, confirmed, complete);
            setListAdapter(transactionHistoryAdapter);
        } else {
            transactionHistoryAdapter.swapData(pending, confirmed, complete);
        }
    }

    private static class ToLimit implements Func2<Integer, List<Address>, Integer> {
        /**
         * The address list serves only as a trigger, so it is discarded here.
         */
        @Override public Integer call(Integer limit, List<Address> addresses) {
            return limit;
        }
    }

    private static class Content {
        private final List<ExchangedTransactionHistoryEntry> pending;
        private final List<ExchangedTransactionHistoryEntry> confirmed;

        private Content(List<ExchangedTransactionHistoryEntry> pending, List<ExchangedTransactionHistoryEntry> confirmed) {
            // A null list becomes an empty one, so the size check in onSubscribe and the adapter
            // never see null.
            this.pending = pending == null ? Collections.<ExchangedTransactionHistoryEntry>emptyList() : pending;
            this.confirmed = confirmed == null ? Collections.<ExchangedTransactionHistoryEntry>emptyList() : confirmed;
        }
    }
}
