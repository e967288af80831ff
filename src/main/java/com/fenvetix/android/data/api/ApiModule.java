/*
 * Declares the Dagger 1 providers for the data layer: a Firebase client, a configured Gson, a
 * Retrofit-built RemoteServerAPI that uses that Gson, and mappings from repository and service
 * interfaces to their implementations. Only the Firebase, Gson and RemoteServerAPI providers are
 * singletons. The rest are unscoped and just return the injected implementation typed as its
 * interface, so whether instances are shared depends on how those implementation types are bound.
 */
package com.fenvetix.android.data.api;

import android.content.Context;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.firebase.FirebaseDataRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.alert.RemoteAlertService;
import com.fenvetix.android.data.api.server.alert.RemoteAlertServiceImpl;
import com.fenvetix.android.data.api.server.auth.RemoteAuthService;
import com.fenvetix.android.data.api.server.auth.RemoteAuthServiceImpl;
import com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService;
import com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceImpl;
import com.fenvetix.android.data.api.server.register.RemoteRegisterService;
import com.fenvetix.android.data.api.server.register.RemoteRegisterServiceImpl;
import com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationService;
import com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceImpl;
import com.fenvetix.android.data.api.server.transaction.TransactionService;
import com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyServiceImpl;
import com.fenvetix.android.data.api.server.wallet.WalletAddressService;
import com.fenvetix.android.data.api.server.wallet.WalletAddressServiceImpl;
import com.fenvetix.android.data.model.money.DefaultMoneyRenderer;
import com.fenvetix.android.data.model.money.MoneyRenderer;
import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Type;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * complete = false is needed because Context and the implementation classes come from outside this
 * module; library = true keeps unused bindings from being reported as errors.
 */
@Module(library = true, complete = false)
public class ApiModule {


    @Provides
    @Singleton
    Firebase provideFirebase(Context context) {
        // The database URL comes from BrandConfig.getFirebaseURL; the context parameter only gives
        // this binding its Context dependency.
        return new Firebase(BrandConfig.getFirebaseURL());
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // The InstanceCreator means that when Gson must create a MoneyRenderer while
        // deserializing, it builds a DefaultMoneyRenderer and then fills in its fields from the
        // JSON.
        return new GsonBuilder()
                .registerTypeAdapter(MoneyRenderer.class, new InstanceCreator<MoneyRenderer>() {
                    @Override
                    public MoneyRenderer createInstance(Type type) {
                        return new DefaultMoneyRenderer();
                    }
                }).create();
    }

    @Provides
    TickerRepository provideTickerRepository(FirebaseDataRepository repository) {
        return repository;
    }

    @Provides
    TransactionHistoryRepository transactionHistoryRepository(FirebaseDataRepository repository) {
        return repository;
    }
    @Provides
    WalletsRepository provideWalletsRepository(FirebaseDataRepository repository) {
        return repository;
    }

    @Provides
    ExchangeRateRepository provideExchangeRateRepository(FirebaseDataRepository repository) {
        return repository;
    }


    @Provides
    @Singleton RemoteServerAPI provideServerAPI(Gson gson,Context context) {
        // The base URL is read from the string resource server_address, so changing servers means
        // changing that resource, not this code.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.server_address))
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Retrofit builds an implementation of RemoteServerAPI from its annotated methods, with
        // bodies converted by the singleton Gson, so MoneyRenderer fields decode as
        // DefaultMoneyRenderer.
        RemoteServerAPI remoteServerAPI = adapter.create(RemoteServerAPI.class);
        return remoteServerAPI;
    }

    /**
     * Each service provider below only narrows its implementation to the interface, so callers
     * depend on the interface while the graph constructs the implementation.
     */
    @Provides WalletAddressService provideWalletAddressService(WalletAddressServiceImpl addressService){
        return addressService;
    }

    @Provides
    TransactionService provideTransactionService(TransactionServiceImpl transactionService){
        return transactionService;
    }

    @Provides
    RemoteAuthService provideRemoteAuthService(RemoteAuthServiceImpl remoteAuthService){
        return remoteAuthService;
    }

    @Provides
    RemoteAlertService provideAlertRemoteService(RemoteAlertServiceImpl remoteService){
        return remoteService;
    }
    @Provides
    RemoteRegisterService provideRegisterService(RemoteRegisterServiceImpl remoteService){
        return remoteService;
    }

    @Provides
    RemoteVerifyRegistrationService provideVerifyRegistrationService(RemoteVerifyRegistrationServiceImpl remoteService){
        return remoteService;
    }

    @Provides
    BuySellCurrencyService provideBuySellCurrencyService(BuySellCurrencyServiceImpl remoteService){
        return remoteService;
    }

    @Provides
    RemoteVerifyService provideRemoteVerifyService(RemoteVerifyServiceImpl remoteService){
        return remoteService;
    }

}
