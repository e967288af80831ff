/*
 * Turns a Firebase ticker snapshot into a TickerExchangeRate for a fixed currency pair. A null or
 * childless snapshot yields a rate with null details. Otherwise only the first child is read: its
 * value is converted to a string and parsed as JSON with Gson into CurrencyDetails.
 */
package com.fenvetix.android.data.api.firebase.mappers;

import com.fenvetix.android.data.model.TickerExchangeRate;
import com.fenvetix.android.data.model.money.Currency;
import com.firebase.client.DataSnapshot;
import com.google.gson.Gson;

import rx.util.functions.Func1;

import timber.log.Timber;

public class DataSnapshotToTickerCurrencyMapper implements Func1<DataSnapshot, TickerExchangeRate> {

  private Gson gson;
  private final Currency from;
  private final Currency to;

  public DataSnapshotToTickerCurrencyMapper(Gson gson, Currency from, Currency to) {
    this.gson = gson;
    this.from = from;
    this.to = to;
  }

  @Override
  public TickerExchangeRate call(DataSnapshot dataSnapshot) {
    TickerExchangeRate ticker;
    if (dataSnapshot == null || dataSnapshot.getChildrenCount() == 0) {
      Timber.e("Ticker data is not available for currency pair %s -> %s.", from.getCode(),
          to.getCode());
      ticker = new TickerExchangeRate(from, to, null);
    } else {
      // Later children are ignored; the getChildrenCount check above guarantees at least one child
      // exists here.
      DataSnapshot all = dataSnapshot.getChildren().iterator().next();
      TickerExchangeRate.CurrencyDetails tickerDataCurrent = createCurrencyDetails(all);
      ticker = new TickerExchangeRate(from, to, tickerDataCurrent);
    }

    return ticker;
  }

  private TickerExchangeRate.CurrencyDetails createCurrencyDetails(DataSnapshot dataSnapshot) {
    // The value's toString output must be text that CurrencyDetails.parse accepts.
    String json = dataSnapshot.getValue().toString();
    return TickerExchangeRate.CurrencyDetails.parse(json, gson);
  }
}
