/*
 * Converts a Firebase rate snapshot into an ExchangeRate for a fixed pair by reading the "mid"
 * value of the first child, or uses a rate of 1 when no data exists.
 */
package com.fenvetix.android.data.api.firebase.mappers;

import com.fenvetix.android.data.model.ExchangeRate;
import com.fenvetix.android.data.model.money.Currency;
import com.firebase.client.DataSnapshot;

import java.math.BigDecimal;
import java.util.Map;

import rx.util.functions.Func1;

import timber.log.Timber;

public class ToExchangeRateMapper implements Func1<DataSnapshot, ExchangeRate> {

  private final Currency from;
  private final Currency to;

  public ToExchangeRateMapper(Currency from, Currency to) {
    this.from = from;
    this.to = to;
  }

  @Override
  public ExchangeRate call(DataSnapshot dataSnapshot) {
    ExchangeRate exchangeRate;
    if(dataSnapshot == null || dataSnapshot.getChildrenCount() == 0) {
      /// WARNING: Assume equality.
      IllegalStateException illegalStateException = new IllegalStateException("Exchange rate for"
          + " currency not available on server: " + from.getCode() + " -> " + to.getCode());
      Timber.e(illegalStateException, "Error finding exchange rate, setting rate 1.0");
      exchangeRate = new ExchangeRate(from, to, BigDecimal.ONE);
    } else {
      // Only the first child counts; any later ones are ignored.
      DataSnapshot single = dataSnapshot.getChildren().iterator().next();
      Map<String, Object> values = (Map<String, Object>) single.getValue();
      Object rate = values.get("mid");
      // Going through String.valueOf keeps the decimal text: a Double 0.8 becomes "0.8" and so
      // exactly 0.8, rather than the binary expansion that new BigDecimal(double) would give.
      exchangeRate = new ExchangeRate(from, to, new BigDecimal(String.valueOf(rate)));
    }
    return exchangeRate;
  }
}
