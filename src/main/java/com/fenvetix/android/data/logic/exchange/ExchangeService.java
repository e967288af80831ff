/*
 * Contract for converting Money reactively: to the currency a provider currently selects, to a
 * given currency, and for the crypto fee in its own currency and in fiat.
 */
package com.fenvetix.android.data.logic.exchange;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import rx.Observable;

public interface ExchangeService {
    Observable<Money> exchangeToCurrentFiat(Money money);
    Observable<Money> exchangeToCurrentCrypto(Money money);
    Observable<Money> exchangeToCurrentInput(Money money);
    Observable<Money> exchange(Money money, Currency targetCurrency);
    Observable<Money> getFeeObservable();
    Observable<Money> getFeeConvertedObservable();
}
