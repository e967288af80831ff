/*
 * Carries a pending transfer between screens as a Parcelable: the amount to send, the amount the
 * user typed, optional converted-amount text, the recipient, and a one-time password added later
 * through setOTP. The short constructor uses the send amount as the entered amount and leaves the
 * conversion text empty. writeToParcel and the private Parcel constructor must keep the same field
 * order, and the recipient travels in Recipient's own parcel format.
 */
package com.fenvetix.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.data.model.money.Money;

public class TransactionDetails implements Parcelable {
    private final Money amount;
    private final Money amountEntered;
    private final String amountConverted;
    private final Recipient recipient;
    private String otp;


    public TransactionDetails(Money amount, Money amountEntered, String amountConverted, Recipient recipient) {
        this.amount = amount;
        this.amountEntered = amountEntered;
        this.amountConverted = amountConverted;
        this.recipient = recipient;
        this.otp = "";
    }


    public TransactionDetails(Money amount, Recipient recipient) {
        this.amount = amount;
        this.amountEntered = amount;
        this.amountConverted = "";
        this.recipient = recipient;
        this.otp = "";
    }

    public Money getAmount() {
        return amount;
    }

    public Money getAmountEntered() {
        return amountEntered;
    }

    public String getAmountConverted() {
        return amountConverted;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public String getAddress() {
        // Returns the recipient's address for every address type; the recipient must not be null
        // here, whereas getDestinationTag checks for null.
        return recipient.getAddressType() == AddressType.CRYPTO ? recipient.getAddress() : recipient.getAddress();
    }

    public String getDestinationTag() {
        return recipient != null ? recipient.getDestinationTag() : "";
    }

    public String getOTP() {
        return this.otp;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them; when amount and
        // amountEntered are one object, it is written twice and read back as two separate objects.
        dest.writeParcelable(amount, flags);
        dest.writeParcelable(amountEntered, flags);
        dest.writeString(amountConverted);
        dest.writeParcelable(recipient, flags);
        dest.writeString(otp);
    }

    private TransactionDetails(Parcel in) {
        this.amount = in.readParcelable(Money.class.getClassLoader());
        this.amountEntered = in.readParcelable(Money.class.getClassLoader());
        this.amountConverted = in.readString();
        // Recipient's parcel holds only address and type, and its currency list is rebuilt when it
        // is read.
        this.recipient = in.readParcelable(Recipient.class.getClassLoader());
        this.otp = in.readString();
    }

    public static Parcelable.Creator<TransactionDetails> CREATOR = new Parcelable.Creator<TransactionDetails>() {
        public TransactionDetails createFromParcel(Parcel in) {
            return new TransactionDetails(in);
        }

        public TransactionDetails[] newArray(int size) {
            return new TransactionDetails[size];
        }
    };
}
