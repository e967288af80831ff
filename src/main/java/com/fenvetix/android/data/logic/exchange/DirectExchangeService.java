/*
 * Converts Money using exchange rates fetched from ExchangeRateRepository. exchange skips the
 * lookup when no rate is needed; otherwise it maps each rate the repository emits into a converted
 * Money. rate derives a rate for any pair of currencies and goes through HKD when neither side is
 * HKD.
 */
package com.fenvetix.android.data.logic.exchange;

import com.fenvetix.android.data.api.ExchangeRateRepository;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.model.ExchangeRate;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import java.math.BigDecimal;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

import timber.log.Timber;

public class DirectExchangeService extends BaseExchangeService {
    private final ExchangeRateRepository exchangeRateRepository;

    @Inject
    public DirectExchangeService(ExchangeRateRepository exchangeRateRepository,
                                 @Fiat CurrencyProvider fiatCurrencyProvider, @Crypto CurrencyProvider cryptoCurrencyProvider, @Fiat CurrencyProvider inputCurrencyProvider) {
        super(fiatCurrencyProvider, cryptoCurrencyProvider, inputCurrencyProvider);
        this.exchangeRateRepository = exchangeRateRepository;
    }

    public Observable<ExchangeRate> rate(Currency from, Currency to) {

        // This compares by identity with the HKD instance, so only that exact object takes the
        // direct path; a single lookup is enough when either end is HKD.
        if(to == SupportedCurrencies.HKD.get() || from == SupportedCurrencies.HKD.get()) {
            return exchangeRateRepository.getExchangeRate(from, to);
        } else {
            Observable<ExchangeRate> fromInHkd = exchangeRateRepository.getExchangeRate(from, SupportedCurrencies.HKD.get());
            Observable<ExchangeRate> toInHkd = exchangeRateRepository.getExchangeRate(to, SupportedCurrencies.HKD.get());

            // combineLatest emits once both legs have emitted, and again whenever either leg emits
            // a new rate.
            return Observable.combineLatest(fromInHkd, toInHkd,
                    new Func2<ExchangeRate, ExchangeRate, ExchangeRate>() {
                        @Override
                        public ExchangeRate call(ExchangeRate toHKD, ExchangeRate fromHKD) {
                            Timber.d(toHKD.toString());
                            Timber.d(fromHKD.toString());
                            // A scale of 16 with HALF_UP stops the division from throwing on
                            // quotients that do not terminate, such as 1 divided by 3.
                            BigDecimal newRate = fromHKD.getRate().divide(toHKD.getRate(), 16, BigDecimal.ROUND_HALF_UP);
                            return new ExchangeRate(toHKD.getTo(), fromHKD.getTo(), newRate);
                        }
                    });
        }

    }

    public Observable<Money> exchange(final Money money, final Currency targetCurrency) {
        // When the currencies match, the input is returned as it is. A zero amount only has its
        // currency swapped and never reaches the repository, so 0 USD to EUR gives 0 EUR without
        // any lookup.
        return money.getCurrency().equals(targetCurrency) ? Observable.from(money) : money.isZero() ? Observable.from(money.setCurrency(targetCurrency)) :
                exchangeRateRepository.getExchangeRate(money.getCurrency(), targetCurrency).map(new Func1<ExchangeRate, Money>() {
                    @Override
                    public Money call(ExchangeRate exchangeRate) {
                        return money.exchange(exchangeRate);
                    }
                });
    }
}
