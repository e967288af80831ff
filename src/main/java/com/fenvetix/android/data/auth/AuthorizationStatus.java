/*
 * Immutable status value built only through three factories: logged in with a user, not logged in,
 * or an error, which also counts as not logged in.
 */
package com.fenvetix.android.data.auth;

import com.fenvetix.android.data.model.LoggedUser;

/**
 * Used by {@link AuthorizationService} to notify that authorization status changed.
 *
 */
public class AuthorizationStatus {
  public static AuthorizationStatus notLoggedIn() {
    return new AuthorizationStatus(false, null, null);
  }

  public static AuthorizationStatus loggedIn(LoggedUser loggedUser) {
    return new AuthorizationStatus(true, loggedUser, null);
  }

  public static AuthorizationStatus error(Throwable e) {
    // With a null throwable the result behaves like notLoggedIn, since isError checks only for a
    // non-null exception.
    return new AuthorizationStatus(false, null, e);
  }

  private final boolean loggedIn;
  private final LoggedUser loggedUser;
  private final Throwable exception;

  private AuthorizationStatus(boolean loggedIn, LoggedUser loggedUser, Throwable e) {
    this.loggedIn = loggedIn;
    this.loggedUser = loggedUser;
    exception = e;
  }

  public boolean isError() {
    return exception != null;
  }

  public Throwable getReason() {
    return exception;
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public LoggedUser getLoggedUser() {
    return loggedUser;
  }
}
