/*
 * Serves ticker, wallet, exchange-rate and transaction data. For each request it builds a path
 * string, opens a snapshot stream on it through the factory, maps each snapshot to the model with
 * a dedicated mapper and wraps the result in the disk cache. User-specific paths embed the
 * logged-in user's uuid; while no one is logged in, those methods return a stream that never
 * emits. The Gson instance only reaches the ticker mapper.
 */
package com.fenvetix.android.data.api.firebase;

import com.fenvetix.android.data.api.ExchangeRateRepository;
import com.fenvetix.android.data.api.TickerRepository;
import com.fenvetix.android.data.api.TransactionHistoryRepository;
import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator;
import com.fenvetix.android.data.api.firebase.mappers.DataSnapshotToTickerCurrencyMapper;
import com.fenvetix.android.data.api.firebase.mappers.SnapshotToAllAvailableBalanceMapper;
import com.fenvetix.android.data.api.firebase.mappers.SnapshotToAvailableBalanceMapper;
import com.fenvetix.android.data.api.firebase.mappers.SnapshotToSingleWalletMapper;
import com.fenvetix.android.data.api.firebase.mappers.SnapshotToWalletsMapper;
import com.fenvetix.android.data.api.firebase.mappers.ToExchangeRateMapper;
import com.fenvetix.android.data.api.firebase.mappers.ToTransactionsMapper;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.model.ExchangeRate;
import com.fenvetix.android.data.model.TickerExchangeRate;
import com.fenvetix.android.data.model.TransactionHistoryEntry;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.firebase.client.DataSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Firebase paths double as disk cache keys (with a suffix where a path is mapped another way), so
 * each call yields cached data plus live updates.
 */
public class FirebaseDataRepository implements TickerRepository, WalletsRepository, ExchangeRateRepository, TransactionHistoryRepository {

    private final Gson gson;
    private final AuthorizationService authorizationService;
    private final FirebaseValueObservableFactory factory;
    private final DiskCacheOperator cache;

    @Inject
    public FirebaseDataRepository(Gson gson, AuthorizationService authorizationService, FirebaseValueObservableFactory factory, DiskCacheOperator cache) {
        this.gson = gson;
        this.authorizationService = authorizationService;

        this.factory = factory;
        this.cache = cache;
    }

    @Override
    public Observable<TickerExchangeRate> getTickerData(Currency base, Currency destinationCurrency) {
        // Codes are joined with no separator, e.g. BTC and USD give a path ending in
        // "/BTCUSD/ticks/".
        String tag = "/markets/ANX/" + base.getCode() + destinationCurrency.getCode() + "/ticks/";
        // Requests the path with a limit of 1; the mapper gets Gson plus both currencies to build
        // the result.
        Observable<TickerExchangeRate> tickerData = factory.createLimit(tag, 1).map(new DataSnapshotToTickerCurrencyMapper(this.gson, base, destinationCurrency));

        return cache.cache(tag, tickerData, TickerExchangeRate.class);
    }

    @Override
    public Observable<Wallet> getWalletByCurrencyObservable(final Currency currency) {
        // When logged out, the subject is discarded after asObservable, so nothing can ever emit
        // on or complete the returned stream; subscribers just wait.
        if (!authorizationService.getAuthorizationStatus().isLoggedIn()) return PublishSubject.<Wallet>create().asObservable();
        // E.g. user uuid u1 and currency USD give "/users/u1/accounts/current/USD".
        String tag = "/users/" + authorizationService.getAuthorizationStatus().getLoggedUser().getUuid() + "/accounts/current/" + currency.getCode();
        return cache.cache(tag, factory.create(tag).map(new SnapshotToSingleWalletMapper(currency)), Wallet.class);
    }

    @Override
    public Observable<Wallet> getAvailableBalanceByCurrencyObservable(final Currency currency) {
        if (!authorizationService.getAuthorizationStatus().isLoggedIn()) return PublishSubject.<Wallet>create().asObservable();
        String tag = "/users/" + authorizationService.getAuthorizationStatus().getLoggedUser().getUuid() + "/accounts/current/" + currency.getCode();
        // Same path as getWalletByCurrencyObservable but mapped differently, so it is cached under
        // its own key.
        return cache.cache(tag + "/availableBalance", factory.create(tag).map(new SnapshotToAvailableBalanceMapper(currency)), Wallet.class);
    }

    @Override
    public Observable<List<Wallet>> getAllWalletsObservable() {
        if (!authorizationService.getAuthorizationStatus().isLoggedIn()) return PublishSubject.<List<Wallet>>create().asObservable();
        // This is the parent of the per-currency paths, so one snapshot covers every account.
        String tag = "/users/" + authorizationService.getAuthorizationStatus().getLoggedUser().getUuid() + "/accounts/current";
        // The TypeToken carries the generic List<Wallet> type, which a plain Class object can't
        // express.
        return cache.cache(tag, factory.create(tag).map(new SnapshotToWalletsMapper()), new TypeToken<List<Wallet>>() {
        }.getType());
    }


    @Override
    public Observable<List<Wallet>> getAllAvailableBalanceObservable() {
        if (!authorizationService.getAuthorizationStatus().isLoggedIn()) return PublishSubject.<List<Wallet>>create().asObservable();
        String tag = "/users/" + authorizationService.getAuthorizationStatus().getLoggedUser().getUuid() + "/accounts/current";
        // Same path as getAllWalletsObservable but another mapper, so it is cached under its own key.
        return cache.cache(tag + "/availableBalance", factory.create(tag).map(new SnapshotToAllAvailableBalanceMapper()), new TypeToken<List<Wallet>>() {
        }.getType());
    }

    @Override
    public Observable<ExchangeRate> getExchangeRate(Currency from, Currency to) {
        Currency tmpFrom = from;
        Currency tmpTo = to;
        // Only a from of HKD is swapped; if neither side is HKD, the pair is used as given.
        if (tmpFrom.equals(SupportedCurrencies.HKD.get())) {
            //swap the currencies to make it always pair XX/HKD
            Currency tmp = tmpFrom;
            tmpFrom = tmpTo;
            tmpTo = tmp;
        }
        // E.g. HKD to USD becomes tag "/fx/USDHKD" with mapper arguments (HKD, USD), exactly what
        // USD to HKD produces, so both directions share one stream and one cache entry.
        String tag = "/fx/" + tmpFrom.getCode() + tmpTo.getCode();
        return cache.cache(tag, factory.createLimit(tag, 1).map(new ToExchangeRateMapper(tmpTo, tmpFrom)),ExchangeRate.class);
    }

    @Override
    public Observable<List<TransactionHistoryEntry>> getTransactionHistory(final @NotNull TransactionStatus transactionStatus, int lastCount, String types) {
        // Same logged-out rule as the wallet methods: a stream that never emits.
        if (!authorizationService.getAuthorizationStatus().isLoggedIn()) return PublishSubject.<List<TransactionHistoryEntry>>create().asObservable();
        // The status's path picks the branch, e.g. PENDING reads
        // ".../transactions/PENDING_SUFFICIENT_CONFIRMATIONS".
        String tag = "/users/" + authorizationService.getAuthorizationStatus().getLoggedUser().getUuid() + "/transactions/" + transactionStatus.getPath();
        // Positive counts ask for a limited query; zero or negative counts read the whole branch.
        Observable<DataSnapshot> snapshots = (lastCount > 0) ? factory.createLimit(tag, lastCount) : factory.create(tag);
        // The count is appended to the key so different limits don't share cached lists: 10 gives
        // "...PROCESSED10", while 0 and -1 both read everything but are cached apart as
        // "...PROCESSED0" and "...PROCESSED-1".
        return cache.cache(tag + lastCount, snapshots.map(new ToTransactionsMapper(transactionStatus)),
                new TypeToken<List<TransactionHistoryEntry>>() {
                }.getType());
    }

}
