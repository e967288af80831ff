/*
 * Declares the contract for price alerts kept on a remote server. Each Alert pairs an upper
 * (rising) and a lower (falling) limit for one currency pair, plus the server UUID of each side.
 * An Alert can be built from raw values, from limits alone with both UUIDs left null, or from two
 * server records that it orders by type. Implementations return rx Observables: createAlert yields
 * the two new UUIDs, getAlertList an AlertList, and removeAlert a Boolean.
 */
package com.fenvetix.android.data.api.server.alert;

import com.fenvetix.android.data.api.server.model.alert.ListAlertResponse;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.Observable;

public interface RemoteAlertService {
    class Alert {
        public final String risingUuid;
        public final String fallingUuid;
        public final BigDecimal risingLimit;
        public final BigDecimal fallingLimit;
        public final Currency from;
        public final Currency to;

        public Alert(String risingUuid, String fallingUuid, BigDecimal risingLimit, BigDecimal fallingLimit,
                     Currency from, Currency to) {

            this.risingUuid = risingUuid;
            this.fallingUuid = fallingUuid;
            this.risingLimit = risingLimit;
            this.fallingLimit = fallingLimit;
            this.from = from;
            this.to = to;
        }

        /**
         * Leaves both UUIDs null. The implementation's createAlert reads only the limits and
         * currencies, so this form carries everything creation needs.
         */
        public Alert(BigDecimal risingLimit, BigDecimal fallingLimit,
                     Currency from, Currency to) {

            risingUuid = null;
            fallingUuid = null;
            this.risingLimit = risingLimit;
            this.fallingLimit = fallingLimit;
            this.from = from;
            this.to = to;
        }

        /**
         * Accepts the two records in either order: the record typed "rising" supplies the rising
         * values and the "falling" one the falling values. Any other combination, such as two
         * rising records or an unknown type, throws IllegalArgumentException. Prices are parsed
         * with new BigDecimal, so a non-numeric price throws NumberFormatException. Both
         * currencies come only from the rising record's pair, and the falling record's pair is not
         * checked.
         */
        public Alert(ListAlertResponse.RemoteAlert first, ListAlertResponse.RemoteAlert second) {
            ListAlertResponse.RemoteAlert rising;
            ListAlertResponse.RemoteAlert falling;

            if (first.type.equals("rising") && second.type.equals("falling")) {
                rising = first;
                falling = second;
            } else if (first.type.equals("falling") && second.type.equals("rising")) {
                rising = second;
                falling = first;
            } else {
                throw new IllegalArgumentException("One alert should be rising and another falling.");
            }

            this.risingUuid = rising.uuid;
            this.fallingUuid = falling.uuid;
            this.risingLimit = new BigDecimal(rising.limitPrice);
            this.fallingLimit = new BigDecimal(falling.limitPrice);
            this.from = SupportedCurrencies.firstFromPair(rising.ccyPair);
            this.to = SupportedCurrencies.secondFromPair(rising.ccyPair);
        }
    }

    /**
     * The int only sets initial capacity; the list starts empty.
     */
    class AlertList extends ArrayList<Alert> {
        public AlertList(int size) {
            super(size);
        }
    }

    class CreateAlertResult {
        public final String risingUUID;
        public final String fallingUUID;

        public CreateAlertResult(String risingUUID, String fallingUUID) {
            this.risingUUID = risingUUID;
            this.fallingUUID = fallingUUID;
        }
    }

    Observable<CreateAlertResult> createAlert(Alert alert);

    Observable<AlertList> getAlertList();

    Observable<Boolean> removeAlert(Alert alert);
}
