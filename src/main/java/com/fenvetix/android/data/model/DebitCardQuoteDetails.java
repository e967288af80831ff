/*
 * Holds the request for a card top-up quote and carries it between components as a Parcelable. The
 * three-argument constructor takes the typed amount, the chosen card and the paying currency, and
 * fills exactly one of the two amount fields by comparing currency codes. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, or every later field is
 * read into the wrong slot.
 */
package com.fenvetix.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;

import java.math.BigDecimal;

/**
 * A card top-up to quote: the wallet the user chose is sold (traded) for the card's currency
 * (settlement). The amount the user typed fixes whichever side is in its currency;
 * the other side stays null for the server to quote. customRef names the card to top up.
 */
public class DebitCardQuoteDetails implements Parcelable {
    private String tradedCurrency;
    private BigDecimal tradedCurrencyAmount;
    private String settlementCurrency;
    private BigDecimal settlementCurrencyAmount;
    private boolean buyTradedCurrency;
    private String customRef;

    public DebitCardQuoteDetails() {
    }

    /**
     * Compares currency codes, not Currency objects. Paying with BTC into a USD card: typing 0.5
     * BTC sets tradedCurrencyAmount to 0.5 and leaves settlementCurrencyAmount null. Typing 20 USD
     * sets settlementCurrencyAmount to 20 and leaves tradedCurrencyAmount null. An amount in any
     * currency other than paidWith also lands on the settlement side. The card's balance must
     * carry a currency, because its code is read here.
     */
    public DebitCardQuoteDetails(Money amount, Debitcard card, Currency paidWith) {
        this.tradedCurrency = paidWith.getCode();
        this.settlementCurrency = card.getBalance().getCurrency().getCode();
        if (amount.getCurrency().getCode().equals(tradedCurrency)) {
            this.tradedCurrencyAmount = amount.getValue();
        } else {
            this.settlementCurrencyAmount = amount.getValue();
        }
        // This constructor always sets false, so the quote always sells the paying currency.
        this.buyTradedCurrency = false;
        this.customRef = card.getUuid();
    }

    public String getTradedCurrency() {
        return tradedCurrency;
    }

    public BigDecimal getTradedCurrencyAmount() {
        return tradedCurrencyAmount;
    }

    public String getSettlementCurrency() {
        return settlementCurrency;
    }

    public BigDecimal getSettlementCurrencyAmount() {
        return settlementCurrencyAmount;
    }

    public boolean isBuyTradedCurrency() {
        return buyTradedCurrency;
    }

    public String getCustomRef() {
        return customRef;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradedCurrency);
        // writeSerializable accepts null, so whichever amount was left for the server to quote
        // round-trips as null.
        dest.writeSerializable(tradedCurrencyAmount);
        dest.writeString(settlementCurrency);
        dest.writeSerializable(settlementCurrencyAmount);
        // Parcel has no plain boolean write here, so the flag travels as 1 or 0 and is read back
        // as non-zero.
        dest.writeByte(buyTradedCurrency ? (byte) 1 : (byte) 0);
        dest.writeString(customRef);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. A field added to one method
     * must be added at the same position in the other.
     */
    private DebitCardQuoteDetails(Parcel in) {
        tradedCurrency = in.readString();
        tradedCurrencyAmount = (BigDecimal) in.readSerializable();
        settlementCurrency = in.readString();
        settlementCurrencyAmount = (BigDecimal) in.readSerializable();
        buyTradedCurrency = in.readByte() != 0;
        customRef = in.readString();
    }

    public static final Creator<DebitCardQuoteDetails> CREATOR = new Creator<DebitCardQuoteDetails>() {
        @Override
        public DebitCardQuoteDetails createFromParcel(Parcel source) {
            return new DebitCardQuoteDetails(source);
        }

        @Override
        public DebitCardQuoteDetails[] newArray(int size) {
            return new DebitCardQuoteDetails[size];
        }
    };
}
