package com.fenvetix.android.data.logic.wallets;

import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.historic.TrendingValuesService;
import com.fenvetix.android.data.model.ExchangedWallet;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

/**
 * The user's wallets as the screens show them: the wallet of the selected currency, all wallets
 * with their value in the selected fiat currency, and the total of all wallets. Streams that
 * follow a selected currency switch to the new wallet when the selection changes.
 */
public class WalletsService {
    /**
     * Trend key of the total balance; the trend is kept apart per fiat currency.
     */
    public static final String TOTAL_BALANCE = "TOTAL_BALANCE";

    private final WalletsRepository walletsRepository;
    private final ExchangeService exchangeService;
    private final CurrencyProvider cryptoCurrencyProvider;
    private final CurrencyProvider fiatCurrencyProvider;
    private final TrendingValuesService trendingValuesService;

    @Inject
    public WalletsService(WalletsRepository walletsRepository, ExchangeService exchangeService,
                          @Crypto CurrencyProvider cryptoCurrencyProvider, @Fiat CurrencyProvider fiatCurrencyProvider,
                          TrendingValuesService trendingValuesService) {
        this.walletsRepository = walletsRepository;
        this.exchangeService = exchangeService;
        this.cryptoCurrencyProvider = cryptoCurrencyProvider;
        this.fiatCurrencyProvider = fiatCurrencyProvider;
        this.trendingValuesService = trendingValuesService;
    }

    /**
     * switchOnNext drops the previous currency's wallet stream on each new selection, so no late
     * value of an old currency is emitted.
     */
    public Observable<Wallet> getWalletForCurrentCurrencyObservable() {
        return Observable.switchOnNext(cryptoCurrencyProvider.observeCurrency().map(new Func1<Currency, Observable<Wallet>>() {
            @Override
            public Observable<Wallet> call(Currency currency) {
                return walletsRepository.getWalletByCurrencyObservable(currency);
            }
        }));
    }

    public Observable<Wallet> getAvailableBalanceForCurrentCurrencyObservable() {
        return availableBalanceFor(cryptoCurrencyProvider);
    }

    public Observable<Wallet> getAvailableBalanceForCurrentFiatCurrencyObservable() {
        return availableBalanceFor(fiatCurrencyProvider);
    }

    /**
     * Shared by the crypto and fiat streams, with the same switching on a new selection.
     */
    private Observable<Wallet> availableBalanceFor(CurrencyProvider currencyProvider) {
        return Observable.switchOnNext(currencyProvider.observeCurrency().map(new Func1<Currency, Observable<Wallet>>() {
            @Override
            public Observable<Wallet> call(Currency currency) {
                return walletsRepository.getAvailableBalanceByCurrencyObservable(currency);
            }
        }));
    }

    /**
     * The wallet of the brand's default crypto currency, whatever is selected.
     */
    public Observable<Wallet> getWalletDefaultObservable() {
        // The currency is looked up on every call. The selection in cryptoCurrencyProvider plays
        // no part.
        return walletsRepository.getWalletByCurrencyObservable(SupportedCurrencies.getByCode(SupportedCurrencies.cryptoDefault));
    }

    /**
     * All wallets, each with its balance in the selected fiat currency at the current rate. A new
     * list is emitted whenever a balance changes.
     */
    public Observable<List<ExchangedWallet>> getExchangedWallets() {
        return walletsRepository.getAllWalletsObservable().flatMap(new Func1<List<Wallet>, Observable<List<ExchangedWallet>>>() {
            @Override
            public Observable<List<ExchangedWallet>> call(List<Wallet> wallets) {
                // concatMap converts one wallet at a time, so the emitted list keeps the order of
                // the wallets.
                return Observable.from(wallets).concatMap(new Func1<Wallet, Observable<ExchangedWallet>>() {
                    @Override
                    public Observable<ExchangedWallet> call(final Wallet wallet) {
                        // first() takes only the current rate. A rate stream that keeps emitting
                        // would otherwise keep toList from ever emitting.
                        return exchangeService.exchangeToCurrentFiat(wallet.getMoney()).first().map(new Func1<Money, ExchangedWallet>() {
                            @Override
                            public ExchangedWallet call(Money money) {
                                return new ExchangedWallet(wallet, money);
                            }
                        });
                    }
                }).toList();
            }
        });
    }

    /**
     * Sum of all wallets converted into the given fiat currency.
     */
    public Observable<Money> getTotalWalletBalanceObservable(final Currency fiat) {
        return walletsRepository.getAllWalletsObservable().flatMap(new Func1<List<Wallet>, Observable<Money>>() {
            @Override
            public Observable<Money> call(List<Wallet> wallets) {
                return Observable.from(wallets).concatMap(new Func1<Wallet, Observable<Money>>() {
                    @Override
                    public Observable<Money> call(Wallet wallet) {
                        return exchangeService.exchange(wallet.getMoney(), fiat).first();
                    }
                }).reduce(Money.ZERO(fiat), new Func2<Money, Money, Money>() {
                    @Override
                    public Money call(Money total, Money money) {
                        return total.add(money);
                    }
                });
            }
        });
    }

    /**
     * The total with its change against the total seen before, as TrendingValuesService computes
     * it.
     */
    public Observable<MoneyWithTrend> getTotalWalletBalanceWithTrendObservable(Currency fiat) {
        // The trend is fetched again for each emitted total.
        return getTotalWalletBalanceObservable(fiat).map(new Func1<Money, MoneyWithTrend>() {
            @Override
            public MoneyWithTrend call(Money money) {
                return new MoneyWithTrend(money, trendingValuesService.getTrend(TOTAL_BALANCE, money));
            }
        });
    }

    /**
     * Pairs a total with its trend for the screens. trend is exactly what TrendingValuesService
     * returns.
     */
    public static class MoneyWithTrend {
        public final Money money;
        public final BigDecimal trend;

        public MoneyWithTrend(Money money, BigDecimal trend) {
            this.money = money;
            this.trend = trend;
        }
    }
}
