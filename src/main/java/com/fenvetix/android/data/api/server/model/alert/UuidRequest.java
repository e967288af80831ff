/*
 * Request body holding a uuid plus a nonce stamped at construction time.
 */
package com.fenvetix.android.data.api.server.model.alert;

public class UuidRequest {
    private long nonce = System.currentTimeMillis();
    String uuid;

    public UuidRequest(String uuid) {
        this.uuid = uuid;
    }
}
