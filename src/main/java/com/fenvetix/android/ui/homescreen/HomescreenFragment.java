/*
 * Shows the home screen's balance, ticker and total. It loads the server's currency settings, then
 * merges live wallet, ticker and total-balance streams into one Content that
 * HomescreenDataPresenter renders. onCreate builds the REST adapter that onSubscribe needs,
 * onViewCreated creates the presenter, and onResume registers a receiver that holds that
 * presenter, so this lifecycle order matters; onPause unregisters the same receiver. The receiver
 * marks data stale on Wi-Fi loss, calls refresh on reconnection, and flags the ticker or wallet as
 * live when an "UPDATE_FIREBASE_VIEW" broadcast names a matching path.
 */
package com.fenvetix.android.ui.homescreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.api.server.GeneralServerAPI;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.base.rx.CachedObservableDecorator;
import com.fenvetix.android.ui.buysellcurrency.BuySellCurrencyActivity;
import com.fenvetix.android.ui.homescreen.HomescreenDataPresenter.Content;
import com.fenvetix.android.ui.transactions.ReceiveMoneyActivity;
import com.fenvetix.android.ui.transactions.SendMoneyActivity;
import com.fenvetix.android.ui.wallets.WalletsActivity;

import javax.inject.Inject;

import retrofit.RestAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;
import rx.util.functions.Func4;

import timber.log.Timber;

public class HomescreenFragment extends BaseFragment {

	/**
	 * Filled by HomescreenFragment$$InjectAdapter.injectMembers; this class never assigns these
	 * fields itself.
	 */
	@Inject
	TickerService tickerService;
	/**
	 * The two providers have the same type and are told apart by the Crypto and Fiat qualifiers.
	 * Swapping the annotations would swap which currency drives the ticker and the total.
	 */
	@Crypto
	@Inject
	CurrencyProvider cryptoCurrencyProvider;
	@Fiat
	@Inject
	CurrencyProvider fiatCurrencyProvider;
	@Inject
	WalletsRepository walletsRepository;
	@Inject
	WalletsService walletsService;
	@Inject
	Cache cache;
	@Inject
	RemoteVerifyService verifyService;
	@Inject
	SharedPreferences sharedPreferences;
	@Inject
	RemoteServerAPI remoteServerAPI;

	/**
	 * Built once in onCreate and used only by updateCurrencyStatic, so onSubscribe must not run
	 * before onCreate.
	 */
	RestAdapter restCurrencyStatic;

	/**
	 * Replaced with a fresh instance on each resume; onPause unregisters whichever instance the
	 * last resume registered.
	 */
	ConnectivityChangeReceiver receiver;



	private HomescreenDataPresenter homescreenDataPresenter;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_homescreen, container, false);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is built over the fragment's root view. onResume hands it to the receiver,
		// so it must exist before the first resume.
		homescreenDataPresenter = new HomescreenDataPresenter(getView());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu is not invoked for the fragment.
		setHasOptionsMenu(true);
		initRestAdapter();
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The globe menu, and with it the market action, appears only when the brand enables the
		// world market.
		if (BrandConfig.isShowWorldMarket()){
			inflater.inflate(R.menu.globe, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_action_market) {
			// Opens the markets screen with no transition animation. The item is still passed to
			// super, and super's result is returned for every item.
			MarketsHomeActivity.start(getActivity());
			getActivity().overridePendingTransition(0, 0);
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(BrandConfig.getHomeTitle());
	}
	@Override
	public void onResume() {
		super.onResume();
		Timber.d("************************** resuming home");
		// One receiver listens for both the app's Firebase update broadcast and Wi-Fi state
		// changes.
		IntentFilter intentFilter = new IntentFilter("UPDATE_FIREBASE_VIEW");
		intentFilter.addAction("android.net.wifi.STATE_CHANGE");
		receiver  = new HomescreenFragment.ConnectivityChangeReceiver(homescreenDataPresenter);
		getActivity().registerReceiver(receiver, intentFilter);
		// Each resume starts with all sections marked stale until the receiver sets a section live
		// again.
		homescreenDataPresenter.setAllStale();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregisters the receiver from onResume. Pause and resume must stay paired, since Android
		// throws when unregistering a receiver that is not registered.
		getActivity().unregisterReceiver(receiver);
	}
	@Override
	public Subscription onSubscribe() {
		// The currency settings come first: the wallets are read only once the server's currencies
		// are registered, or those wallets are skipped as unsupported and left out of the total.
		// combineLatest then emits nothing until each of the four sources has emitted at least
		// once, so if the currency settings request fails, the whole screen fails through the
		// error handler. The result is cached under "homescreen_data".
		return AndroidObservable.fromFragment(this,
				CachedObservableDecorator.cache(
						updateCurrencyStatic().observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<CurrencyStaticResponse, Observable<Content>>() {
							@Override
							public Observable<Content> call(CurrencyStaticResponse currencyStaticResponse) {
								// The same settings are written again in DataToContent on every
								// combined emission, so each new wallet, ticker or total value
								// reapplies them.
								SupportedCurrencies.updateSettings(getActivity(), currencyStaticResponse, true);
								// The feeds deliver on Firebase's looper thread; observed on the main thread,
								// DataToContent rebuilds the currency map there, where the screens read it.
								return Observable.combineLatest(Observable.from(currencyStaticResponse), walletUpdates().observeOn(AndroidSchedulers.mainThread()),
										tickerUpdates().observeOn(AndroidSchedulers.mainThread()), totalBalanceUpdates().observeOn(AndroidSchedulers.mainThread()), new DataToContent());
							}
						}), cache, "homescreen_data")
		).subscribe(new PublishContentAction(), getErrorHandler());
	}

	private Observable<CurrencyStaticResponse> updateCurrencyStatic() {
		// Creates a new GeneralServerAPI proxy on every call, from the adapter built in onCreate.
		return restCurrencyStatic.create(GeneralServerAPI.class).currencyStatic();
	}

	private Observable<Wallet> walletUpdates() {
		return walletsService.getWalletForCurrentCurrencyObservable();
	}

	/**
	 * Each change of the crypto or fiat selection starts a new ticker stream for that pair;
	 * switchMap drops the earlier pair's stream.
	 */
	private Observable<TickerService.TickerData> tickerUpdates() {
		// combineLatest waits until both providers have emitted once. After that, a change to
		// either one produces a new pair: crypto A with fiat B, then a fiat change to C, gives A
		// with C.
		return Observable.combineLatest(cryptoCurrencyProvider.observeCurrency(), fiatCurrencyProvider.observeCurrency(), new Func2<Currency, Currency, CombinedCurrencies>() {
			@Override
			public CombinedCurrencies call(Currency crypto, Currency fiat) {
				return new CombinedCurrencies(HomescreenFragment.this, crypto, fiat);
			}
		}).switchMap(new Func1<CombinedCurrencies, Observable<? extends TickerService.TickerData>>() {
			@Override
			public Observable<? extends TickerService.TickerData> call(CombinedCurrencies currencies) {
				return tickerService.observeTickerData(currencies.crypto, currencies.fiat);
			}
		});
	}

	private Observable<WalletsService.MoneyWithTrend> totalBalanceUpdates() {
		// Each fiat change starts the total in that currency, as the ticker follows it.
		return fiatCurrencyProvider.observeCurrency().switchMap(new Func1<Currency, Observable<WalletsService.MoneyWithTrend>>() {
			@Override
			public Observable<WalletsService.MoneyWithTrend> call(Currency fiat) {
				return walletsService.getTotalWalletBalanceWithTrendObservable(fiat);
			}
		});
	}


	@OnClick(R.id.send_button)
	public void sendButtonAction() {
		Intent intent = new Intent(getActivity(), SendMoneyActivity.class);
		this.startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	@OnClick(R.id.receive_button)
	public void receiveButtonAction() {
		Intent intent = new Intent(getActivity(), ReceiveMoneyActivity.class);
		this.startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	@OnClick(R.id.buy_button)
	public void buyButtonAction() {
		Intent intent = new Intent(getActivity(), BuySellCurrencyActivity.class);
		// The intent carries "BUY" under "ACTION_PARA", plus the crypto and fiat selected at click
		// time; sellButtonAction differs only in passing "SELL".
		intent.putExtra("ACTION_PARA", "BUY");
		Currency cryptoCurrency = cryptoCurrencyProvider.getCurrency();
		Currency fiatCurrency = fiatCurrencyProvider.getCurrency();
		intent.putExtra("CRYPTO_CURRENCY", cryptoCurrency);
		intent.putExtra("FIAT_CURRENCY", fiatCurrency);
		this.startActivity(intent);
	}

	@OnClick(R.id.sell_button)
	public void sellButtonAction() {
		Intent intent = new Intent(getActivity(), BuySellCurrencyActivity.class);
		intent.putExtra("ACTION_PARA", "SELL");
		Currency cryptoCurrency = cryptoCurrencyProvider.getCurrency();
		Currency fiatCurrency = fiatCurrencyProvider.getCurrency();
		intent.putExtra("CRYPTO_CURRENCY", cryptoCurrency);
		intent.putExtra("FIAT_CURRENCY", fiatCurrency);
		this.startActivity(intent);
	}

	@OnClick(R.id.wallet_container)
	public void walletContainerClicked() {
		// Both the wallet area and the account-total area open the wallets screen in picking mode.
		WalletsActivity.startToPick(getActivity());
	}

	@OnClick(R.id.account_total_container)
	public void accountContainerClicked() {
		WalletsActivity.startToPick(getActivity());
	}


	/**
	 * The cast throws ClassCastException unless the fragment is hosted by MainActivity.
	 */
	@OnClick(R.id.ticker_container)
	public void tickerContainerClicked() {
		((MainActivity) getActivity()).showAlarmFragment();
	}

	private void initRestAdapter() {
		// Logging is turned off, and the base URL comes from the brand configuration, so each
		// brand fetches currency settings from its own endpoint.
		restCurrencyStatic = new RestAdapter.Builder()
				.setEndpoint(BrandConfig.getCurrencyURL())
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build();
	}

	/**
	 * Receives each Content on the main thread; the presenter renders it before showContent is
	 * called, while errors go to getErrorHandler instead.
	 */
	private class PublishContentAction implements Action1<Content> {
		@Override
		public void call(Content content) {
			homescreenDataPresenter.presentContent(content);
			showContent();
		}
	}

	/**
	 * Combines the latest value of each of the four sources into one Content. The currency
	 * response only reapplies settings and is left out of the Content, which holds the ticker
	 * rate, the wallet's money and the total.
	 */
	private class DataToContent implements Func4<CurrencyStaticResponse,Wallet, TickerService.TickerData, WalletsService.MoneyWithTrend, Content> {
		@Override
		public Content call(CurrencyStaticResponse currencyStaticResponse,Wallet wallet, TickerService.TickerData tickerExchangeRate, WalletsService.MoneyWithTrend total) {
			SupportedCurrencies.updateSettings(getActivity(), currencyStaticResponse,true);
			return new Content(tickerExchangeRate, wallet.getMoney(), total);
		}
	}

	class ConnectivityChangeReceiver extends BroadcastReceiver {

		/**
		 * Holds the presenter that was current at the resume that created this receiver.
		 */
		HomescreenDataPresenter homescreenDataPresenter;
		public ConnectivityChangeReceiver(HomescreenDataPresenter homescreenDataPresenter) {

			this.homescreenDataPresenter = homescreenDataPresenter;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			// Wi-Fi states other than CONNECTED and DISCONNECTED, such as connecting, change
			// nothing.
			if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

				NetworkInfo.State state = networkInfo.getState();
				if (state == NetworkInfo.State.CONNECTED) {
					Timber.d(".. connected");
					// refresh is the enclosing fragment's method, reachable because the receiver
					// is a non-static inner class.
					refresh();
				}
				if (state == NetworkInfo.State.DISCONNECTED) {
					Timber.d(".. offline");
					homescreenDataPresenter.setAllStale();
				}
			} else if (intent.getAction().equals("UPDATE_FIREBASE_VIEW")) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// A missing active network counts as offline, so Firebase updates that arrive then
				// leave every section as it is.
				boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
				if (isConnected) {
					// Paths under /fx/ refer to the ticker and paths under /users/ to the wallet;
					// any other path, or none, changes nothing.
					String url = intent.getStringExtra("url");
					// String.matches needs the whole string to match, hence the trailing .*:
					// "/fx/abc" sets the ticker live, "/users/abc" sets the wallet live, and "/fx"
					// with no slash after it matches neither.
					if (url != null && url.matches("^/fx/.*"))
						homescreenDataPresenter.setLive("ticker");
					else if (url != null && url.matches("^/users/.*"))
						homescreenDataPresenter.setLive("wallet");
				}
			}
		}
	}
}
