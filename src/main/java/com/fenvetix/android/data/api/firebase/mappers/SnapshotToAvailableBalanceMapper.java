/*
 * Maps one Firebase snapshot into a Wallet from its "ccy" and "availableBalance" fields, falling
 * back to an empty wallet in the desired currency.
 */
package com.fenvetix.android.data.api.firebase.mappers;

import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.firebase.client.DataSnapshot;

import java.util.Map;

import rx.util.functions.Func1;

public class SnapshotToAvailableBalanceMapper implements Func1<DataSnapshot, Wallet> {

  /**
   * Used only for the empty fallback wallets; a populated wallet takes its currency from the
   * snapshot's "ccy" field instead.
   */
  private final Currency desiredCurrency;

  public SnapshotToAvailableBalanceMapper(Currency desiredCurrency) {
    this.desiredCurrency = desiredCurrency;
  }

  @Override
  public Wallet call(DataSnapshot snapshot) {
    Wallet wallet = null;
    // A node with no children, such as a path holding no data, becomes an empty wallet rather than
    // an error.
    if (snapshot.getChildrenCount() == 0) {
      wallet = Wallet.empty(desiredCurrency);
    } else {
      try {
        // Reads "availableBalance"; on any failure the wallet is empty, as with no children.
        Map<String, Object> data = (Map<String, Object>) snapshot.getValue();

        Currency ccy = SupportedCurrencies.getByCode((String) data.get("ccy"));
        wallet = new Wallet(new Money(String.valueOf(data.get("availableBalance")), ccy));
      } catch (Exception e) {
        e.printStackTrace();
        wallet = Wallet.empty(desiredCurrency);
      }
    }
    return wallet;
  }
}
