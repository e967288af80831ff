/*
 * Maps a Firebase snapshot whose children each carry "ccy" and "balance" into a list of Wallets,
 * one per readable child, in child order.
 */
package com.fenvetix.android.data.api.firebase.mappers;

import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.firebase.client.DataSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.util.functions.Func1;

public class SnapshotToWalletsMapper implements Func1<DataSnapshot, List<Wallet>> {

  @Override
  public List<Wallet> call(DataSnapshot dataSnapshot) {
    // We skip failed(n/a) ones.
    List<Wallet> wallets = new ArrayList<>((int) dataSnapshot.getChildrenCount());
    for (DataSnapshot single : dataSnapshot.getChildren()) {
      try {
        Map<String, Object> data = (Map<String, Object>) single.getValue();
        // A child whose value is not a map, or whose "ccy" is not a String, throws here and is
        // left out of the list.
        Currency ccy = SupportedCurrencies.getByCode((String) data.get("ccy"));

        Wallet wallet = new Wallet(new Money(String.valueOf(data.get("balance")), ccy));
        wallets.add(wallet);
      } catch (Exception e) {
        // None. Skip
        e.printStackTrace();
      }
    }
    // A snapshot with no children yields an empty list.
    return wallets;
  }
}
