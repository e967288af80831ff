/*
 * Produces a live ticker stream for a currency pair by joining the repository's ticker rates with
 * the exchange service's price of one unit of the source currency in the target currency. Each
 * result is tagged with a trend from TrendingValuesService. Each combined emission also writes the
 * latest price into preferences through getTrend, so observing the stream has storage side
 * effects. A separate method builds a fixed list of market data items for six exchange names.
 */
package com.fenvetix.android.data.logic.ticker;

import com.fenvetix.android.data.api.TickerRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.historic.TrendingValuesService;
import com.fenvetix.android.data.model.TickerExchangeRate;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func2;

import timber.log.Timber;

/**
 * This service is for getting the ticker data.
 * <p/>
 * It takes information from the TickerRepository {@link com.fenvetix.android.data.api.TickerRepository}, and combines with the {@link com.fenvetix.android.data.logic.exchange.ExchangeService} and the {@link com.fenvetix.android.data.logic.historic.TrendingValuesService}
 */
public class TickerServiceImpl implements TickerService {

    /**
     * Trend key prefix; with the source currency's code added and the stored Money's currency,
     * each pair keeps its own entry.
     */
    public static final String TICKER_DATA = "TICKER_LAST_VALUE";
    @SuppressWarnings("UnusedDeclaration")
    private final RemoteServerAPI remoteServerAPI;

    /**
     * Gives the target-currency price of one unit of the source currency.
     */
    private final ExchangeService exchangeService;

    /**
     * Source of the ticker rates for each pair.
     */
    private final TickerRepository tickerRepository;

    private final TrendingValuesService trendingValuesService;

    @Inject
    public TickerServiceImpl(RemoteServerAPI remoteServerAPI, ExchangeService exchangeService, TickerRepository tickerRepository, TrendingValuesService trendingValuesService) {
        this.remoteServerAPI = remoteServerAPI;
        this.exchangeService = exchangeService;
        this.tickerRepository = tickerRepository;
        this.trendingValuesService = trendingValuesService;
    }

    @Override
    public Observable<TickerData> observeTickerData(final Currency from, final Currency to) {
        // combineLatest emits only after both sources have emitted at least once, then again
        // whenever either emits, pairing the newest value of each. A new ticker with an unchanged
        // price therefore reaches getTrend with an equal Money and gets the last stored trend back
        // rather than zero.
        return Observable.combineLatest(tickerRepository.getTickerData(from, to), exchangeService.exchange(new Money(BigDecimal.ONE, from), to), new Func2<TickerExchangeRate, Money, TickerData>() {
            // For a source currency with code BTC the trend key is TICKER_LAST_VALUEBTC, which the
            // trending service stores as TRENDING_TICKER_LAST_VALUEBTC followed by the price's
            // currency code.
            @Override
            public TickerData call(TickerExchangeRate tickerExchangeRate, Money money) {
                // Every emission stores the value under the pair's key, so the stored entry changes
                // on each call.
                BigDecimal trend = trendingValuesService.getTrend(TICKER_DATA + from.getCode(), money);
                return new TickerData(tickerExchangeRate, money, trend, from, to);
            }
        });
    }

    @Override
    public Observable<MarketDataGetResponse> getMarketDataObservableMock(Currency from, Currency to) {
        Timber.d("Getting market data");

        List<MarketDataGetResponse.MarketDataItem> marketDataItems = new ArrayList<MarketDataGetResponse.MarketDataItem>();

        // Each item takes a name, five decimal figures and the current time in milliseconds; the
        // time is read separately for each item, so the timestamps can differ slightly.
        marketDataItems.add(new MarketDataGetResponse.MarketDataItem("ANX", new BigDecimal(321.39), new BigDecimal(311.2), new BigDecimal(321), new BigDecimal(3),
                new BigDecimal(611), System.currentTimeMillis()));
        marketDataItems.add(new MarketDataGetResponse.MarketDataItem("BITSTAMP", new BigDecimal(322.39), new BigDecimal(312.2), new BigDecimal(322), new BigDecimal(3),
                new BigDecimal(612), System.currentTimeMillis()));
        marketDataItems.add(new MarketDataGetResponse.MarketDataItem("BITFINEX", new BigDecimal(323.39), new BigDecimal(313.2), new BigDecimal(323), new BigDecimal(3),
                new BigDecimal(613), System.currentTimeMillis()));
        marketDataItems.add(new MarketDataGetResponse.MarketDataItem("BTCCHINA", new BigDecimal(324.39), new BigDecimal(314.2), new BigDecimal(324), new BigDecimal(3),
                new BigDecimal(614), System.currentTimeMillis()));
        marketDataItems.add(new MarketDataGetResponse.MarketDataItem("BTCE", new BigDecimal(325.39), new BigDecimal(315.2), new BigDecimal(325), new BigDecimal(3),
                new BigDecimal(615), System.currentTimeMillis()));
        marketDataItems.add(new MarketDataGetResponse.MarketDataItem("OKCOIN", new BigDecimal(326.39), new BigDecimal(316.2), new BigDecimal(326), new BigDecimal(3),
                new BigDecimal(616), System.currentTimeMillis()));

        // Items are keyed by their toString, so any items with the same toString replace one
        // another.
        Map<String, MarketDataGetResponse.MarketDataItem> map = new HashMap<String, MarketDataGetResponse.MarketDataItem>();
        for (MarketDataGetResponse.MarketDataItem marketDataItem : marketDataItems) {
            map.put(marketDataItem.toString(), marketDataItem);
        }

        // The method returns null rather than an Observable, so callers must check for null before
        // subscribing; the list and map built above are not returned.
        return null;

    }
}
