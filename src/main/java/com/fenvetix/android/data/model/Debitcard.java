/*
 * Turns one card entry of the server's card list into an app model that can be passed between
 * components as a Parcelable. The constructor copies the response fields and builds the balance as
 * Money in the card's base currency. The parcel methods write and read the four fields in one
 * fixed order.
 */
package com.fenvetix.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.data.api.server.model.debitcard.DebitcardListResponse;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

/**
 * A debit card of the user, with its balance in the card's base currency and the address that
 * tops it up.
 */
public class Debitcard implements Parcelable {
    private final String uuid;
    private final String name;
    private final Money balance;
    private final String address;

    public Debitcard(DebitcardListResponse.Debitcard card) {
        this.uuid = card.uuid;
        this.name = card.name;
        // A missing balance from the server becomes "0". The currency is looked up from the
        // entry's base currency code.
        this.balance = new Money(card.balance != null ? card.balance : "0", SupportedCurrencies.getByCode(card.baseCcy));
        this.address = card.address;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public Money getBalance() {
        return balance;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(name);
        // The balance is written as a nested Parcelable with the same flags. It is read back at
        // the matching position with Money's class loader.
        dest.writeParcelable(balance, flags);
        dest.writeString(address);
    }

    /**
     * Must read in the same order as writeToParcel: uuid, name, balance, address.
     */
    private Debitcard(Parcel in) {
        uuid = in.readString();
        name = in.readString();
        balance = in.readParcelable(Money.class.getClassLoader());
        address = in.readString();
    }

    public static final Creator<Debitcard> CREATOR = new Creator<Debitcard>() {
        @Override
        public Debitcard createFromParcel(Parcel source) {
            return new Debitcard(source);
        }

        @Override
        public Debitcard[] newArray(int size) {
            return new Debitcard[size];
        }
    };
}
