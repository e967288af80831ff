/*
 * Checks DirectExchangeService and IntermediateCurrencyExchangeService against FeedRates, which
 * holds only rates against HKD. direct converts pairs it can get from FeedRates and builds cross
 * rates from two HKD rates. intermediate takes HKD as its intermediate currency and direct as its
 * service. Both are given CurrencyProviders backed by the default shared preferences, with USD as
 * the fiat default and BTC as the crypto default. Switching the fiat provider changes what
 * exchangeToCurrentFiat produces.
 */
package com.fenvetix.android.data.logic.exchange;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvetix.android.data.api.ExchangeRateRepository;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.model.ExchangeRate;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import static com.fenvetix.android.data.model.money.SupportedCurrencies.BTC;
import static com.fenvetix.android.data.model.money.SupportedCurrencies.EUR;
import static com.fenvetix.android.data.model.money.SupportedCurrencies.HKD;
import static com.fenvetix.android.data.model.money.SupportedCurrencies.USD;
import static org.junit.Assert.assertEquals;

/**
 * Conversions with the rates as the data feed gives them: /fx/XXXHKD only, as HKD per unit of
 * XXX (30000 HKD per BTC, 7.8 HKD per USD, 8.5 HKD per EUR, 0 HKD per DOGE).
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeServiceTest {

    private final FeedRates rates = new FeedRates();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Each provider keeps its currency under its own preference key, falling back to the given
     * code until one is set.
     */
    private final CurrencyProvider fiat = new CurrencyProvider(preferences, "TEST_FIAT", "USD");
    private final CurrencyProvider crypto = new CurrencyProvider(preferences, "TEST_CRYPTO", "BTC");
    private final DirectExchangeService direct = new DirectExchangeService(rates, fiat, crypto, fiat);
    private final IntermediateCurrencyExchangeService intermediate =
            new IntermediateCurrencyExchangeService(HKD.get(), direct, fiat, crypto, fiat);

    @Test
    public void directConvertsEitherWayAgainstHkd() {
        // 0.5 × 30000 = 15000 HKD; 780 / 7.8 = 100 USD; 100 × 7.8 = 780 HKD. Raw amounts carry
        // eight decimals.
        assertEquals("15000.00000000", amount(direct.exchange(money("0.5", BTC.get()), HKD.get())));
        assertEquals("100.00000000", amount(direct.exchange(money("780", HKD.get()), USD.get())));
        assertEquals("780.00000000", amount(direct.exchange(money("100", USD.get()), HKD.get())));
    }

    @Test
    public void intermediateConvertsThroughHkd() {
        // 0.5 BTC = 15000 HKD = 15000 / 7.8 USD.
        Money usd = intermediate.exchange(money("0.5", BTC.get()), USD.get()).toBlockingObservable().first();
        assertEquals(USD.get(), usd.getCurrency());
        // 15000 / 7.8 = 1923.0769230…, kept at eight decimals as 1923.07692308; renderAmount shows
        // two decimals with grouping, 1,923.08.
        assertEquals("1923.07692308", usd.getRawAmount());
        assertEquals("1,923.08", usd.renderAmount());
    }

    @Test
    public void sameCurrencyAndZeroNeedNoRate() {
        // FeedRates fails on any pair it does not have, e.g. BTC -> USD or USD -> USD.
        assertEquals("2.00000000", amount(intermediate.exchange(money("2", USD.get()), USD.get())));
        // Zero BTC gives zero in the target currency, and the result is in USD even though
        // FeedRates holds no BTC-to-USD rate.
        Money zero = intermediate.exchange(money("0", BTC.get()), USD.get()).toBlockingObservable().first();
        assertEquals(USD.get(), zero.getCurrency());
        assertEquals("0.00000000", zero.getRawAmount());
    }

    @Test
    public void crossRateOfTwoHkdRates() {
        // The cross rate is 30000 / 7.8 = 3846.1538461… USD per BTC, so 1 BTC gives 3846.15384615.
        ExchangeRate rate = direct.rate(BTC.get(), USD.get()).toBlockingObservable().first();
        assertEquals("3846.15384615", money("1", BTC.get()).exchange(rate).getRawAmount());
    }

    @Test
    public void zeroRateGivesZero() {
        // DOGE quoted at 0 HKD: 100 HKD buy no DOGE, and DOGE bought for a dollar is worth nothing.
        Currency doge = new Currency("DOGE", 8, false, "DOGE");
        // 100 HKD at a rate of 0 HKD per DOGE yields zero DOGE rather than failing.
        assertEquals("0.00000000", amount(direct.exchange(money("100", HKD.get()), doge)));
        assertEquals("0.00000000", money("1", USD.get()).exchange(direct.rate(USD.get(), doge).toBlockingObservable().first()).getRawAmount());
    }

    @Test
    public void currentFiatFollowsTheFiatProvider() {
        // Starts at the USD default (15000 / 7.8). After setCurrency(EUR) the same call gives
        // 15000 / 8.5 = 1764.7058823…, i.e. 1764.70588235 EUR.
        assertEquals("1923.07692308", amount(intermediate.exchangeToCurrentFiat(money("0.5", BTC.get()))));
        fiat.setCurrency(EUR.get());
        Money eur = intermediate.exchangeToCurrentFiat(money("0.5", BTC.get())).toBlockingObservable().first();
        assertEquals(EUR.get(), eur.getCurrency());
        assertEquals("1764.70588235", eur.getRawAmount());
    }

    private static Money money(String amount, Currency currency) {
        return new Money(amount, currency);
    }

    private static String amount(Observable<Money> money) {
        return money.toBlockingObservable().first().getRawAmount();
    }

    /**
     * Answers as FirebaseDataRepository does: the pair is turned so that HKD comes second, and the
     * /fx/XXXHKD mid m becomes ExchangeRate(HKD, XXX, m).
     */
    private static class FeedRates implements ExchangeRateRepository {
        private final Map<String, String> mids = new HashMap<>();

        FeedRates() {
            mids.put("BTCHKD", "30000");
            mids.put("USDHKD", "7.8");
            mids.put("EURHKD", "8.5");
            mids.put("DOGEHKD", "0");
        }

        @Override
        public Observable<ExchangeRate> getExchangeRate(Currency from, Currency to) {
            // Whichever side is HKD goes second, so HKD→USD and USD→HKD both look up "USDHKD" and
            // both return ExchangeRate(HKD, USD, 7.8). For USD→USD the key "USDUSD" is missing and
            // the AssertionError is thrown at once, not emitted through the observable.
            Currency first = from.equals(HKD.get()) ? to : from;
            Currency second = from.equals(HKD.get()) ? from : to;
            String mid = mids.get(first.getCode() + second.getCode());
            if (mid == null) {
                throw new AssertionError("no feed rate " + first.getCode() + second.getCode());
            }
            // A single rate is emitted, with HKD as the first argument and the other currency
            // second.
            return Observable.from(new ExchangeRate(second, first, new BigDecimal(mid)));
        }
    }
}
