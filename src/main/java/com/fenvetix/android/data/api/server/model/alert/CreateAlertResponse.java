package com.fenvetix.android.data.api.server.model.alert;

/**
 * The field name is the JSON key, upper case as the server sends it.
 */
public class CreateAlertResponse {
    public String resultCode;
    /**
     * Renaming this field breaks parsing, since the name is the key.
     */
    public String UUID;
}
