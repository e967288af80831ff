/*
 * Request body for a data token; it carries only a millisecond nonce.
 */
package com.fenvetix.android.data.api.server.model;

public class DataTokenRequest {
    private long nonce = System.currentTimeMillis();
}
