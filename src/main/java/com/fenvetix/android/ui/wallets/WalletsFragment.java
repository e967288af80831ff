/*
 * Shows the user's wallets and, on some brands, a total balance. When opened for picking, a tap
 * stores the chosen currency and closes the activity. onSubscribe joins two streams, the filtered
 * wallet list and the total in the selected fiat currency. Each combined value rebuilds the list
 * adapter on the main thread. A live flag tracks whether the data counts as current. It is cleared
 * on resume and on view destruction, and set or cleared by a broadcast receiver that exists
 * between onResume and onPause. The refresh button is shown whenever the data is not live, and
 * each redraw passes the flag on.
 */
package com.fenvetix.android.ui.wallets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.BrandConfig;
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
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.base.rx.SingleSubscriptionHandler;
import com.fenvetix.android.ui.view.TextView;
import com.fenvetix.android.ui.wallets.view.WalletTotalView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

import timber.log.Timber;

/**
 * Wallets fragment is responsible for the following tasks:
 * <ul>
 * <li>List of all non-empty wallets (crypto and fiat),</li>
 * <li>Picking a wallet from the list.</li>
 * </ul>
 */
public class WalletsFragment extends BaseListFragment {

    /**
     * Bundle key read in presentContent; a missing value is read as false.
     */
    public static final String ARG_TO_PICK = "ARG_TO_PICK";
    @Inject WalletsRepository walletsRepository;
    @Inject ExchangeService exchangeService;
    @Fiat
    @Inject CurrencyProvider selectedFiatCurrencyProvider;
    @Crypto
    @Inject CurrencyProvider selectedCryptoCurrencyProvider;
    @Inject WalletsService walletsService;
    /**
     * A new instance is registered on every onResume, and onPause unregisters that same instance.
     */
    ConnectivityChangeReceiver receiver;
    /**
     * Stays null until the menu is prepared; setLive copes with that.
     */
    private MenuItem btnRefresh;
    public void refresh() {
        super.refresh();
    }
    private final SingleSubscriptionHandler mainSubscriptionHandler = new SingleSubscriptionHandler(this);
    private WalletTotalView balanceSumView;
    /**
     * Read by presentContent on each emission, so a change here reaches the list only at the next
     * redraw.
     */
    private boolean live;
    private final Set<SingleSubscriptionHandler> handlers = new HashSet<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the two menu callbacks below are never called.
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wallet_fragment, menu);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        btnRefresh = menu.findItem(R.id.menu_item_refresh);
        // The item is looked up again on every preparation, so btnRefresh always points at the
        // current menu's item.
        btnRefresh.setActionView(R.layout.button_loading);
    }
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        getActivity().setTitle(R.string.title_account_summary);
        getListView().setDivider(null);

        // Adds up to three non-selectable headers. Two headers plus the total view sit above the
        // wallets when the total section is shown, otherwise only one.
        if (BrandConfig.isShowTotalSection()) {
            balanceSumView = createBalanceSumView();
            getListView().addHeaderView(createHeaderView(getString(R.string.wallets_total)), null, false);
            getListView().addHeaderView(balanceSumView, null, false);
        }


        getListView().addHeaderView(createHeaderView(getString(R.string.wallets_funds_available)), null,
                false);

        // The headers are added before the base setup and before any setListAdapter in
        // presentContent, because older ListView versions reject addHeaderView once an adapter is
        // set.
        super.onActivityCreated(savedInstanceState);

        setEmptyText(getString(R.string.no_wallets));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("************************** resuming Account Summary");

        IntentFilter filter = new IntentFilter();
        // This custom action carries data-update notices that the receiver checks for a url extra.
        filter.addAction("UPDATE_FIREBASE_VIEW");
        filter.addAction("android.net.wifi.STATE_CHANGE");

        receiver = new ConnectivityChangeReceiver();
        getActivity().registerReceiver(receiver, filter);
        // assume were offline to begin with
        setLive(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public Subscription onSubscribe() {
        // combineLatest waits until both streams have emitted once, then emits a new pair each
        // time either one changes. Work runs on the io scheduler, and the result comes back on the
        // main thread because presentContent touches views. Errors go to the base class handler.
        return Observable.combineLatest(observeWallets(), observeTotal(), new DataToContent()).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Action1<Content>() {
            @Override
            public void call(Content content) {
                presentContent(content, live);
            }
        }, getErrorHandler());
    }

    /**
     * Keeps the live field for the next redraw and shows the refresh button while not live. The
     * menu item is null until onPrepareOptionsMenu has run, so a call made earlier is caught and
     * ignored.
     */
    public void setLive(boolean live) {
        this.live = live;
        try {
            // The button is visible exactly when the data is not live.
            btnRefresh.setVisible(!live);
        } catch (NullPointerException e) {
            Timber.d("no refresh button to handle yet ");
        }
    }

    private Observable<Money> observeTotal() {
        // Each emission of the selected fiat currency starts a fresh total stream in that
        // currency. flatMap merges every started stream into a single output.
        return selectedFiatCurrencyProvider.observeCurrency().flatMap(new Func1<Currency, Observable<Money>>() {
            @Override
            public Observable<Money> call(Currency currency) {
                return walletsService.getTotalWalletBalanceObservable(selectedFiatCurrencyProvider.getCurrency());
            }
        });
    }

    private Observable<List<ExchangedWallet>> observeWallets() {
        // Each emitted list becomes one filtered list. Wallets with zero money are dropped, and so
        // is any wallet whose currency is in neither supported set. For example, with BTC 0.5, EUR
        // 0 and an unsupported currency at 3, only BTC 0.5 is left.
        return walletsService.getExchangedWallets()
                .flatMap(new Func1<List<ExchangedWallet>, Observable<? extends List<ExchangedWallet>>>() {
                    @Override public Observable<? extends List<ExchangedWallet>> call(List<ExchangedWallet> exchangedWallets) {
                        return Observable.from(exchangedWallets).filter(new Func1<ExchangedWallet, Boolean>() {
                            @Override public Boolean call(ExchangedWallet exchangedWallet) {
                                return !exchangedWallet.getMoney().isZero();
                            }
                        }).filter(new Func1<ExchangedWallet, Boolean>() {
                            @Override public Boolean call(ExchangedWallet exchangedWallet) {
                                return SupportedCurrencies.fiat().contains(exchangedWallet.getMoney().getCurrency()) ||
                                        SupportedCurrencies.crypto().contains(exchangedWallet.getMoney().getCurrency());
                            }
                        }).toList();
                    }
                });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Because headers were added, the ListView's adapter is a header-aware wrapper, so
        // position counts the headers. With the total section shown, position 3 is the first
        // wallet.
        Wallet selectedWallet = ((Wallet) l.getAdapter().getItem(position));
        Currency selectedCurrency = selectedWallet.getMoney().getCurrency();

        // The chosen currency is stored and the activity closes, returning control to whatever
        // started it.
        selectedCryptoCurrencyProvider.setCurrency(selectedCurrency);
        getActivity().finish();
    }

    private void presentContent(Content content, boolean live) {
        // Sorts the emitted list in place: crypto wallets first, and within each group by currency
        // name.
        Collections.sort(content.wallets, new CryptoAccountsFirstComparator());
        setListAdapter(
                new WalletsAdapter(getActivity(), content.wallets, getArguments().getBoolean(ARG_TO_PICK, false), live));

        if (BrandConfig.isShowTotalSection()) {
            Timber.d("~~~~~~~~~~~~wallet");
            // balanceSumView is non-null here as long as BrandConfig answers the same as it did in
            // onActivityCreated.
            Timber.d(balanceSumView.toString());
            Timber.d(content.toString());
            balanceSumView.showContent(content.total, live);
        }
    }

    private WalletTotalView createBalanceSumView() {
        // The ListView is passed only for layout parameters. attachToRoot is false because
        // addHeaderView does the attaching.
        return (WalletTotalView) getActivity().getLayoutInflater().inflate(R.layout.view_wallet_total_list_item,
                getListView(),
                false);
    }

    private View createHeaderView(final String headerTitle) {
        final View headerView = getActivity().getLayoutInflater().inflate(R.layout.view_header_item,
                getListView(),
                false);
        TextView header = (TextView) headerView.findViewById(R.id.header);
        header.setText(headerTitle);
        return headerView;
    }

    /**
     * Creates a wallet fragment. Can be configured via boolean parameter to represent if user is
     * picking a wallet (for example, during send money flow).
     *
     * @param toPick true if the is user selecting wallet, false otherwise.
     *
     * @return WalletsFragment fragment.
     */
    public static Fragment create(final boolean toPick) {
        final Bundle bundle = new Bundle();
        // presentContent reads this flag to tell the adapter the list is in picking mode.
        bundle.putBoolean(ARG_TO_PICK, toPick);
        final WalletsFragment walletsFragment = new WalletsFragment();
        walletsFragment.setArguments(bundle);
        return walletsFragment;
    }

    /**
     * Combines a list of wallets and money that represents total amount in user's balance into a
     * content.
     */
    private static class DataToContent implements Func2<List<ExchangedWallet>, Money, Content> {

        @Override
        public Content call(List<ExchangedWallet> wallets, Money total) {
            // combineLatest calls this once per emission to pair the latest list with the latest
            // total.
            return new Content(wallets, total);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the data stale; the button is shown, if it already exists.
        setLive(false);
    }
    /**
     * Representation of a content, which is containing list of wallets and total money stored in
     * user's wallet.
     */
    private static class Content {

        /**
         * This is the same list that presentContent sorts in place.
         */
        private final List<ExchangedWallet> wallets;
        private final Money total;

        private Content(List<ExchangedWallet> wallets, Money total) {
            this.wallets = wallets;
            this.total = total;
        }
    }

    /**
     * Short comparator that is used for comparing wallets, in order to put crypto currency
     * representations on top of the list.
     */
    private static class CryptoAccountsFirstComparator implements Comparator<Wallet> {

        @Override
        public int compare(Wallet first, Wallet second) {

            // Crypto currencies sort before fiat ones. A crypto wallet (isFiat false) against a
            // fiat wallet gives -1, and swapped gives 1. Two wallets in the same group are ordered
            // by comparing names as strings.
            if (first.getMoney().getCurrency().isFiat() && !second.getMoney().getCurrency().isFiat()) {
                return 1;
            } else if (!first.getMoney().getCurrency().isFiat() && second.getMoney().getCurrency().isFiat()) {
                return -1;
            } else {
                return first.getMoney().getCurrency().getName().compareTo(second.getMoney().getCurrency().getName());
            }
        }
    }


    /**
     * As an inner class, it writes the fragment's live field directly and then calls setLive to
     * update the button.
     */
    class ConnectivityChangeReceiver extends BroadcastReceiver {
        public ConnectivityChangeReceiver() {
            super();
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // Used only by the data-update branch.
            boolean isConnected = false;
            if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State networkState = ni.getState();
                // On CONNECTED the data is reloaded and marked live. Any state other than
                // CONNECTED or DISCONNECTED keeps live as it was, but the setLive call below still
                // reapplies the button's visibility.
                if (networkState == NetworkInfo.State.CONNECTED) {
                    Timber.d(".. connected");
                    refresh();
                    live = true;
                }
                if (networkState == NetworkInfo.State.DISCONNECTED) {
                    Timber.d(".. offline");
                    live = false;
                }
                setLive(live);
            } else if (intent.getAction().equals("UPDATE_FIREBASE_VIEW")) {
                // A data update alone never clears live. It only sets live to true, and only when
                // a network is connected and the url extra starts with /users/. An update without
                // a url extra changes nothing.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null active network counts as not connected.
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                isConnected = netInfo != null && netInfo.isConnected();
                String url = intent.getStringExtra("url");
                // only updates under /users/ mark the data as live
                if (isConnected && url != null && url.matches("^/users/.*")) {
                    live = true;
                    setLive(live);
                }

            }

        }
    }

}
