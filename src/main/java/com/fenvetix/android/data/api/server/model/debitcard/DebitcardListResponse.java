/*
 * Holds a list of cards, each with a uuid, name, base currency, balance string and address, plus a
 * timestamp and a result code.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import java.util.List;

public class DebitcardListResponse {
    public List<Debitcard> cards;
    public long timestamp;
    public String resultCode;

    public static class Debitcard {
        public String uuid;
        public String name;
        public String baseCcy;
        public String balance;
        public String address;
    }


}
