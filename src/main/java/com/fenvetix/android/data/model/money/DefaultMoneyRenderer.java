/*
 * Formats a Money amount for display with comma grouping and a dot decimal point. Fiat gets two
 * decimals, and crypto gets fewer decimals as the number grows.
 */
package com.fenvetix.android.data.model.money;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DefaultMoneyRenderer implements MoneyRenderer {

    /**
     * The grouping and decimal separators are forced, so these two characters do not follow the
     * device locale.
     */
    private static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols();
    static {
        SYMBOLS.setGroupingSeparator(',');
        SYMBOLS.setDecimalSeparator('.');
    }

    private static final DecimalFormat FORMAT_0 = new DecimalFormat("###,##0", SYMBOLS);
    private static final DecimalFormat FORMAT_1 = new DecimalFormat("###,##0.00", SYMBOLS);
    private static final DecimalFormat FORMAT_2 = new DecimalFormat("###,##0.0000", SYMBOLS);
    private static final DecimalFormat FORMAT_3 = new DecimalFormat("###,##0.00000000", SYMBOLS);

    @Override
    public String renderValue(Money item) {
        if (item.isFiat()) {
            return format(item.getAmount(), FORMAT_1);
        } else {

            BigDecimal bigDecimal = item.getAmount();
            final String string = bigDecimal.toPlainString();

            // The length of the plain string decides the decimals. At scale 8, 1234567890.12345678
            // (19 chars) shows none, 12345678.12345678 (17) shows two, 123456.12345678 (15) shows
            // four, and shorter strings keep eight. setScale rounds half-up first, so
            // DecimalFormat's half-even default never decides the rounding.
            if (string.length() >= 19)
            {
                return format(bigDecimal.setScale(0, RoundingMode.HALF_UP), FORMAT_0);
            }
            else if (string.length() >= 17)
            {
                return format(bigDecimal.setScale(2, RoundingMode.HALF_UP), FORMAT_1);
            }
            else if (string.length() >= 15)
            {
                return format(bigDecimal.setScale(4, RoundingMode.HALF_UP), FORMAT_2);
            }
            else
            {
                return format(bigDecimal, FORMAT_3);
            }
        }
    }

    private String format(BigDecimal bigDecimal, DecimalFormat format) {
        return format.format(bigDecimal);
    }

}
