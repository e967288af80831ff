package com.fenvetix.android.data.country.model;

import java.io.Serializable;

/**
 * A country with its display name, its ISO 3166 alpha-2 code and a second code (ISO3, or the CSV
 * column after the alpha-2 one).
 */
public class Country implements Serializable {
    private final String name;
    private final String code;
    private final String code3;

    /**
     * Values are stored as given, with no check or trimming.
     */
    public Country(String name, String code, String code3) {
        this.name = name;
        this.code = code;
        this.code3 = code3;
    }

    /**
     * There is no equals or hashCode, so two Country objects with the same code are not equal.
     */
    public String getName() {
        return name;
    }

    /**
     * The ISO 3166 alpha-2 code, e.g. "HK".
     */
    public String getCode() {
        return code;
    }
}
