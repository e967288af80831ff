/*
 * Holds a non-negative amount in a currency, rescaled on each construction to the currency's
 * precision with half-up rounding. Every arithmetic and setter method returns a new Money through
 * the public constructor, so the sign check and rescaling run again each time. Rendering is handed
 * to a MoneyRenderer, by default a DefaultMoneyRenderer or a RateRenderer, which reads the amount
 * through the package-private getAmount.
 */
package com.fenvetix.android.data.model.money;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.data.model.ExchangeRate;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

public class Money implements Parcelable, Comparable<Money> {

    private final BigDecimal amount;
    private final Currency currency;
    private final MoneyRenderer defaultMoneyRenderer = new DefaultMoneyRenderer();
    private final MoneyRenderer rateRenderer = new RateRenderer();

    /**
     * Restores the amount without the sign check or rescaling, relying on writeToParcel having
     * written an already scaled value. The renderer fields are recreated by their initializers.
     */
    private Money(Parcel in) {
        amount = (BigDecimal) in.readSerializable();
        currency = in.readParcelable(Currency.class.getClassLoader());
    }

    /**
     * A negative amount throws IllegalArgumentException, while zero is allowed. With precision 8,
     * 1.234567895 is stored as 1.23456790.
     */
    public Money(@NotNull final BigDecimal amount, @NotNull final Currency currency) {
        if (BigDecimal.ZERO.compareTo(amount) > 0) {
            throw new IllegalArgumentException("Money value cannot be smaller than zero.");
        }
        this.amount = amount.setScale(currency.getPrecision(), RoundingMode.HALF_UP);
        this.currency = currency;
    }

    public Money(@NotNull final String amount, @NotNull final Currency currency) {
        this(new BigDecimal(amount), currency);
    }

    BigDecimal getAmount() {
        return amount;
    }

    public String renderAmount() {
        return renderAmount(defaultMoneyRenderer);
    }

    public String renderAmount(@NotNull MoneyRenderer customMoneyRenderer) {
        return customMoneyRenderer.renderValue(this);
    }

    public String renderRate() {
        return renderRate(rateRenderer);
    }

    public String renderRate(@NotNull MoneyRenderer customMoneyRenderer) {
        return customMoneyRenderer.renderValue(this);
    }

    public Currency getCurrency() {
        return currency;
    }

    public boolean isFiat() {
        return getCurrency().isFiat();
    }

    public Money exchange(final ExchangeRate exchangeRate) {
        return exchangeRate.apply(this);
    }

    public static Money ZERO(Currency currency) {
        return new Money("0", currency);
    }

    /**
     * Keeps this instance's currency; the argument's currency is not compared.
     */
    public Money add(final Money money) {
        return new Money(amount.add(money.amount), currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(amount);
        dest.writeParcelable(currency, 0);
    }

    public static Creator<Money> CREATOR = new Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel source) {
            return new Money(source);
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };

    public String renderAmountWithCurrency() {
        return getCurrency().getName() + " " + renderAmount();
    }

    public String renderCurrency() {
        return getCurrency().getName();
    }

    /**
     * Orders by amount alone, so 5 USD sorts above 3 BTC.
     */
    @Override
    public int compareTo(Money another) {
        return amount.compareTo(another.amount);
    }

    /**
     * The result is rescaled to the target currency's precision, and a negative rate throws.
     */
    public Money mul(BigDecimal rate, Currency currency) {
        return new Money(amount.multiply(rate), currency);
    }

    public Money mul(BigDecimal multiplier) {
        return new Money(amount.multiply(multiplier), getCurrency());
    }

    /**
     * Divides at the given scale, then the constructor rescales to the target currency's
     * precision, so digits beyond the smaller of the two are lost. A zero rate throws
     * ArithmeticException.
     */
    public Money div(BigDecimal rate, int scale, Currency currency) {
        return new Money(amount.divide(rate, scale, RoundingMode.HALF_UP), currency);
    }

    public Money setCurrency(Currency currency) {
        return new Money(amount, currency);
    }

    public Money setAmount(BigDecimal amount) {
        return new Money(amount, currency);
    }

    public String getRawAmount() {
        return amount.toPlainString();
    }

    public boolean isZero() {
        return this.amount.compareTo(BigDecimal.ZERO) == 0;
    }

    public BigDecimal getValue() {
        return amount;
    }

    /**
     * Rounds to five decimals half-up, so 1.234565 gives "1.23457".
     */
    public static String renderBigDecimal(BigDecimal source) {
        return source.setScale(5, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounds away from zero to a whole number, so 2.01 gives "3" and 2.00 gives "2".
     */
    public static String renderBigDecimal2(BigDecimal source) {
        return source.setScale(0, RoundingMode.UP).toPlainString();
    }
}
