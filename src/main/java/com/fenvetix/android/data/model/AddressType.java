package com.fenvetix.android.data.model;

/**
 * Kind of a recipient address: a crypto currency address or an e-mail address.
 */
public enum AddressType {
    CRYPTO, EMAIL;

    /**
     * Anything containing "@" is an e-mail address, as in Currency.canBeUsedWithAddress.
     */
    public static AddressType determinedFrom(String address) {
        // A null address counts as CRYPTO. The "@" may appear anywhere in the string.
        return address != null && address.contains("@") ? EMAIL : CRYPTO;
    }
}
