/*
 * Describes a payment destination: the entered address string, its AddressType and the currencies
 * the address may belong to, guessed from its first character. setAddress always recomputes the
 * currency list, so both constructors get it through setAddress, and only address and type go into
 * the parcel. A destination tag, when present, is whatever follows "?dt=" in the address.
 */
package com.fenvetix.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import java.util.ArrayList;
import java.util.List;

public class Recipient implements Parcelable {

    private String address;

    private AddressType addressType;

    private List<Currency> currencyAssociated;

    public Recipient(String address, AddressType addressType) {
        this.setAddress(address);
        this.setAddressType(addressType);
        this.setCurrencyAssociated(determineCurrencyAssociated());
    }

    /**
     * The first-character patterns don't overlap, so the list holds at most one currency: 1 or 3
     * gives BTC, D gives DOGE, L gives LTC, N or M gives NMC, and P gives PPC. Any other start,
     * including an empty address, gives an empty list. The address must not be null.
     */
    public List<Currency> determineCurrencyAssociated() {
        List<Currency> list = new ArrayList<>();
        if (this.getAddress().matches("(1|3).*")) {
            list.add(SupportedCurrencies.getByCode("BTC"));
        }
        if (this.getAddress().matches("D.*")) {
            list.add(SupportedCurrencies.getByCode("DOGE"));
        }
        if (this.getAddress().matches("L.*")) {
            list.add(SupportedCurrencies.getByCode("LTC"));
        }
        if (this.getAddress().matches("(N|M).*")) {
            list.add(SupportedCurrencies.getByCode("NMC"));
        }
        if (this.getAddress().matches("P.*")) {
            list.add(SupportedCurrencies.getByCode("PPC"));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.getAddress());
        // The type is written as a Serializable; the currency list is not written because
        // setAddress rebuilds it when the parcel is read.
        out.writeSerializable(this.getAddressType());
    }

    public static final Creator<Recipient> CREATOR
            = new Creator<Recipient>() {
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };

    private Recipient(Parcel in) {
        // setAddress recomputes currencyAssociated, so reading the address restores that field
        // too.
        this.setAddress(in.readString());
        this.setAddressType((AddressType)in.readSerializable());
    }

    public String getAddress() {
        return address;
    }

    public String getDestinationTag() {
        String destinationTag = "";
        // Example: "abc?dt=42" gives "42"; everything after the first "?dt=" is returned, and an
        // address without it gives an empty string.
        if (address!=null && !address.isEmpty() && address.contains("?dt=")){
            destinationTag=address.substring(address.indexOf("?dt=")+ 4);
        }
        return destinationTag;
    }

    /**
     * Keeps currencyAssociated in step with every new address.
     */
    public void setAddress(String address) {
        this.address = address;
        this.setCurrencyAssociated(determineCurrencyAssociated());
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public List<Currency> getCurrencyAssociated() {
        return currencyAssociated;
    }

    public void setCurrencyAssociated(List<Currency> currencyAssociated) {
        this.currencyAssociated = currencyAssociated;
    }

}
