/*
 * Declares the ticker stream contract and TickerData, an immutable bundle of a ticker rate, the
 * converted average, its trend and the currency pair.
 */
package com.fenvetix.android.data.logic.ticker;

import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse;
import com.fenvetix.android.data.model.TickerExchangeRate;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import java.math.BigDecimal;

import rx.Observable;

public interface TickerService {

    /**
     * Availability, high and low are delegated to the wrapped ticker, which stays private, so it
     * must not be null when these are called.
     */
    class TickerData {
        private final TickerExchangeRate ticker;
        public final Money  average;

        /**
         * Relative change as a ratio, for example 0.5 for a 50% rise, as computed by the trending
         * service.
         */
        public final BigDecimal trend;
        public final Currency   from;
        public final Currency   to;

        public TickerData(TickerExchangeRate ticker, Money average, BigDecimal trend, Currency from, Currency to) {
            this.ticker = ticker;
            this.average = average;
            this.trend = trend;
            this.from = from;
            this.to = to;
        }

        public boolean isAvailable() {
            return this.ticker.isAvailable();
        }

        public Money getHigh() {
            return ticker.getHigh();
        }

        public Money getLow() {
            return ticker.getLow();
        }

    }

    Observable<TickerData> observeTickerData(Currency from, Currency to);
    Observable<MarketDataGetResponse> getMarketDataObservableMock(Currency from, Currency to);

}
