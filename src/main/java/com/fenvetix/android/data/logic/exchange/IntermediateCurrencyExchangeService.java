/*
 * Converts Money in two hops through a fixed intermediate currency and hands each hop to
 * DirectExchangeService, so the repository only ever needs rates to or from that currency.
 */
package com.fenvetix.android.data.logic.exchange;

import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;

public class IntermediateCurrencyExchangeService extends BaseExchangeService {
    private final Currency intermediateCurrency;
    private final DirectExchangeService directExchangeService;

    @Inject
    public IntermediateCurrencyExchangeService(@IntermediateCurrency Currency intermediateCurrency, DirectExchangeService directExchangeService, @Fiat CurrencyProvider fiatCurrencyProvider, @Crypto CurrencyProvider cryptoCurrencyProvider, @Fiat CurrencyProvider inputCurrencyProvider) {
        super(fiatCurrencyProvider, cryptoCurrencyProvider, inputCurrencyProvider);
        this.intermediateCurrency = intermediateCurrency;
        this.directExchangeService = directExchangeService;
    }

    public Observable<Money> exchange(final Money money, final Currency targetCurrency) {
        return money.getCurrency().equals(targetCurrency) ? Observable.from(money) : money.isZero() ? Observable.from(money.setCurrency(targetCurrency)) :
                directExchangeService.exchange(money, intermediateCurrency).flatMap(new Func1<Money, Observable<? extends Money>>() {
                    @Override
                    public Observable<? extends Money> call(Money money) {
                        // The lambda's money parameter shadows the outer one, so this second hop
                        // converts the amount already converted into the intermediate currency.
                        return directExchangeService.exchange(money, targetCurrency);
                    }
                });
    }
}
