/*
 * Contract for wallet data as Rx streams. Callers can ask for one currency or for all of them, and
 * for either the full wallet or the available-balance view.
 */
package com.fenvetix.android.data.api;

import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;

import java.util.List;

import rx.Observable;

public interface WalletsRepository {

    public Observable<Wallet> getWalletByCurrencyObservable(Currency currency);

    public Observable<List<Wallet>> getAllWalletsObservable();

    public Observable<Wallet> getAvailableBalanceByCurrencyObservable(Currency currency);

    public Observable<List<Wallet>> getAllAvailableBalanceObservable();

}
