/*
 * Lists the user's wallets with a non-zero balance so one can be picked; tapping a row stores that
 * wallet's currency in the crypto CurrencyProvider and closes the activity. onSubscribe combines
 * the filtered wallet list with a total balance that is recomputed whenever the fiat currency
 * changes. It runs the work on the io scheduler and hands each result to presentContent on the
 * main thread. presentContent sorts crypto wallets first and then by name, installs a new
 * WalletsAdapter, and has the menu prepared again so the refresh item drops its loading view. The
 * ARG_TO_PICK argument set by create is passed through to the adapter.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.ExchangedWallet;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.debitcard.view.AccountPickerView;
import com.fenvetix.android.ui.view.TextView;
import com.fenvetix.android.ui.wallets.WalletsAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

import timber.log.Timber;

public class AccountPickerFragment extends BaseListFragment {
    @Inject
    WalletsRepository walletsRepository;
    @Inject
    ExchangeService exchangeService;
    /**
     * The Fiat-qualified provider only drives the total-balance stream.
     */
    @Fiat
    @Inject
    CurrencyProvider selectedFiatCurrencyProvider;
    /**
     * The Crypto-qualified provider receives the picked wallet's currency on a row click.
     */
    @Crypto
    @Inject
    CurrencyProvider selectedCryptoCurrencyProvider;
    @Inject
    WalletsService walletsService;
    /**
     * Looked up again each time the menu is prepared, so it always refers to the current menu's
     * item.
     */
    private MenuItem btnRefresh;
    private AccountPickerView accountPickerView;
    public static final String ARG_TO_PICK = "ARG_TO_PICK";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's menu callbacks are not called and the refresh item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This menu resource must contain menu_item_refresh, because onPrepareOptionsMenu looks
        // that item up.
        inflater.inflate(R.menu.wallet_fragment, menu);
    }

    /**
     * Runs each time the menu is prepared: the refresh item shows its loading action view only
     * until the list is there, and presentContent has the menu prepared again then.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        btnRefresh = menu.findItem(R.id.menu_item_refresh);
        if (getListAdapter() == null) {
            btnRefresh.setActionView(R.layout.button_loading);
        } else {
            btnRefresh.setActionView(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_refresh) {
            // Returning true marks the refresh click as handled, so the superclass never sees it.
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getActivity().setTitle(R.string.debitcard_select_account);
        getListView().setDivider(null);
        super.onActivityCreated(savedInstanceState);
        // The empty text is what shows when every wallet has a zero balance and the filtered list
        // arrives empty.
        setEmptyText(getString(R.string.no_wallets));
    }

    @Override
    public void onResume() {
        super.onResume();
        new IntentFilter();
    }

    @Override
    public Subscription onSubscribe() {
        // combineLatest emits nothing until both the wallet stream and the total stream have
        // emitted once; after that, each new value from either one produces a fresh Content.
        return Observable
                .combineLatest(
                        observeWallets(),
                        observeTotal(),
                        new DataToContent()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Content>() {
                            @Override
                            public void call(Content content) {
                                // Results from this subscription are always presented with live
                                // set to true.
                                presentContent(content, true);
                            }
                        },
                        getErrorHandler()
                );
    }

    private Observable<Money> observeTotal() {
        // Each currency emission starts a new total-balance stream for the provider's current
        // currency, and flatMap merges those streams into one.
        return selectedFiatCurrencyProvider.observeCurrency()
                .flatMap(new Func1<Currency, Observable<Money>>() {
                    @Override
                    public Observable<Money> call(Currency currency) {
                        return walletsService
                                .getTotalWalletBalanceObservable(selectedFiatCurrencyProvider.getCurrency());
                    }
                });
    }

    private Observable<List<ExchangedWallet>> observeWallets() {
        // Each emitted list is re-filtered to drop zero balances: for example, 0 BTC and 2 LTC
        // leave only the LTC wallet. An all-zero or empty list becomes an empty list, because
        // toList still emits on an empty source.
        return walletsService.getExchangedWallets()
                .flatMap(new Func1<List<ExchangedWallet>, Observable<? extends List<ExchangedWallet>>>() {
                    @Override
                    public Observable<? extends List<ExchangedWallet>> call(List<ExchangedWallet> exchangedWallets) {
                        return Observable.from(exchangedWallets)
                                .filter(new Func1<ExchangedWallet, Boolean>() {
                                    @Override
                                    public Boolean call(ExchangedWallet exchangedWallet) {
                                        return !exchangedWallet.getMoney().isZero();
                                    }
                                })
                                .toList();
                    }
                });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Timber.d("==================fragment onListItemClick");
        // The adapter is built from the ExchangedWallet list, and the Wallet comparator is
        // accepted for that list, so each row item is a Wallet.
        Wallet wallet = (Wallet) l.getAdapter().getItem(position);
        Currency selectedCurrency = wallet.getMoney().getCurrency();
        // The picked currency is passed back only through this provider; the activity then
        // finishes with no result intent.
        selectedCryptoCurrencyProvider.setCurrency(selectedCurrency);
        getActivity().finish();
    }

    private void presentContent(Content content, boolean live) {
        // Sorts the Content's list in place before it is handed to the adapter.
        Collections.sort(content.wallets, new CryptoAccountsFirstComparator());

        setListAdapter(new WalletsAdapter(
                getActivity(), content.wallets, getArguments().getBoolean(ARG_TO_PICK, false), live
        ));
        // Calling this prepares the menu again; now that a list adapter exists,
        // onPrepareOptionsMenu removes the loading action view.
        getActivity().supportInvalidateOptionsMenu();
    }

    private View createHeaderView(String headerTitle) {
        View headerView = getActivity().getLayoutInflater()
                .inflate(R.layout.view_header_item, getListView(), false);
        TextView textView = (TextView) headerView.findViewById(R.id.header);
        textView.setText(headerTitle);
        return headerView;
    }

    /**
     * The only path that sets arguments, which presentContent reads; the default is false if the
     * flag is missing.
     */
    public static Fragment create(boolean toPick) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_PICK, toPick);
        AccountPickerFragment accountPickerFragment = new AccountPickerFragment();
        accountPickerFragment.setArguments(bundle);
        return accountPickerFragment;
    }

    /**
     * Holds one combined emission: the filtered wallet list and the total balance.
     */
    private static class Content {
        private final List<ExchangedWallet> wallets;
        private final Money total;

        private Content(List<ExchangedWallet> wallets, Money total) {
            this.wallets = wallets;
            this.total = total;
        }

        /**
         * Removes matching wallets from the shared list itself and returns that same list; for
         * example, BTC, LTC, EUR becomes BTC, EUR.
         */
        public List<ExchangedWallet> filteredWallets() {

            Iterator<ExchangedWallet> it = wallets.iterator();
            while (it.hasNext()) {
                ExchangedWallet wallet = it.next();

                if (Arrays.asList("LTC", "NMC", "PPC", "STR").contains(wallet.getMoney().getCurrency().getCode())) {
                    it.remove();
                }
            }

            return wallets;
        }
    }

    /**
     * Combiner for combineLatest, pairing the latest wallet list with the latest total.
     */
    private static class DataToContent implements Func2<List<ExchangedWallet>, Money, Content> {

        @Override
        public Content call(List<ExchangedWallet> exchangedWallets, Money total) {
            return new Content(exchangedWallets, total);
        }
    }

    /**
     * Orders crypto wallets before fiat ones and sorts within each kind by currency name. For
     * example, lhs Bitcoin (crypto) against rhs Euro (fiat) returns -1, the reverse returns 1, and
     * two fiat currencies compare by name.
     */
    private static class CryptoAccountsFirstComparator implements Comparator<Wallet> {
        @Override
        public int compare(Wallet lhs, Wallet rhs) {
            if (rhs.getMoney().getCurrency().isFiat())
                if (!lhs.getMoney().getCurrency().isFiat())
                    return -1;
            if (lhs.getMoney().getCurrency().isFiat())
                if (!rhs.getMoney().getCurrency().isFiat())
                    return 1;
            return lhs.getMoney().getCurrency().getName().compareTo(rhs.getMoney().getCurrency().getName());
        }
    }

}
