package com.fenvetix.android.data.auth;

/**
 * Immutable holder for one flag telling whether an authentication attempt succeeded.
 */
public class AuthenticationStatus {

  private final boolean authenticationSuccessful;

  public AuthenticationStatus(boolean authenticationSuccessful) {

    this.authenticationSuccessful = authenticationSuccessful;
  }

  public boolean isAuthenticationSuccessful() {
    return authenticationSuccessful;
  }
}
