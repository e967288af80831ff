/*
 * Immutable holder for the signed-in user's identifier string.
 */
package com.fenvetix.android.data.model;

public class LoggedUser {
    private final String uuid;

    public LoggedUser(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

}
