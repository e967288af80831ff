/*
 * Describes a currency as a code, a decimal precision, a fiat flag and a display name. The name
 * comes either from a string resource id or from a resource looked up by name, with the plain name
 * as fallback. Equality and hashing use only code, precision and fiat flag, so instances built by
 * different constructors compare equal when those three agree. The Parcelable methods write and
 * read the same five fields in one fixed order. pair() joins two codes into the market string that
 * other code splits again.
 */
package com.fenvetix.android.data.model.money;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.AnxApp;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class Currency implements Parcelable {

    private final String code;
    private final boolean isFiat;
    private final int nameResourceId;
    private final int precision;
    private final String displayName;

    public Currency(@NotNull final String code, int precision, final boolean isFiat, final int nameResourceId) {
        this.code = code;
        this.precision = precision;
        this.isFiat = isFiat;
        this.nameResourceId = nameResourceId;
        this.displayName = "";
    }

    /**
     * Looks up a string resource named "currency_" plus the name. getIdentifier returns 0 when
     * none exists, and getName then falls back to the plain name, so an unlisted "XYZ" shows as
     * "XYZ".
     */
    public Currency(@NotNull final String code, int precision, final boolean isFiat, String name) {
        this.code = code;
        this.precision = precision;
        this.isFiat = isFiat;
        String packageName = AnxApp.getInstance().getPackageName();
        int resId = AnxApp.getInstance().getResources().getIdentifier("currency_" + name, "string", packageName);
        this.nameResourceId = resId;
        this.displayName = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Prefers the resource text when the held id is above zero. The id constructor stores an empty
     * display name, so passing it an id of 0 gives an empty name.
     */
    public String getName() {
        if (nameResourceId > 0) {
            return AnxApp.getInstance().getString(nameResourceId);
        } else {
            return displayName;
        }
    }

    public int getPrecision() { return precision; }

    public boolean isFiat() {
        return isFiat;
    }

    public boolean equals(Object currency) {
        return (this == currency) || currency != null && currency instanceof Currency && isFiat == ((Currency) currency).isFiat && precision == ((Currency) currency).precision && (code != null ? code.equals(((Currency) currency).code) : ((Currency) currency).code == null);
    }

    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + precision;

        result = 31 * result + (isFiat ? 1 : 0);
        return result;
    }

    public String toString() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(precision);
        dest.writeByte(isFiat ? (byte) 1 : (byte) 0);
        dest.writeInt(nameResourceId);
        dest.writeString(displayName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    private Currency(Parcel in) {
        code = in.readString();
        precision = in.readInt();
        isFiat = in.readByte() != 0;
        nameResourceId = in.readInt();
        displayName = in.readString();
    }

    public static Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    /**
     * An address containing "@" passes for every currency. Otherwise String.matches needs the
     * whole string to match, so each pattern acts as a leading-character check: for BTC, "3abc"
     * passes and "bc1q" fails. Codes without a case accept any single-line text.
     */
    public Boolean canBeUsedWithAddress(String addressString) {
        if (addressString.contains("@")) {
            return true;
        }
        String addressRegex;
        switch (this.getCode()) {
            case "BTC":
                addressRegex = "(1|3).*";
                break;
            case "LTC":
                addressRegex = "L.*";
                break;
            case "PPC":
                addressRegex = "P.*";
                break;
            case "NMC":
                addressRegex = "N.*";
                break;
            case "DOGE":
                addressRegex = "D.*";
                break;
            default:
                addressRegex = ".*";
                break;
        }
        return addressString.matches(addressRegex);
    }

    /**
     * Concatenates the codes with no separator, so BTC and USD give "BTCUSD", the form that
     * SupportedCurrencies.firstFromPair and secondFromPair split.
     */
    public static String pair(Currency first, Currency second) {
        return first.getCode() + second.getCode();
    }

    public static class ComparatorByCode implements Comparator<Currency> {
        @Override
        public int compare(Currency lhs, Currency rhs) {
            return lhs.getCode().compareTo(rhs.getCode());
        }
    }
}
