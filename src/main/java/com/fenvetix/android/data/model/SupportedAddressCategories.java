/*
 * Lists the fixed address book categories, each tied to a string resource, and turns them into
 * AddressCategory objects that carry the resource id and its text in the Context's language.
 */
package com.fenvetix.android.data.model;

import android.content.Context;

import com.fenvetix.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum containing all supported categories for address book
 *
 */

public enum SupportedAddressCategories {
    FAVORITES(R.string.category_favorites),
    FRIENDS(R.string.category_friends),
    FAMILY(R.string.category_family),
    WORK(R.string.category_work),
    BUSINESS(R.string.category_business),
    OTHER(R.string.category_other);

    private final int nameResourceId;

    SupportedAddressCategories(int nameResourceId){
        this.nameResourceId = nameResourceId;
    }

    /**
     * Built afresh with the Context's string, so the name follows the app language.
     */
    public AddressCategory getAddressCategory(Context ctx){
        return new AddressCategory(nameResourceId, ctx.getString(nameResourceId));
    }

    /**
     * Returns a new list in declaration order, from FAVORITES to OTHER, with every name resolved
     * through the same Context.
     */
    public static List<AddressCategory> all(Context ctx){
        List<AddressCategory> categories = new ArrayList<>();
        for (SupportedAddressCategories sc : SupportedAddressCategories.values()){
            categories.add(sc.getAddressCategory(ctx));
        }
        return categories;
    }

}
