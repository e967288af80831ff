/*
 * Describes a debit card order as a list of card types with chosen quantities plus one delivery
 * method, prices it starting from zero BTC, and passes it between Android components as a
 * Parcelable. getTotalCost adds each selection's item price once per unit ordered and then adds
 * getDeliveryCost. getDeliveryCost is the per-shipment cost plus the per-item cost once for every
 * card across all selections. writeToParcel writes the card list and then the delivery method, and
 * the Parcel constructor reads them back in that order, so both sides must change together.
 * Quantities change in place on CardTypeSelection and feed straight into both totals.
 */
package com.fenvetix.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DebitcardOrderDetails implements Parcelable {
    /**
     * The constructor and setter keep the caller's list itself, not a copy, so changing a
     * selection's amount through that list changes the totals computed here.
     */
    private List<CardTypeSelection> cardTypeSelectionList;
    /**
     * Must be set before getDeliveryCost or getTotalCost runs, since both read its costs directly.
     */
    private DeliveryMethod deliveryMethod;

    public static Creator<DebitcardOrderDetails> CREATOR = new Creator<DebitcardOrderDetails>() {
        @Override
        public DebitcardOrderDetails createFromParcel(Parcel source) {
            return new DebitcardOrderDetails(source);
        }

        @Override
        public DebitcardOrderDetails[] newArray(int size) {
            return new DebitcardOrderDetails[size];
        }
    };

    public DebitcardOrderDetails(List<CardTypeSelection> cardTypeSelectionList, DeliveryMethod deliveryMethod) {
        this.cardTypeSelectionList = cardTypeSelectionList;
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the delivery method because the Parcel constructor reads the list first.
        dest.writeTypedList(cardTypeSelectionList);
        dest.writeParcelable(getDeliveryMethod(), flags);
    }

    public DebitcardOrderDetails(Parcel in) {
        // A fresh object always has a null field here, so this creates the empty list that
        // readTypedList fills.
        if (cardTypeSelectionList == null) {
            cardTypeSelectionList = new ArrayList<>();
        }
        in.readTypedList(cardTypeSelectionList, CardTypeSelection.CREATOR);
        // DeliveryMethod's class loader lets the parcel resolve the nested type.
        deliveryMethod = in.readParcelable(DeliveryMethod.class.getClassLoader());
    }


    public List<CardTypeSelection> getCardTypeSelectionList() {
        return cardTypeSelectionList;
    }

    public DeliveryMethod getDeliveryMethod() {
        return deliveryMethod;
    }

    /**
     * Example: per-shipment 0.001, per-item 0.0002 and selections with amounts 2 and 1 give 0.001
     * + 3 × 0.0002 = 0.0016. If the summed count is zero or negative, the loop is skipped and only
     * the per-shipment cost remains.
     */
    public Money getDeliveryCost() {
        Money deliveryCost = new Money(new BigDecimal(0), SupportedCurrencies.BTC.get());
        deliveryCost = deliveryCost.add(deliveryMethod.perShipmentCost);
        int itemAmount = 0;
        // Sums raw amounts over all selections, so the per-item cost is charged per card, not per
        // card type.
        for (CardTypeSelection cardTypeSelection : this.cardTypeSelectionList) {
            itemAmount += cardTypeSelection.getAmount();
        }
        for (int i = 0; i < itemAmount; i++) {
            deliveryCost = deliveryCost.add(deliveryMethod.perItemCost);
        }
        return deliveryCost;
    }

    /**
     * Example: selections priced 0.01 with amount 2 and 0.02 with amount 1, plus the delivery
     * above, give 0.04 + 0.0016 = 0.0416.
     */
    public Money getTotalCost() {
        Money totalAmount = new Money(new BigDecimal(0), SupportedCurrencies.BTC.get());
        for (CardTypeSelection cardTypeSelection : cardTypeSelectionList) {
            int cardTypePurchaseAmount = cardTypeSelection.getAmount();
            // Selections with zero or negative amounts add nothing to the item part of the total.
            if (cardTypePurchaseAmount > 0) {
                for (int x = 0; x < cardTypePurchaseAmount; x++) {
                    totalAmount = totalAmount.add(cardTypeSelection.getItemPrice());
                }
            }
        }
        return totalAmount.add(getDeliveryCost());
    }

    public void setCardTypeSelectionList(List<CardTypeSelection> cardTypeSelectionList) {
        this.cardTypeSelectionList = cardTypeSelectionList;
    }

    public void setDeliveryMethod(DeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    /**
     * A delivery option with a display name, an internal name and the two cost parts that
     * getDeliveryCost combines.
     */
    public static class DeliveryMethod implements Parcelable {
        String name;
        String internalName;
        Money perItemCost;
        Money perShipmentCost;

        public static Creator<DeliveryMethod> CREATOR = new Creator<DeliveryMethod>() {
            @Override
            public DeliveryMethod createFromParcel(Parcel source) {
                return new DeliveryMethod(source);
            }

            @Override
            public DeliveryMethod[] newArray(int size) {
                return new DeliveryMethod[size];
            }
        };

        public DeliveryMethod(String name, String internalName, Money perItemCost, Money perShipmentCost) {
            this.name = name;
            this.internalName = internalName;
            this.perItemCost = perItemCost;
            this.perShipmentCost = perShipmentCost;
        }

        public String getName() {
            return name;
        }

        public String getInternalName() {
            return internalName;
        }

        public Money getPerItemCost() {
            return perItemCost;
        }

        public Money getPerShipmentCost() {
            return perShipmentCost;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(internalName);
            dest.writeParcelable(perItemCost, flags);
            dest.writeParcelable(perShipmentCost, flags);
        }

        /**
         * Reads in the same order writeToParcel writes: name, internal name, per-item cost,
         * per-shipment cost.
         */
        public DeliveryMethod(Parcel in) {
            this.name = in.readString();
            this.internalName = in.readString();
            perItemCost = in.readParcelable(Money.class.getClassLoader());
            perShipmentCost = in.readParcelable(Money.class.getClassLoader());
        }

        @Override
        public boolean equals(Object other) {
            // Only the display name counts, so two methods with equal names but different costs
            // are equal.
            if (other == null || getClass() != other.getClass()) return false;
            DeliveryMethod that = (DeliveryMethod) other;
            return name.equals(that.name);
        }
    }

    /**
     * One orderable card type with its price and the quantity chosen so far; inStock is carried
     * along, but none of the amount methods check it.
     */
    public static class CardTypeSelection implements Parcelable, Serializable {
        String name;
        String internalName;
        String imageUrl;
        Currency baseCurrency;
        Money itemPrice;
        int amount;
        boolean inStock;

        public static Creator<CardTypeSelection> CREATOR = new Creator<CardTypeSelection>() {
            @Override
            public CardTypeSelection createFromParcel(Parcel source) {
                return new CardTypeSelection(source);
            }

            @Override
            public CardTypeSelection[] newArray(int size) {
                return new CardTypeSelection[size];
            }
        };


        public CardTypeSelection(String name, String internalName, String imageUrl, Currency baseCurrency,
                                 Money itemPrice, int amount, boolean inStock) {
            this.name = name;
            this.internalName = internalName;
            this.imageUrl = imageUrl;
            this.baseCurrency = baseCurrency;
            this.itemPrice = itemPrice;
            this.amount = amount;
            this.inStock = inStock;
        }


        public String getName() {
            return name;
        }

        public String getNameWithCurrency() {
            // Example: name Card with a base currency whose toString is X gives "Card (X)".
            return name  + " (" + baseCurrency + ")";
        }

        public String getInternalName() {
            return internalName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Currency getBaseCurrency() {
            return baseCurrency;
        }

        public Money getItemPrice() {
            return itemPrice;
        }

        public int getAmount() {
            return amount;
        }
        public boolean isInStock() {
            return inStock;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * With max 5, an amount of 4 becomes 5 and an amount of 5 stays 5; the overload without a
         * limit always adds one.
         */
        public void increaseAmount(int max) {
            if (this.amount < max) {
                this.amount++;
            }
        }

        public void increaseAmount() {
            this.amount++;
        }

        /**
         * With min 0, an amount of 0 stays 0; the overload without a limit can make the amount
         * negative.
         */
        public void decreaseAmount(int min) {
            if (this.amount > min) {
                this.amount--;
            }
        }

        public void decreaseAmount() {
            this.amount--;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(internalName);
            dest.writeString(imageUrl);
            dest.writeParcelable(baseCurrency, flags);
            dest.writeParcelable(itemPrice, flags);
            dest.writeInt(amount);
            // Stored as a byte, 1 for true; the Parcel constructor treats any nonzero byte as
            // true.
            dest.writeByte((byte) (this.inStock ? 1 : 0));
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a change on one side
         * shifts every later field on the other.
         */
        public CardTypeSelection(Parcel in) {
            this.name = in.readString();
            this.internalName = in.readString();
            this.imageUrl = in.readString();
            this.baseCurrency = in.readParcelable(Currency.class.getClassLoader());
            this.itemPrice = in.readParcelable(Money.class.getClassLoader());
            this.amount = in.readInt();
            this.inStock = in.readByte() != 0;
        }
    }
}
