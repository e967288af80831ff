/*
 * Registration request body with username, time zone, country, terms acceptance and language, all
 * fixed by the constructor.
 */
package com.fenvetix.android.data.api.server.model.register;

public class RegisterRequest  {
    /**
     * The nonce takes the clock time when the object is built, not when it is sent.
     */
    private long nonce = System.currentTimeMillis();
    String username;
    String userTimezone;
    String country;
    boolean accepttc;
    String language;

    public RegisterRequest(String username, String userTimezone, String country, boolean accepttc, String language) {
        this.username = username;
        this.userTimezone = userTimezone;
        this.country = country;
        this.accepttc = accepttc;
        this.language = language;
    }

}
