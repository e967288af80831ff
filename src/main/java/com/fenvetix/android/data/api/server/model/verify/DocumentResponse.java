/*
 * Reply model that carries only a result code, read by its getter.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class DocumentResponse {
    String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
