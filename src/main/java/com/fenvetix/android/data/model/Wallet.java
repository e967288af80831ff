/*
 * Pairs a balance with a name equal to its currency code; a wallet starts from existing money,
 * from a currency code with a zero balance, or from a Currency through empty().
 */
package com.fenvetix.android.data.model;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import java.math.BigDecimal;

public class Wallet {

    private final String name;
    private final Money money;

    public Wallet(Money money) {
        this.name = money.getCurrency().getCode();
        this.money = money;
    }

    public Wallet(String currency) {
        // Starts at zero, given as the string "0", in the currency that SupportedCurrencies finds
        // for the code.
        this.money = new Money("0",SupportedCurrencies.getByCode(currency));
        this.name = money.getCurrency().getCode();
    }

    public String getName() {
        return name;
    }

    public Money getMoney() {
        return money;
    }

    public static Wallet empty(Currency currency) {
        return new Wallet(new Money(BigDecimal.ZERO, currency));
    }
}
