/*
 * Shows a receive address and its QR code for each supported crypto currency, with one pager page
 * per currency. onSubscribe emits the sorted currency list whenever the crypto currency provider
 * emits. onNewWallets then rebuilds the pager and selects the page for the argument currency or
 * the provider's current one. Selecting a page sets currentCurrency and queues an address request.
 * Requests run one at a time through executeNext and go through a disk cache and an in-memory
 * cache. Only a result for the currency still shown updates the address text, the QR code and the
 * share intent. The generate button drops the cached address and queues a request for a new one.
 */
package com.fenvetix.android.ui.transactions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator;
import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.fenvetix.android.data.api.server.wallet.WalletAddressService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.base.rx.CachedObservableDecorator;
import com.fenvetix.android.ui.misc.ViewVisibilityChanger;
import com.fenvetix.android.ui.qrcode.QrCodeToBitmap;
import com.fenvetix.android.ui.view.BetterViewAnimator;
import com.fenvetix.android.ui.view.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

public class ReceiveMoneyFragment extends BaseFragment {
    public static final String ARG_SELECTED_CURRENCY = "ARG_SELECTED_CURRENCY";
    /**
     * Cache keys join this prefix with a currency code: a currency with code ABC gets
     * "address_for_currency ABC". The disk cache and the in-memory cache both use the same key.
     */
    private static final String CACHE_KEY_ADDRESS = "address_for_currency ";
    @InjectView(R.id.qr_code_view)
    ImageView qrCodeView;
    @InjectView(R.id.wallets_pager)
    ViewPager walletsPager;
    @InjectView(R.id.receive_address_view)
    TextView receiveAddressView;
    @InjectView(R.id.receive_generate_address_button)
    View generateAddressButton;
    @InjectView(R.id.view_animator)
    BetterViewAnimator viewAnimator;
    @Inject
    WalletsService walletsService;
    @Inject
    WalletAddressService walletAddressService;
    @Inject
    Cache cache;
    @Inject
    DiskCacheOperator diskCache;
    @Crypto
    @Inject
    CurrencyProvider currencyProvider;
    /**
     * The list backing the pager, and the same object handed to PagerAdapter. Page positions index
     * directly into it.
     */
    private List<Currency> currencies;
    /**
     * The currency of the selected page. Address results for any other currency are compared
     * against it and ignored.
     */
    private Currency currentCurrency;
    private MenuItem menuItemShare;
    /**
     * Stays null until the first non-null address arrives, so shareAddress does nothing before
     * then.
     */
    private Intent shareIntent;
    /**
     * The head is the request in flight; later ones wait until it delivers an address or fails.
     */
    private Queue<WalletRequest> addressRequestQueue = new LinkedList<>();
    /**
     * Holds the subscription of the request started most recently; onDestroyView unsubscribes it.
     */
    private Subscription addressSubscription;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receive_btc, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.title_receive_money);

        walletsPager.setOnPageChangeListener(new OnPageChangedListener());
    }

    @Override
    public Subscription onSubscribe() {
        // combineLatest pairs the fixed currency list with each currency the provider emits and
        // keeps only the list. A provider emission therefore triggers a rebuild and reselection,
        // while its value is discarded here.
        return Observable.combineLatest(
                Observable.from(SupportedCurrencies.crypto()).toList(),
                currencyProvider.observeCurrency(),
                new Func2<List<Currency>, Currency, List<Currency>>() {
                    @Override
                    public List<Currency> call(List<Currency> currencies, Currency currency) {
                        return currencies;
                    }
                })
                .map(new Func1<List<Currency>, List<Currency>>() {
                    @Override
                    public List<Currency> call(List<Currency> currencies) {
                        // Sorts in place with Currency.ComparatorByCode. The same list object is
                        // sorted again on every emission.
                        Collections.sort(currencies, new Currency.ComparatorByCode());
                        return currencies;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Currency>>() {
                    @Override
                    public void call(List<Currency> wallets) {
                        onNewWallets(wallets);
                    }
                }, getErrorHandler());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.receive_money_framgent, menu);

        menuItemShare = menu.findItem(R.id.menu_item_share);

        menuItemShare.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                shareAddress();
                return true;
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.receive_generate_address_button)
    void onGenerateAddressButtonClicked() {

        // Removes the current currency's address from the in-memory cache before asking the
        // service for a new one. Only this cache is cleared here; the disk cache is left as it is.
        cache.removeFromCache(getWalletCacheKey(currentCurrency));

        obtainNewAddress(currentCurrency);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.qr_code_view)
    void onQrCodeViewClicked() {
        shareAddress();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.receive_address_view)
    void onReceiveAddressViewClicked() {
        shareAddress();
    }

    private void shareAddress() {
        if (shareIntent != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_address)));
        }
    }

    private void onNewWallets(List<Currency> wallets) {

        // An empty list shows the empty child, and the pager, currencies and address are left
        // untouched.
        viewAnimator.setDisplayedChildId(wallets.isEmpty() ? R.id.empty : R.id.content);

        if (wallets.isEmpty()) {
            showContent();
        } else {
            currencies = wallets;
            walletsPager.setAdapter(new PagerAdapter(getChildFragmentManager(), wallets));

            int index;
            // An explicit currency argument takes precedence over the provider's current currency.
            // A code that is not in the list falls back to page 0.
            if (getArguments() != null && getArguments().containsKey(ARG_SELECTED_CURRENCY)) {
                index = findWalletWithCurrency(getArguments().getString(ARG_SELECTED_CURRENCY));
            } else {
                index = findWalletWithCurrency(currencyProvider.getCurrency().getCode());
            }

            walletsPager.setCurrentItem(index);

            showCurrentCurrency(wallets.get(index));

            showContent();
        }
    }

    private int findWalletWithCurrency(String currency) {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).getCode().equals(currency)) {
                return i;
            }
        }

        // No match selects the first page. onNewWallets never calls this with an empty list, so
        // index 0 always exists there.
        return 0;
    }

    private void showCurrentCurrency(Currency currency) {
        getActivity().setTitle(getString(R.string.title_receive_money) + " " + currency.getName());

        currentCurrency = currency;
        // Every page selection queues a request, even for a currency that was already requested.
        obtainAddress(currency);
    }

    private void obtainAddress(Currency currency) {

        Observable<String> observable = walletAddressService.getAddressForWallet(currency);

        WalletRequest request = new WalletRequest(currency, observable);

        // An empty queue means no request is running, so this one starts at once. Otherwise it
        // waits until an earlier request finishes. For example, selecting A and then B quickly
        // queues [A, B], and B starts when A delivers or fails.
        if (addressRequestQueue.isEmpty()) {
            addressRequestQueue.add(request);
            executeNext(request);
        } else {
            addressRequestQueue.add(request);
        }
    }

    /**
     * Uses the same queueing as obtainAddress, but the service call asks for a new address instead
     * of the existing one.
     */
    private void obtainNewAddress(Currency currency) {

        Observable<String> observable = walletAddressService.getNewAddressForWallet(currency);

        WalletRequest request = new WalletRequest(currency, observable);

        if (addressRequestQueue.isEmpty()) {
            addressRequestQueue.add(request);
            executeNext(request);
        } else {
            addressRequestQueue.add(request);
        }
    }

    public boolean deviceIsConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network. executeNext passes this flag to the disk
        // cache.
        return networkInfo != null && networkInfo.isConnected();
    }

    private void executeNext(final WalletRequest walletRequest) {
        // peek returns null on an empty queue, which ends the chain of requests.
        if (walletRequest != null) {

            // The button stays disabled while a request runs. onAddressArrived enables it again.
            generateAddressButton.setEnabled(false);

            // The disk cache wraps the service observable under the currency key and is told
            // whether the device is online. The in-memory cache then wraps that result under the
            // same key.
            Observable<String> diskCached = diskCache.cacheWithoutSubscriptionIfInCache(
                    getWalletCacheKey(walletRequest.currency), walletRequest.observable,
                    String.class, deviceIsConnected());
            Observable<String> activityCached = CachedObservableDecorator.cacheWithoutSubscriptionIfInCache(
                            diskCached, cache, getWalletCacheKey(walletRequest.currency));

            addressSubscription = activityCached
                    .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String address) {
                            // The request is removed and the next one started before any UI
                            // update, so the chain continues even when this result is ignored.
                            // Starting the next request also replaces addressSubscription.
                            addressRequestQueue.remove(walletRequest);
                            executeNext(addressRequestQueue.peek());

                            // A result for a currency the user has since paged away from is
                            // dropped here.
                            if (currentCurrency.equals(walletRequest.currency)) {
                                onAddressArrived(address);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request leaves the queue too, so the next one can start.
                            addressRequestQueue.remove(walletRequest);
                            executeNext(addressRequestQueue.peek());
                            getErrorHandler().call(throwable);
                        }
                    });
        }
    }

    /**
     * The address request in flight ends with the view, and the ones queued behind it are dropped;
     * a new view asks for its address again.
     */
    @Override
    public void onDestroyView() {
        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }
        addressRequestQueue.clear();
        super.onDestroyView();
    }

    private String getWalletCacheKey(Currency currency) {
        return CACHE_KEY_ADDRESS + currency.getCode();
    }

    private void onAddressArrived(String address) {
        generateAddressButton.setEnabled(true);

        ViewVisibilityChanger.createFor(qrCodeView).applyGone().unless(address != null);

        setShareContent(address);

        if (address != null) {
            receiveAddressView.setText(address);

            // Settings are looked up by currency code. When a URL prefix exists, the QR code
            // encodes the prefix followed by the address, while the text view shows the bare
            // address.
            CurrencyStaticResponse.CurrencySettings currencySettings =
                    SupportedCurrencies.allSettings().get(currentCurrency.getCode());

            if (currencySettings != null && currencySettings.getUrlPrefix() != null) {
                generateQRCode(currencySettings.getUrlPrefix() + address);
            } else {
                generateQRCode(address);
            }
        } else {
            receiveAddressView.setText(getString(R.string.address_not_available));
        }
    }

    private void setShareContent(String address) {
        // Depends on onCreateOptionsMenu having run, because menuItemShare is assigned there.
        menuItemShare.setVisible(address != null);

        if (address != null) {
            shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, address);
        }
    }

    private class OnPageChangedListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The position maps straight into currencies, the same list the adapter pages over.
            showCurrentCurrency(currencies.get(position));
        }
    }

    /**
     * The code stored here is read back in onNewWallets to choose the first page shown.
     */
    public static Fragment createForWallet(String currency) {
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_CURRENCY, currency);
        Fragment fragment = new ReceiveMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void generateQRCode(String address) {
        // The size in pixels comes from the qr_code_size dimension, and the bitmap replaces the
        // image in qrCodeView.
        QrCodeToBitmap.shareTextObservable(address, getResources()
                .getDimensionPixelSize(R.dimen.qr_code_size))
                .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                qrCodeView.setImageBitmap(bitmap);
                            }
                        }
                );
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        private final List<Currency> currencies;

        public PagerAdapter(FragmentManager fm, List<Currency> currencies) {
            super(fm);
            this.currencies = currencies;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the child fragment manager has no
            // fragment for that position yet.
            return ReceiveSelectedWalletFragment.create(currencies.get(position));
        }

        @Override
        public int getCount() {
            return currencies.size();
        }
    }


    /**
     * Pairs a currency with its pending address observable. equals is not overridden, so queue
     * removal matches the exact instance.
     */
    private static class WalletRequest {
        private final Currency currency;
        private final Observable<String> observable;

        private WalletRequest(Currency currency, Observable<String> observable) {
            this.currency = currency;
            this.observable = observable;
        }
    }
}
