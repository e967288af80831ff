/*
 * Formats exchange-rate values with comma grouping and dot decimals. The number of decimals
 * depends on the amount's digit count, so small rates keep their significant digits.
 */
package com.fenvetix.android.data.model.money;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class RateRenderer implements MoneyRenderer {

    private static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols();
    static {
        SYMBOLS.setGroupingSeparator(',');
        SYMBOLS.setDecimalSeparator('.');
    }

    private static final DecimalFormat FORMAT_0 = new DecimalFormat("###,##0", SYMBOLS);
    private static final DecimalFormat FORMAT_1 = new DecimalFormat("###,##0.00", SYMBOLS);
    private static final DecimalFormat FORMAT_2 = new DecimalFormat("###,##0.0000", SYMBOLS);
    private static final DecimalFormat FORMAT_3 = new DecimalFormat("###,##0.00000000", SYMBOLS);
    private static final DecimalFormat FORMAT_RATE = new DecimalFormat("###,##0.000000", SYMBOLS);

    @Override
    public String renderValue(Money item) {

        // The amount is not rescaled here, so DecimalFormat's default half-even rounding drops the
        // extra digits.
        BigDecimal value = item.getAmount();

        // precision() counts digits of the unscaled value. At scale 8, 0.00012345 has precision 5
        // and shows six decimals ("0.000123"). 1.00000000 has precision 9 and shows four.
        if (value.precision() <= 6) {
            return format(value, FORMAT_RATE);
        } else if (value.precision() > 12) {
            return format(value, FORMAT_1);
        } else {
            return format(value, FORMAT_2);
        }
    }

    private String format(BigDecimal bigDecimal, DecimalFormat format) {
        return format.format(bigDecimal);
    }

}
