/*
 * Contract for looking up the exchange rate from one currency to another as an Rx stream.
 */
package com.fenvetix.android.data.api;

import com.fenvetix.android.data.model.ExchangeRate;
import com.fenvetix.android.data.model.money.Currency;

import rx.Observable;

public interface ExchangeRateRepository {

    public Observable<ExchangeRate> getExchangeRate(Currency from, Currency to);

}
