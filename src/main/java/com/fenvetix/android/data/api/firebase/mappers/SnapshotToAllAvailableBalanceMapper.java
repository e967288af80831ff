/*
 * Maps a Firebase snapshot whose children each hold a "ccy" code and an "availableBalance" into
 * one Wallet per child, in child order.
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

public class SnapshotToAllAvailableBalanceMapper implements Func1<DataSnapshot, List<Wallet>> {

  @Override
  public List<Wallet> call(DataSnapshot dataSnapshot) {
    // Capacity is the child count, the most entries possible, since a child that throws while
    // being read is skipped.
    List<Wallet> wallets = new ArrayList<>((int) dataSnapshot.getChildrenCount());
    for (DataSnapshot single : dataSnapshot.getChildren()) {
      try {
        Map<String, Object> data = (Map<String, Object>) single.getValue();
        Currency ccy = SupportedCurrencies.getByCode((String) data.get("ccy"));

        // String.valueOf lets a numeric balance such as 12.5 reach Money as the text "12.5".
        Wallet wallet = new Wallet(new Money(String.valueOf(data.get("availableBalance")), ccy));
        wallets.add(wallet);
      } catch (Exception e) {
        // None. Skip
        e.printStackTrace();
      }
    }

    return wallets;
  }
}
