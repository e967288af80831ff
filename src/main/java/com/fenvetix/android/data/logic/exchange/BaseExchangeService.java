/*
 * Converts Money into whichever currency one of three CurrencyProviders currently holds, and
 * leaves the actual conversion to the exchange method each subclass supplies. The three
 * exchangeToCurrent methods follow a provider's observeCurrency stream, so they produce a new
 * result each time that provider's currency changes. The two fee methods read the crypto
 * provider's current currency once per call and complete after one value. Subclasses must pass all
 * three providers through the constructor before any method is used.
 */
package com.fenvetix.android.data.logic.exchange;

import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import rx.Observable;
import rx.util.functions.Func1;

import timber.log.Timber;

abstract class BaseExchangeService implements ExchangeService {
    private final CurrencyProvider fiatCurrencyProvider;
    private final CurrencyProvider cryptoCurrencyProvider;
    private final CurrencyProvider inputCurrencyProvider;

    protected BaseExchangeService(CurrencyProvider fiatCurrencyProvider, CurrencyProvider cryptoCurrencyProvider, CurrencyProvider inputCurrencyProvider) {
        this.fiatCurrencyProvider = fiatCurrencyProvider;
        this.cryptoCurrencyProvider = cryptoCurrencyProvider;
        this.inputCurrencyProvider = inputCurrencyProvider;
    }

    @Override
    public Observable<Money> exchangeToCurrentFiat(final Money money) {
        // flatMap merges the streams started for each currency, so a conversion begun for an
        // earlier currency is not cancelled when a new currency arrives and may still emit.
        return fiatCurrencyProvider.observeCurrency().flatMap(new Func1<Currency, Observable<? extends Money>>() {
            @Override
            public Observable<? extends Money> call(Currency currency) {
                Timber.d("=== exchangeToCurrentFiat " + money.renderAmountWithCurrency() + " --> " + currency.getCode());
                return exchange(money, currency);
            }
        });
    }

    @Override
    public Observable<Money> exchangeToCurrentCrypto(final Money money) {
        return cryptoCurrencyProvider.observeCurrency().flatMap(new Func1<Currency, Observable<? extends Money>>() {
            @Override
            public Observable<? extends Money> call(Currency currency) {
                Timber.d("=== exchangeToCurrentCrypto " + money.renderAmountWithCurrency() + " --> " + currency.getCode());
                return exchange(money, currency);
            }
        });
    }

    @Override
    public Observable<Money> exchangeToCurrentInput(final Money money) {
        return inputCurrencyProvider.observeCurrency().flatMap(new Func1<Currency, Observable<? extends Money>>() {
            @Override
            public Observable<? extends Money> call(Currency currency) {
                Timber.d("=== exchangeToCurrentInput " + money.renderAmountWithCurrency() + " --> " + currency.getCode());
                return exchange(money, currency);
            }
        });
    }

    @Override
    public Observable<Money> getFeeObservable() {
        Timber.d("====== getfee " + SupportedCurrencies.getFee(cryptoCurrencyProvider.getCurrency()).renderAmount());

        // Converts the crypto currency's fee into that same currency; both subclasses' exchange
        // methods return the money unchanged when the currencies already match, and first() keeps
        // only one value.
        return exchange(
                SupportedCurrencies.getFee(cryptoCurrencyProvider.getCurrency())
                , cryptoCurrencyProvider.getCurrency()).first();
    }

    @Override
    public Observable<Money> getFeeConvertedObservable() {
        // The same fee is expressed in the fiat provider's currency as read at call time, so a
        // later change of fiat currency does not affect the returned Observable.
        return exchange(
                SupportedCurrencies.getFee(cryptoCurrencyProvider.getCurrency())
                , fiatCurrencyProvider.getCurrency()).first();
    }

}
