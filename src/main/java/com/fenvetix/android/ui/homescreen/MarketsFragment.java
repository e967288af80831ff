/*
 * Shows a market board for the current crypto and fiat pair. It has a list of markets, a detail
 * box for the selected one, a rotating news headline, and either a login box or the user's
 * balances, chosen by the caller argument. onCreate reads the caller and builds three Retrofit
 * adapters. onSubscribe combines the currency list, three wallet streams and a trigger subject,
 * fetches market data for the chosen pair, caches it in contentCached, and calls publishResult to
 * fill the list and the details. Each result or failure starts a CountDownTimer whose finish
 * pushes the trigger again, so data is polled every POLLING_MARKET_PERIOD milliseconds. onPause
 * cancels the timer, and onResume and the refresh menu item push the trigger at once.
 */
package com.fenvetix.android.ui.homescreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.api.firebase.FirebaseDataRepository;
import com.fenvetix.android.data.api.server.GeneralServerAPI;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse;
import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse.MarketDataItem;
import com.fenvetix.android.data.api.server.model.news.NewsRequest;
import com.fenvetix.android.data.api.server.model.news.NewsResponse;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment;
import com.fenvetix.android.ui.register.ConfirmRegistrationActivity;
import com.fenvetix.android.ui.register.CreateAccountActivity;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.LanguagePreferences;
import com.fenvetix.android.ui.view.AnimationListener;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RestAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func5;

import timber.log.Timber;

/**
 * The mode is fixed once, in onCreate, from ARG_CALLER. Every branch on caller compares against
 * the literal strings ACTIVITY_NOT_LOGIN and ACTIVITY_MAIN.
 */
public class MarketsFragment extends BaseListWithLoadProgressFragment {

    public static final String ARG_CALLER = "ARG_CALLER";
	private static final String DEFAULT_MARKET = "ANX";

    private static final String ARG_FOR_ADDRESS_SELECTION = "ARG_FOR_ADDRESS_SELECTION";
    private static final String KEY_POSITION = "position";
	private static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";
	private static final int REQUEST_CRYPTO_CURRENCY = 3;

	/**
	 * 1 min = 60000
	 */
	private static final int POLLING_MARKET_PERIOD = 30000;

	@Inject
	RemoteServerAPI remoteServerAPI;

	/**
	 * The three adapters are built by initRestAdapter in onCreate, each on its own BrandConfig
	 * endpoint, and are null before then.
	 */
	RestAdapter restNews;

	RestAdapter restMarketTicker;

	RestAdapter restCurrencyStatic;

	/**
	 * Gives the currency code for the crypto wallet in login-box mode; the Fiat provider below
	 * does the same for the fiat side.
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
	TickerService tickerService;
	@Inject
	FirebaseDataRepository firebaseDataRepository;
	@Inject
	LanguagePreferences languagePreferences;

	/**
	 * Set by MarketsFragment$$ViewInjector.inject and nulled by its reset, so these are usable
	 * only while the view exists.
	 */
	@InjectView(R.id.markets_icon)
	ImageView marketIconView;
	@InjectView(R.id.markets_name)
	TextView marketNameView;
	@InjectView(R.id.markets_timestamp)
	TextView marketTimestampView;
	@InjectView(R.id.markets_last_price)
	TextView marketLastPriceView;
	@InjectView(R.id.markets_bid_price)
	TextView marketBidPriceView;
	@InjectView(R.id.markets_ask_price)
	TextView marketAskPriceView;
	@InjectView(R.id.markets_spread)
	TextView marketSpreadView;
	@InjectView(R.id.markets_volume)
	TextView marketVolumeView;

	@InjectView(R.id.markets_crypto_button)
	Button marketCryptoButton;
	@InjectView(R.id.markets_fiat_button)
	Button marketFiatButton;

	@InjectView(R.id.login_wrapper)
	View loginWrapper;
	@InjectView(R.id.market_funds_box)
	View balanceWrapper;
	@InjectView(R.id.login_button)
	Button loginButton;

	@InjectView(R.id.register_button)
	Button registerButton;

	@InjectView(R.id.news_wrapper)
	LinearLayout newsWrapper;

	@InjectView(R.id.txt_news)
	TextView newTxt;

	@InjectView(R.id.markets_balance_crypto)
	TextView balanceCrypto;
	@InjectView(R.id.markets_balance_fiat)
	TextView balanceFiat;
	@InjectView(R.id.markets_balance_crypto_currency)
	TextView balanceCryptoCurrency;
	@InjectView(R.id.markets_balance_fiat_currency)
	TextView balanceFiatCurrency;
	@InjectView(R.id.volumeRow)
	TableRow volumeRow;

	/**
	 * Built in initAnimation. Each listener starts the other animation, so the headline slides in
	 * and out in a loop.
	 */
	Animation animationSlideIn;
	Animation animationSlideOut;

	/**
	 * Created holding true, so the first subscription to the combined stream fetches at once; each
	 * later onNext(true) asks the live stream for another fetch.
	 */
	private BehaviorSubject<Boolean> triggerGetNewMarketDataSubject;
	/**
	 * The last published result; publishResult and list clicks read it. It starts with a null
	 * response, which publishResult shows as an empty list.
	 */
	private Content contentCached;

	/**
	 * Only one timer runs at a time, because startTimer cancels the previous one before making a
	 * new one.
	 */
	private CountDownTimer countDownTimer;

	/** Shows each news headline for its time; emptied when the view goes. */
	private final Handler newsHandler = new Handler();

	/** The shown pair's balances, followed until the next fetch or until the view goes. */
	private final CompositeSubscription balanceSubscriptions = new CompositeSubscription();

	/**
	 * Captured in onPrepareOptionsMenu. Until then it is null, and setProgress changes nothing,
	 * not even inProgress.
	 */
	private MenuItem btnRefresh;
	/**
	 * True while the refresh item shows the loading view; getNewData ignores refresh taps then.
	 */
	private boolean inProgress = false;

	/** Set once an error has ended the market stream; the next poll or refresh subscribes anew. */
	private boolean streamEnded = false;

	/**
	 * Holds the name of the market shown in the details box; selectedMarket below holds its list
	 * index. onCreate starts them at DEFAULT_MARKET and 0, and publishResult may replace both.
	 */
	private String selectedMarketName;
	private int selectedMarket;

	/**
	 * Check if current Activity is ACTIVITY_NOT_LOGIN or
	 * ACTIVITY_MAIN
	 * ACTIVITY_NOT_LOGIN : showing login box
	 * ACTIVITY_MAIN : showing (current - default wallet) selector
	 */
	private String caller;
	/**
	 * Index of the next headline to show; the slide-in listener advances it and wraps it to 0
	 * after the last one.
	 */
	private int currentNew = 0;

	/**
	 * The value is stored as ARG_CALLER. Callers pass
	 * "ACTIVITY_NOT_LOGIN" or "ACTIVITY_MAIN" to choose login-box mode or balance mode.
	 */
	public static Fragment create(String caller) {
		// onCreate reads this value back; any other key set here would not affect the mode.
		Bundle args = new Bundle();
		args.putString(ARG_CALLER, caller);

        MarketsFragment fragment = new MarketsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.d(".......................................................createView");
		// Only inflates the layout; the mode-dependent visibility is applied afterwards in
		// onCreateView.
		return inflater.inflate(R.layout.fragment_markets, container, false);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // onCreate runs before onCreateView, so caller is already set here. If the Bundle was
        // missing, caller is empty and the balance box shows. The view fields are used right after
        // super.onCreateView, so they must be bound by then.
        if(caller.equals("ACTIVITY_NOT_LOGIN")){
            loginWrapper.setVisibility(View.VISIBLE);
            balanceWrapper.setVisibility(View.GONE);

        }else{
            loginWrapper.setVisibility(View.GONE);
            balanceWrapper.setVisibility(View.VISIBLE);
        }

		// Volume row visibility depends only on the brand setting, not on caller.
		volumeRow.setVisibility(BrandConfig.isShowVolumeMarket() ? View.VISIBLE : View.GONE);

        return v;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.world_markets);
		setEmptyText(getString(R.string.market_data_not_available));
        // initAnimation must run before getNews, because the news callback starts
        // animationSlideIn.
        initAnimation();
		getNews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Timber.d("created!!!!!!!!");
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		/**
		 * Check if current Activity is ACTIVITY_NOT_LOGIN or
		 * ACTIVITY_MAIN
		 */

		try {
			// getString with a default returns ACTIVITY_NOT_LOGIN when the key is absent, as with
			// newInstance or createForAddressSelection. Only a missing Bundle throws here. The
			// empty caller then matches neither string: wallets come from walletsService, as in
			// the logged-in mode, but balances are not fetched.
			caller = getArguments().getString(ARG_CALLER, "ACTIVITY_NOT_LOGIN");
		}catch (NullPointerException e){
			caller = "";
		}

		// The adapters must exist before onSubscribe or getNews uses them.
		initRestAdapter();

		triggerGetNewMarketDataSubject = BehaviorSubject.create(true);
        selectedMarket = 0;
		selectedMarketName = MarketsFragment.DEFAULT_MARKET;

        // Gives publishResult and the error path a value to show before the first fetch; the
        // wallets use the default crypto and fiat currencies.
        contentCached = new Content(null,new Wallet(SupportedCurrencies.cryptoDefault),new Wallet(SupportedCurrencies.fiatDefault));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops polling while paused; onResume restarts it by triggering a fetch at once.
		resetCountdown();
	}

	@Override
	public void onResume() {
		super.onResume();
		triggerGetNewMarketData();
	}

	@Override
	public void onDestroyView() {
		// A headline's next slide-out, or a balance, would reach the view after it is gone; a
		// balance still followed would be read with the next user's token, and refused.
		newsHandler.removeCallbacksAndMessages(null);
		balanceSubscriptions.clear();
		super.onDestroyView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.refresh, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Kept for setProgress; any progress requested before this point is not shown.
		btnRefresh = menu.findItem(R.id.menu_item_refresh);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_item_refresh) {
			// Goes through getNewData, so a tap while a fetch is shown as running is dropped.
			getNewData();
		}

		return super.onOptionsItemSelected(item);
	}

	private void getNewData() {
		// isAdded stops a tap that arrives after the fragment has left its activity.
		if (!inProgress && isAdded()) {
			triggerGetNewMarketData();
		}
	}

	/**
	 * combineLatest emits once all five sources have emitted, then again whenever any one does. So
	 * a wallet change and a trigger both lead to a new fetch. Each emission maps to an inner
	 * Observable of Content, which the identity flatMap merges, so results arrive in the order
	 * their fetches finish. Work is subscribed on the io scheduler, and results are handled on the
	 * main thread.
	 */
	@Override
	public Subscription onSubscribe() {

		/*
		 * Combine 5 observables: 1. update currency 2. currentCryptoWallet 3.
		 * currentFiatWallet 4. currentDefaultWallet 5. triggerGetNewMarketData
		 */

		return Observable.combineLatest(updateCurrencyStatic(),currentCryptoWallet(),currentFiatWallet(),currentDefaultWallet(),
				triggerGetNewMarketDataSubject,new Func5<CurrencyStaticResponse, Wallet, Wallet, Wallet, Boolean, Observable<Content>>(){
			@Override
			public Observable<Content> call(CurrencyStaticResponse currencyStaticResponse, Wallet cryptoWallet, Wallet fiatWallet, Wallet defaultWallet, Boolean aBoolean) {
				// Updates the app-wide supported currencies from the fetched list before the
				// wallet currencies are compared below.
				SupportedCurrencies.updateSettings(getActivity(), currencyStaticResponse, true);

				// Picks the quote wallet. If the crypto wallet holds the default crypto currency,
				// the pair is crypto wallet against fiat wallet; otherwise it is crypto wallet
				// against the default wallet.
				final Wallet wallet = cryptoWallet.getMoney().getCurrency().equals(SupportedCurrencies.getByCode(SupportedCurrencies.cryptoDefault))
						? fiatWallet
						: defaultWallet;

				return           observeMarkets(cryptoWallet.getMoney().getCurrency(), wallet.getMoney().getCurrency()).flatMap(new Func1<MarketDataGetResponse, Observable<Content>>() {
                    @Override
                    public Observable<Content> call(MarketDataGetResponse getResponse) {
                        // Setting the cache here too means a later failure in this inner stream,
                        // caught by onErrorReturn, hands on the newest pair.
                        contentCached = new Content(getResponse, cryptoWallet, wallet);
                        // Wraps the one Content in a single-item Observable.
                        return Observable.from(contentCached);
                    }
                }).onErrorReturn(new Func1<Throwable, Content>() {
                    @Override
                    public Content call(Throwable throwable) {
                        // A failed fetch hands on the cached content, so the stream and its polling
                        // go on.
                        return contentCached;
                    }
                });

			}
		}).flatMap(new Func1<Observable<Content>, Observable<Content>>(){
			@Override
			public Observable<Content> call(Observable<Content> contentObservable) {
				return contentObservable;
			}
		}).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Action1<Content>(){
			@Override
			public void call(Content content) {
				contentCached = content;
				// Each result, or the cached content after a failed fetch, arms the next poll.
				startTimer(POLLING_MARKET_PERIOD);

				// Balances are followed only in ACTIVITY_MAIN mode; in login-box mode the balance
				// box is hidden.
				if(caller.equals("ACTIVITY_MAIN")){
					getAllAvailableBalance();
				}

				publishResult();
			}
		},new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Errors come from the currency call and from the data feed alike.
				// Re-publishes the cached content so the progress spinner is cleared after a
				// failure. The error has ended the stream, so polling goes on with a new one.
				publishResult();
				// triggerGetNewMarketData checks this flag on the next poll and calls refresh
				// instead of pushing the subject.
				streamEnded = true;
				startTimer(POLLING_MARKET_PERIOD);
			}
		});
	}

    /**
     * Login-box mode emits one fixed wallet in the provider's currency without asking for a
     * balance; otherwise the wallet comes from walletsService.
     */
    private Observable<Wallet> currentCryptoWallet() {
		Timber.d("-=-=-=-=-=-==-=-=-=-");
		Timber.d(caller);
        return caller.equals("ACTIVITY_NOT_LOGIN")
                ? Observable.from(new Wallet(cryptoCurrencyProvider.getCurrency().getCode()))
                : walletsService.getAvailableBalanceForCurrentCurrencyObservable();
    }

	private Observable<Wallet> currentFiatWallet() {
		return caller.equals("ACTIVITY_NOT_LOGIN")
				? Observable.from(new Wallet(fiatCurrencyProvider.getCurrency().getCode()))
				: walletsService.getAvailableBalanceForCurrentFiatCurrencyObservable();
	}

	/**
	 * In login-box mode this default wallet holds the default crypto currency.
	 */
	private Observable<Wallet> currentDefaultWallet(){
		return caller.equals("ACTIVITY_NOT_LOGIN")
				? Observable.from(new Wallet(SupportedCurrencies.cryptoDefault))
				: walletsService.getWalletDefaultObservable();
	}

	private Observable<MarketDataGetResponse> observeMarkets(Currency fromCurrency, Currency toCurrency) {
		// A new service proxy is created from the ticker adapter on each fetch.
		GeneralServerAPI generalServerAPI = restMarketTicker.create(GeneralServerAPI.class);
		// The pair symbol is the two codes joined: codes AAA and BBB request AAABBB.
		return  generalServerAPI.getMarketData(fromCurrency.getCode()+toCurrency.getCode());
	}

	/**
	 * No market fetch happens until this emits, because combineLatest waits for every source.
	 */
	private Observable<CurrencyStaticResponse> updateCurrencyStatic() {
        GeneralServerAPI generalServerAPI = restCurrencyStatic.create(GeneralServerAPI.class);
        return generalServerAPI.currencyStatic();
	}

	private void triggerGetNewMarketData() {
		// Progress is shown first, so the refresh item shows the loading view until publishResult
		// clears it.
		setProgress(true);
		if (streamEnded) {
			streamEnded = false;
			refresh();
		} else {
			triggerGetNewMarketDataSubject.onNext(true);
		}
	}

	private void setProgress(boolean val) {

		if (btnRefresh != null) {

			if (val) {
				btnRefresh.setActionView(R.layout.button_loading);
			} else {
				btnRefresh.setActionView(null);
			}

			inProgress = val;
		}
	}

	@Override
	public void onListItemClick(ListView l,View v,int position,long id){
		super.onListItemClick(l,v,position,id);
		Timber.d("Market list item clicked " + String.valueOf(position));
		// A tap on the market already shown does nothing. Any other tap becomes the selection and
		// republishes. position indexes contentCached's market list, the one last given to the
		// adapter.
		if(selectedMarket!=position){
			selectedMarket = position;
			// Only the name is kept. publishResult looks it up in the data map and recomputes
			// selectedMarket from the item found.
			selectedMarketName = (contentCached.getResponse().getMarketList().get(position)).getMarket();
			Timber.d(selectedMarketName);
			publishResult();
		}
	}

	@OnClick(R.id.markets_crypto_button)
	void onCryptoCurrencyClicked() {
		CryptoCurrencySettingsActivity.start(getActivity());
	}

	@OnClick(R.id.markets_fiat_button)
	void onFiatCurrencyClicked() {
		BaseCurrencySettingsActivity.start(getActivity(), true);
	}

	@OnClick(R.id.login_button)
	void onLoginClicked() {
		// Login goes back to the previous screen through the back action; no activity is started
		// here.
		getActivity().onBackPressed();
	}

	@OnClick(R.id.register_button)
	void onRegisterClicked() {
		registerOrConfirmCode();
	}

	@OnClick(R.id.news_wrapper)
	void onNewsClicked(){
		// The tag is set by getNews's callback, so it is null until the first news response. A
		// response with no news opens nothing.
		NewsResponse response = (NewsResponse) newTxt.getTag();

		if(response!=null){
			if(response.getNews().size()>0){
				Intent i = new Intent(getActivity(), NewsActivity.class);
				// The whole response is sent as JSON, so NewsActivity receives every headline, not
				// just the one shown.
				i.putExtra(NewsActivity.ARG_NEWS,  new Gson().toJson(newTxt.getTag()));
				startActivity(i);
			}
		}
	}

	static MarketsFragment newInstance(int num) {
		MarketsFragment f = new MarketsFragment();

		// Supply num input as an argument.
		Bundle args = new Bundle();
		// Only KEY_POSITION is stored. onCreate reads ARG_CALLER alone, so this fragment runs in
		// login-box mode.
		args.putInt(KEY_POSITION, num);
		f.setArguments(args);

		return f;
	}

	static String getTitle(Context context, int position) {
		// position is zero-based: position 0 formats as 1.
		return String.format(context.getString(R.string.total_colon), position+1);
	}

	/**
	 * Get icon defined for market
	 */
    public static Drawable marketIconDrawable(String marketName, Context ctx) {
        Drawable image;
        try {
            // Looks up the drawable markets_ plus the lower-cased name; a market named ABC gives
            // markets_abc. A missing name gives id 0, and getDrawable(0) throws NotFoundException,
            // which falls back to the help icon.
            int resId = ctx.getResources().getIdentifier("markets_" + marketName.toLowerCase(), "drawable", ctx.getPackageName());
            image = ctx.getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            Timber.d("=== Couldn't find icon for " + marketName);
            image = ctx.getResources().getDrawable(R.drawable.help_circle);
        }

        return image;
    }

	private void publishResult() {

	    // response is null until the first fetch succeeds; an error before then shows the
	    // empty list.
	    MarketDataGetResponse response = contentCached.getResponse();
		List<MarketDataItem> marketList = response == null ? new ArrayList<MarketDataItem>() : response.getMarketList();
		Timber.d("============ publish @ " + String.valueOf(response == null ? null : response.getTimestamp()));
		Timber.d("Size of marketList="+marketList.size());

		try {
			// An empty list still gets an empty adapter. The pair buttons then show the
			// BrandConfig default currency names, not the wallets' currencies.
			if (marketList.size() <= 0) {
				Timber.d("Empty market list returned");
				setListAdapter(new MarketsListAdapter(getActivity(), new ArrayList<MarketDataItem>(), true, true));
				marketCryptoButton.setText(SupportedCurrencies.getByCode(BrandConfig.getCryptoDefault()).getName());
				marketFiatButton.setText(SupportedCurrencies.getByCode(BrandConfig.getFiatDefault()).getName());
			} else {

				Timber.d(marketList.get(0).getMarket() + " @ " + marketList.get(0).getTimestampString());

				setListAdapter(new MarketsListAdapter(getActivity(), marketList, true, true));

				MarketDataItem item;
				try {
					// Falls back in order: the selected name, then DEFAULT_MARKET, which also
					// becomes the selection, then the first list item. If both names are missing,
					// item 0 is shown while selectedMarketName stays DEFAULT_MARKET.
					item = response.getDataMap().get(selectedMarketName);
					if (item == null) {
						Timber.d(selectedMarketName + " unavailable");
						Timber.d("Setting market to " + MarketsFragment.DEFAULT_MARKET);
						item = response.getDataMap().get(MarketsFragment.DEFAULT_MARKET);
						selectedMarketName = MarketsFragment.DEFAULT_MARKET;
						if (item == null) {
							Timber.d(MarketsFragment.DEFAULT_MARKET + " unavailable as well");
							Timber.d("Setting market to first item in (non-empty) list");
							item = marketList.get(0);
						}
					}
				} catch (Exception e) {
					// Any failure in the map lookup, such as a null data map, also falls back to
					// the first item.
					Timber.d("Caught exception setting to first item in list"+e.getCause());
					item = marketList.get(0);
				}

				Timber.d("----setting details box data");
				// Recomputed from the item, so it matches the list after a fallback. indexOf
				// compares by equals, and gives -1 if the map's item is not found in marketList.
				selectedMarket = marketList.indexOf(item);

				Timber.d(item.getMarket());
				marketIconView.setImageDrawable(marketIconDrawable(item.getMarket(), getActivity()));
				Timber.d(String.valueOf(marketNameView.getText()));
				marketNameView.setText(item.getMarket());
				Timber.d(String.valueOf(marketNameView.getText()));
				marketTimestampView.setText(item.getTimestampString());
				marketLastPriceView.setText(Money.renderBigDecimal(item.getLast()));
				marketBidPriceView.setText(Money.renderBigDecimal(item.getBid()));
				marketAskPriceView.setText(Money.renderBigDecimal(item.getAsk()));

				// Spread is ask minus bid: ask 101.5 and bid 100.0 give 1.5.
				BigDecimal spread = item.getAsk().subtract(item.getBid());
				marketSpreadView.setText(Money.renderBigDecimal(spread));

				marketVolumeView.setText(Money.renderBigDecimal2(item.getVolume()));
				marketCryptoButton.setText(contentCached.fromWallet.getMoney().renderCurrency());
				marketFiatButton.setText(contentCached.toWallet.getMoney().renderCurrency());

				/**
				 * If is EGD, do not allow to click into FIAT
				 */
				if (contentCached.toWallet.getMoney().getCurrency().getCode().equals("EGD")) {
					marketFiatButton.setEnabled(false);
				} else {
					marketFiatButton.setEnabled(true);
				}

			}

			// Both branches, including the empty list, end by showing content and clearing
			// progress. An exception anywhere above only clears progress.
			showContent();
			setProgress(false);

		}catch (Exception e){
			e.printStackTrace();
			setProgress(false);
		}
	}

	private void resetCountdown() {
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	private void startTimer(long millisInFuture) {
		resetCountdown();
		// Ticks every 2000 ms only for logging; onFinish is what triggers the next fetch.
		countDownTimer = new CountDownTimer(millisInFuture, 2000) {
			@Override
			public void onTick(long millisUntilFinished) {
				Timber.d(countDownTimer.toString()+" "+String.valueOf(millisUntilFinished)+" ms left");
			}

			@Override
			public void onFinish() {
				Timber.d("Getting new market data");
				triggerGetNewMarketData();
			}
		};

		countDownTimer.start();
	}

	/**
	 * Pairs one market response with the two wallets it was fetched for. fromWallet supplies the
	 * crypto button and balance, toWallet the fiat ones.
	 */
	class Content{
		private MarketDataGetResponse response;
		private Wallet fromWallet;
		private Wallet toWallet;

		Content(MarketDataGetResponse response, Wallet fromWallet, Wallet toWallet){
			this.response = response;
			this.fromWallet = fromWallet;
			this.toWallet = toWallet;
		}

		public MarketDataGetResponse getResponse() {
			return response;
		}

		public Wallet getFromWallet() {
			return fromWallet;
		}

		public Wallet getToWallet() {
			return toWallet;
		}
	}

	public static Fragment createForAddressSelection() {
		Bundle args = new Bundle();
		// Only this flag is stored, so caller falls back to ACTIVITY_NOT_LOGIN in onCreate.
		args.putBoolean(ARG_FOR_ADDRESS_SELECTION, true);

		MarketsFragment fragment = new MarketsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	public void initAnimation() {
		animationSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
		animationSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
		// Both durations are set to 1000 ms, overriding whatever the animation resources specify.
		animationSlideIn.setDuration(1000);
		animationSlideOut.setDuration(1000);

		animationSlideIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The headline is swapped at the start of each slide-in. With three headlines the
				// order is 0, 1, 2, 0 and so on.
				final NewsResponse response = (NewsResponse) newTxt.getTag();

				if (response != null
						&& response.getNews() != null
						&& response.getNews().size() > 0){
					// currentNew is within range: each new response resets it to 0.
					newTxt.setText(response.getNews().get(currentNew).getHeadline());
					currentNew++;
					if (currentNew > response.getNews().size()-1)
						currentNew = 0;
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Holds each headline for 5000 ms before sliding it out. Posting on newsHandler
				// lets onDestroyView drop the pending slide-out.
				newsHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						newTxt.startAnimation(animationSlideOut);
					}
				}, 5000);
			}
		});

		animationSlideOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// After a slide-out ends, the next slide-in starts and picks up the following
				// headline.
				newTxt.startAnimation(animationSlideIn);
			}
		});
	}

	public void getNews() {
		// An unset or empty language code falls back to the brand default.
		String lang = languagePreferences.getSelectedLanguageCode();
		if(lang == null || lang.isEmpty()){
			lang = BrandConfig.getLanguageDefault();
		}

		NewsRequest newsRequest = new NewsRequest(BrandConfig.getNewsBody(), lang);

		GeneralServerAPI apiNews = restNews.create(GeneralServerAPI.class);
		apiNews.getNews(newsRequest)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<NewsResponse>() {
			public void call(NewsResponse response) {
				// A new response starts from its first headline.
				currentNew = 0;
				newTxt.startAnimation(animationSlideIn);
				newTxt.setTag(response);
			}
		}, getErrorHandler());
	}

	private void getAllAvailableBalance(){
		/**
		 * Get available balance
		 */
		balanceSubscriptions.clear();
		// Clearing first unsubscribes the previous pair's balances, so only the current pair's two
		// streams update the box. This runs after each market result in ACTIVITY_MAIN mode.
		balanceSubscriptions.add(firebaseDataRepository.getAvailableBalanceByCurrencyObservable(contentCached.fromWallet.getMoney().getCurrency())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<Wallet>() {
			public void call(Wallet wallet) {
				balanceCrypto.setText(wallet.getMoney().renderAmount());
				balanceCryptoCurrency.setText(wallet.getMoney().getCurrency().toString());
			}
		}, getErrorHandler()));


		balanceSubscriptions.add(firebaseDataRepository.getAvailableBalanceByCurrencyObservable(contentCached.toWallet.getMoney().getCurrency())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Wallet>() {
					public void call(Wallet wallet) {
						balanceFiat.setText(wallet.getMoney().renderAmount());
						balanceFiatCurrency.setText(wallet.getMoney().getCurrency().toString());
					}
				}, getErrorHandler()));
	}

	protected void registerOrConfirmCode(){
		// Offers register, confirm or cancel. Each of the first two starts its activity with no
		// transition animation and then dismisses the dialog.
		final Dialog dialog = new Dialog(MarketsFragment.this.getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_register_or_confirm);

		Button registerBtn = (Button) dialog.findViewById(R.id.btn_register_new);
		Button confirmBtn = (Button) dialog.findViewById(R.id.btn_confirm);
		Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);

		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(MarketsFragment.this.getActivity(), CreateAccountActivity.class));
				MarketsFragment.this.getActivity().overridePendingTransition(0, 0);

				dialog.dismiss();
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MarketsFragment.this.getActivity(), ConfirmRegistrationActivity.class));
				MarketsFragment.this.getActivity().overridePendingTransition(0, 0);

				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void initRestAdapter(){
		// Logging is off on all three adapters; only the endpoint differs between them.
		restNews = new RestAdapter.Builder()
				.setEndpoint(BrandConfig.getNewsURL())
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build();

		restMarketTicker = new RestAdapter.Builder()
				.setEndpoint(BrandConfig.getTickerURL())
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build();

		restCurrencyStatic = new RestAdapter.Builder()
				.setEndpoint(BrandConfig.getCurrencyURL())
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build();
	}
}
