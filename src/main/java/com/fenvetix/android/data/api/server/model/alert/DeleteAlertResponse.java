/*
 * Reply model that carries only a result code string, nothing else.
 */
package com.fenvetix.android.data.api.server.model.alert;

public class DeleteAlertResponse {
    public String resultCode;
}
