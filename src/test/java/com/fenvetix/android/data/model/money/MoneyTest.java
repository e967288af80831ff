/*
 * Pins the arithmetic and display rules of Money for the BTC, USD and RATE currencies from
 * SupportedCurrencies. Amounts are built from decimal strings. getRawAmount checks the stored
 * precision, and renderAmount and renderRate check the display. Each assertion therefore fixes
 * both a rounding rule and a formatting rule. The tests share no state.
 */
package com.fenvetix.android.data.model.money;

import org.junit.Test;

import java.math.BigDecimal;

import static com.fenvetix.android.data.model.money.SupportedCurrencies.BTC;
import static com.fenvetix.android.data.model.money.SupportedCurrencies.RATE;
import static com.fenvetix.android.data.model.money.SupportedCurrencies.USD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class MoneyTest {

    @Test
    public void amountsKeepTheCurrencyPrecisionRoundedHalfUp() {
        // 1.234567895 has nine decimals and BTC keeps eight. The dropped trailing 5 rounds the
        // last kept digit up, so 1.23456789|5 becomes 1.23456790.
        assertEquals("1.23456790", new Money("1.234567895", BTC.get()).getRawAmount());
        Money sum = new Money("0.1", BTC.get()).add(new Money("0.2", BTC.get()));
        assertEquals("0.30000000", sum.getRawAmount());
        assertEquals(BTC.get(), sum.getCurrency());
        // A product takes the target currency and its precision.
        Money product = new Money("0.5", BTC.get()).mul(new BigDecimal("30000.123456789"), USD.get());
        // Traced: 0.5 × 30000.123456789 = 15000.0617283945. Cut to eight places, the dropped 45
        // rounds down to 15000.06172839, now in USD.
        assertEquals("15000.06172839", product.getRawAmount());
        assertEquals(USD.get(), product.getCurrency());
        // div is given an explicit scale of 8, so 100 / 3 stops after eight threes.
        assertEquals("33.33333333", new Money("100", USD.get()).div(new BigDecimal("3"), 8, USD.get()).getRawAmount());
    }

    @Test
    public void moneyIsNeverNegative() {
        try {
            // One unit in the eighth place below zero is already refused by the constructor.
            new Money("-0.00000001", BTC.get());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // compareTo is used, so only the values are compared, not their written scales.
        assertEquals(0, Money.ZERO(BTC.get()).compareTo(new Money("0.000", BTC.get())));
    }

    @Test
    public void fiatRendersWithTwoDecimals() {
        // Grouping comma plus exactly two places: 1234.5 is padded to 1,234.50, and zero still
        // shows both places.
        assertEquals("1,234.50", new Money("1234.5", USD.get()).renderAmount());
        assertEquals("0.00", Money.ZERO(USD.get()).renderAmount());
    }

    @Test
    public void cryptoRendersFewerDecimalsAsItGrows() {
        assertEquals("0.12345678", new Money("0.12345678", BTC.get()).renderAmount());
        assertEquals("12,345.12345678", new Money("12345.12345678", BTC.get()).renderAmount());
        // Cases traced: eight places up to 12,345; four at 123,456 (.12345678 rounds to .1235);
        // two at 12,345,678; none at 1,234,567,890.5, which rounds half up to 1,234,567,891.
        assertEquals("123,456.1235", new Money("123456.12345678", BTC.get()).renderAmount());
        assertEquals("12,345,678.12", new Money("12345678.12345678", BTC.get()).renderAmount());
        assertEquals("1,234,567,891", new Money("1234567890.5", BTC.get()).renderAmount());
    }

    @Test
    public void ratesRenderFewerDecimalsAsTheyGrow() {
        // Cases traced: 0.00012345 keeps six places, 0.000123; 0.01234567 keeps four, 0.0123; 7.8
        // is padded to four, 7.8000; 12345.6789 keeps two with grouping, 12,345.68.
        assertEquals("0.000123", new Money("0.00012345", RATE.get()).renderRate());
        assertEquals("0.0123", new Money("0.01234567", RATE.get()).renderRate());
        assertEquals("7.8000", new Money("7.8", RATE.get()).renderRate());
        assertEquals("12,345.68", new Money("12345.6789", RATE.get()).renderRate());
    }
}
