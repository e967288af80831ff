/*
 * Adds a converted value to a wallet's balance; only the wallet's money is taken over, and the
 * name is derived again from its currency code.
 */
package com.fenvetix.android.data.model;

import com.fenvetix.android.data.model.money.Money;

public class ExchangedWallet extends Wallet {
    private final Money exchangedValue;

    public ExchangedWallet(Wallet wallet, Money exchangedValue) {
        super(wallet.getMoney());
        this.exchangedValue = exchangedValue;
    }

    public Money getExchangedValue() {
        return exchangedValue;
    }
}
