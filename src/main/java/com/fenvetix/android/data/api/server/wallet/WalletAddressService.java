/*
 * Declares two lookups, each yielding a wallet receive address as a string for a given currency.
 */
package com.fenvetix.android.data.api.server.wallet;

import com.fenvetix.android.data.model.money.Currency;

import rx.Observable;

public interface WalletAddressService {
    Observable<String> getAddressForWallet(Currency currency);

    Observable<String> getNewAddressForWallet(Currency currency);
}
