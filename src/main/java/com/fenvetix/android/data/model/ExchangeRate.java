/*
 * Converts Money between the two currencies of one rate, where one unit of to equals rate units of
 * from. Money in to is multiplied by rate, and money in from by the rounded reverse rate. With a
 * zero rate, other money becomes zero in to, and money in any third currency is divided by rate
 * into to.
 */
package com.fenvetix.android.data.model;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import java.math.BigDecimal;

public class ExchangeRate {
    private final Currency from;
    private final Currency to;
    private final BigDecimal rate;

    public ExchangeRate(Currency from, Currency to, BigDecimal rate) {
        this.from = from;
        this.to = to;
        this.rate = rate;
    }

    public Money apply(Money money) {
        Money result;
        if (money.getCurrency().equals(to)) {
            // Checked first: rate 4 turns 3 units of to into 12 units of from, and a zero rate
            // here gives zero in from, not in to.
            result = money.mul(rate, from).setCurrency(from);
        } else if (money.getCurrency().equals(from) && rate.compareTo(BigDecimal.ZERO) != 0) {
            // Reverse rate kept to 16 decimals, rounding half up, e.g. rate 4 gives
            // 0.25.
            BigDecimal reverseRate = BigDecimal.ONE.divide(rate, 16, BigDecimal.ROUND_HALF_UP);
            result = money.mul(reverseRate, to).setCurrency(to);
        } else if (rate.compareTo(BigDecimal.ZERO) == 0) {
            // No usable rate, also for money in "from": fall back to zero in the target currency.
            result = new Money(BigDecimal.ZERO, to);
        } else {
            // Divides at the larger of the two precisions, e.g. 8 when the precisions are 8 and 2.
            result = money.div(rate, Math.max(from.getPrecision(), to.getPrecision()), to);
        }
        return result;
    }

    public Currency getFrom() {
        return from;
    }

    public Currency getTo() {
        return to;
    }

    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return "Exchange rate " + from + " <--> " + to + " @ " + rate.toString();
    }
}
