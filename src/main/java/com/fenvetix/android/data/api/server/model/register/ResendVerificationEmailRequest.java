/*
 * Carries only the username whose verification email should be sent again.
 */
package com.fenvetix.android.data.api.server.model.register;

public class ResendVerificationEmailRequest {

    String username;

    public ResendVerificationEmailRequest(String username) {
        this.username = username;
    }
}
