/*
 * Maps one Firebase snapshot into a Wallet built from its "ccy" and "balance" fields, or into an
 * empty Wallet in the desired currency when there is nothing usable.
 */
package com.fenvetix.android.data.api.firebase.mappers;

import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.firebase.client.DataSnapshot;

import java.util.Map;

import rx.util.functions.Func1;

public class SnapshotToSingleWalletMapper implements Func1<DataSnapshot, Wallet> {

  /**
   * Only the fallback wallets use this currency; the populated one uses whatever "ccy" code the
   * snapshot holds.
   */
  private final Currency desiredCurrency;

  public SnapshotToSingleWalletMapper(Currency desiredCurrency) {
    this.desiredCurrency = desiredCurrency;
  }

  @Override
  public Wallet call(DataSnapshot snapshot) {
    Wallet wallet = null;
    if (snapshot.getChildrenCount() == 0) {
      wallet = Wallet.empty(desiredCurrency);
    } else {
      try {
        // Reads "balance"; on any failure the wallet is empty, as with no children.
        Map<String, Object> data = (Map<String, Object>) snapshot.getValue();

        Currency ccy = SupportedCurrencies.getByCode((String) data.get("ccy"));
        // String.valueOf turns a numeric balance such as 3 into "3" before Money receives it.
        wallet = new Wallet(new Money(String.valueOf(data.get("balance")), ccy));
      } catch (Exception e) {
        e.printStackTrace();
        wallet = Wallet.empty(desiredCurrency);
      }
    }
    return wallet;
  }
}
