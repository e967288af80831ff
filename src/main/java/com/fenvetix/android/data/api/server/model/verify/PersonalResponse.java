package com.fenvetix.android.data.api.server.model.verify;

import com.google.gson.JsonElement;

/**
 * errorCode stays a raw JsonElement, since the server sends either one code or a list of them.
 * The uuid names the submission the documents are then attached to.
 */
public class PersonalResponse {
    String resultCode;
    /**
     * Check isJsonArray or isJsonPrimitive before reading; it is null when absent.
     */
    JsonElement errorCode;
    String uuid;

    public String getResultCode() {
        return resultCode;
    }

    public JsonElement getErrorCode() {
        return errorCode;
    }

    public String getUuid() {
        return uuid;
    }
}
