/*
 * Contract for streaming ticker data for a pair of base and destination currencies.
 */
package com.fenvetix.android.data.api;

import com.fenvetix.android.data.model.TickerExchangeRate;
import com.fenvetix.android.data.model.money.Currency;

import rx.Observable;

public interface TickerRepository {

    public Observable<TickerExchangeRate> getTickerData(Currency base, Currency destinationCurrency);
}
