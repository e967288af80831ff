package com.fenvetix.android.data.model;

/**
 * Address book category. Equality uses the name resource only, so a category stored with an
 * address still matches after the app language, and with it the name, has changed.
 */
public class AddressCategory {
    private final int nameResId;
    private final String name;

    public AddressCategory(int nameResId, String name) {
        this.nameResId = nameResId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // name is ignored here and in hashCode, so two categories with the same resource but
        // different names are equal.
        return this == o || o instanceof AddressCategory && nameResId == ((AddressCategory) o).nameResId;
    }

    @Override
    public int hashCode() {
        return nameResId;
    }
}
