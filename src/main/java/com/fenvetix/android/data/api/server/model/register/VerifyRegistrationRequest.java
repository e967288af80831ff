/*
 * Carries a verification code, a password and a second password value, each set once by the
 * constructor. Nothing here compares the two passwords.
 */
package com.fenvetix.android.data.api.server.model.register;

public class VerifyRegistrationRequest {

    String verificationCode;
    String password;
    String password2;

    public VerifyRegistrationRequest(String verificationCode, String password, String password2) {
        this.verificationCode = verificationCode;
        this.password = password;
        this.password2 = password2;
    }
}
