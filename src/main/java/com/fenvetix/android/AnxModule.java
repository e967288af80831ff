package com.fenvetix.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.fenvetix.android.data.api.ApiModule;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.auth.AuthorizationServiceImpl;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.db.RecentAddressDatabase;
import com.fenvetix.android.data.db.RecentAddressDatabaseImpl;
import com.fenvetix.android.data.db.SharedPreferencesAddressDatabase;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.exchange.IntermediateCurrency;
import com.fenvetix.android.data.logic.exchange.IntermediateCurrencyExchangeService;
import com.fenvetix.android.data.logic.historic.TrendingValueServiceImpl;
import com.fenvetix.android.data.logic.historic.TrendingValuesService;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.ticker.TickerServiceImpl;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.services.transactions.SendMoneyService;
import com.fenvetix.android.ui.UiModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The app-wide graph; every activity graph (ActivityScopedModule) is added to it. Classes with an
 * {@code @Inject} constructor need no binding here. The {@code @Singleton} ones among them
 * (AuthDataStore, DiskCache, FirebaseAuthStatusObservable, ...) are all reached from the bindings
 * of this graph, and ObjectGraph.plus links this graph fully first, so each is made once here and
 * not once per activity.
 */
@Module(
        includes = {ApiModule.class, UiModule.class},
        injects = {DebitcardService.class, SendMoneyService.class},
        library = true)
public class AnxModule {
    // Preference keys the chosen currencies are kept under; renaming one loses the choice users
    // have saved.
    private static final String SETTINGS_FIAT_CURRENCY = "SETTINGS_FIAT_CURRENCY";
    private static final String SETTINGS_CRYPTO_CURRENCY = "SETTINGS_CRYPTO_CURRENCY";

    private final AnxApp app;

    public AnxModule(AnxApp app) {
        this.app = app;
    }

    // The application, not an activity, so holders of this Context keep no activity alive.
    @Provides
    Context provideContext() {
        return app;
    }

    /**
     * The default preferences, which SupportedCurrencies uses as well.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    NotificationManager provideNotificationManager() {
        // Not a singleton: each injection calls getSystemService again.
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    InputMethodManager provideInputMethodManager() {
        return (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Binds the interface to its implementation; @Singleton caches the object handed out under
    // AuthorizationService.
    @Provides
    @Singleton
    AuthorizationService provideAuthorizationService(AuthorizationServiceImpl authorizationService) {
        return authorizationService;
    }

    @Provides
    @Singleton
    AddressDatabase provideAddressDatabase(SharedPreferencesAddressDatabase addressDatabase) {
        return addressDatabase;
    }

    // No @Singleton here, so each injection asks for RecentAddressDatabaseImpl again.
    @Provides
    RecentAddressDatabase provideRecentAddressDatabase(RecentAddressDatabaseImpl recentAddressDatabase) {
        return recentAddressDatabase;
    }

    /**
     * The data feed has rates against HKD only (FirebaseDataRepository asks for XXX/HKD pairs), so
     * every other pair is converted through HKD.
     */
    @Provides
    ExchangeService provideExchangeService(IntermediateCurrencyExchangeService exchangeService) {
        return exchangeService;
    }

    @Provides
    @IntermediateCurrency
    Currency provideIntermediateCurrency() {
        // SupportedCurrencies must already be initialized, which AnxApp.onCreate does before it
        // creates this graph.
        return SupportedCurrencies.HKD.get();
    }

    @Provides
    TickerService provideTickerService(TickerServiceImpl tickerService) {
        return tickerService;
    }

    @Provides
    TrendingValuesService provideTrendingValuesService(TrendingValueServiceImpl trendingValuesService) {
        return trendingValuesService;
    }

    /**
     * One provider each for the whole app, so a currency picked on one screen is the one the
     * others show.
     */
    @Provides
    @Singleton
    @Fiat
    CurrencyProvider provideFiatCurrencyProvider(SharedPreferences sharedPreferences) {
        // The preference key and the default are the only things that tell the two providers
        // apart.
        return new CurrencyProvider(sharedPreferences, SETTINGS_FIAT_CURRENCY, SupportedCurrencies.fiatDefault);
    }

    @Provides
    @Singleton
    @Crypto
    CurrencyProvider provideCryptoCurrencyProvider(SharedPreferences sharedPreferences) {
        return new CurrencyProvider(sharedPreferences, SETTINGS_CRYPTO_CURRENCY, SupportedCurrencies.cryptoDefault);
    }
}
