/*
 * Value type whose fields are final except the id. Its category set is copied when constructed.
 * getNameIfAvailable supplies both the shown label and the sort key for compareTo. equals and
 * hashCode cover all six fields including the id, so the same entry before and after setId
 * compares unequal.
 */
package com.fenvetix.android.data.model;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Address book entry: a crypto address and/or an e-mail address with a name, a description and
 * categories. Stored as JSON by the address databases; the id is set when the entry is saved.
 */
public class Address implements Comparable<Address> {
    private Long id;
    private final String cryptoAddress;
    private final String name;
    private final String emailAddress;
    private final String description;
    private final Set<AddressCategory> categories;

    public Address(String cryptoAddress) {
        // Chains on with an empty e-mail address.
        this(cryptoAddress, "");
    }

    public Address(String cryptoAddress, String emailAddress) {
        // Empty name and description and a fresh empty category set.
        this(cryptoAddress, "", emailAddress, "", new HashSet<AddressCategory>());
    }

    public Address(String cryptoAddress, String name, String emailAddress, String description,
                   Set<AddressCategory> categories) {
        this.cryptoAddress = cryptoAddress;
        this.name = name;
        this.emailAddress = emailAddress;
        this.description = description;
        // Copies the given set so later changes to the caller's set do not reach this entry; a
        // null set throws NullPointerException here.
        this.categories = new HashSet<>(categories);
    }

    public Long getId() {
        return id;
    }

    /**
     * The id takes part in hashCode, so setting it while the entry sits in a HashSet or serves as
     * a map key leaves it stranded under the old hash.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCryptoAddress() {
        return cryptoAddress;
    }

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getDescription() {
        return description;
    }

    public Set<AddressCategory> getCategories() {
        // Returns the internal set itself, so changes made through it alter this entry's equality
        // and hash.
        return categories;
    }

    /**
     * The name, or the address itself for an entry without one.
     */
    public String getNameIfAvailable() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        // With an empty name and an empty crypto address this returns the e-mail address, which
        // may itself be null.
        return cryptoAddress != null && !cryptoAddress.isEmpty() ? cryptoAddress : emailAddress;
    }

    public boolean isFavorite(Context context) {
        return categories.contains(SupportedAddressCategories.FAVORITES.getAddressCategory(context));
    }

    public boolean isInAnyCategoryOf(Set<AddressCategory> addressCategories) {
        // True when the two sets share at least one category; false when either is empty.
        return !Collections.disjoint(categories, addressCategories);
    }

    /**
     * Alphabetical by the shown name, ignoring case.
     */
    @Override
    public int compareTo(Address another) {
        // String.valueOf turns a null label into the text "null", so such an entry sorts as that
        // word instead of throwing.
        return String.valueOf(getNameIfAvailable()).compareToIgnoreCase(String.valueOf(another.getNameIfAvailable()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Address that = (Address) o;
        return eq(id, that.id) && eq(cryptoAddress, that.cryptoAddress) && eq(name, that.name)
                && eq(emailAddress, that.emailAddress) && eq(description, that.description)
                && eq(categories, that.categories);
    }

    private static boolean eq(Object a, Object b) {
        // Null-safe equality: two nulls match, and null never matches a value.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal entries always get equal
        // hashes.
        return java.util.Arrays.hashCode(new Object[] { id, cryptoAddress, name, emailAddress, description, categories });
    }
}
