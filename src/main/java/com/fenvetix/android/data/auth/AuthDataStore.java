/*
 * Keeps the login token, the API key and sign key pair, and the logged user's UUID both in memory
 * and in SharedPreferences, loading them once on construction. store and clear write through to
 * preferences with synchronous commits and then update the fields. Token changes are also pushed
 * to subscribers through a BehaviorSubject.
 */
package com.fenvetix.android.data.auth;

import android.content.SharedPreferences;

import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.fenvetix.android.data.auth.model.CompleteAuthData;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Saves authentication data.
 */
@Singleton
public class AuthDataStore {
  private static final String SP_TOKEN = "TOKEN";
  private static final String SP_API_KEY = "API_KEY";
  private static final String SP_LOGGED_USER = "LOGGED_USER_UUID";
  private static final String SP_SIGN_KEY = "SIGN_KEY";
  private final SharedPreferences sp;
  private String token;
  private AuthenticationPair authenticationPair;
  private String userUuid;
  private BehaviorSubject<String> tokenSubject;

  @Inject public AuthDataStore(SharedPreferences sharedPreferences) {
    sp = sharedPreferences;
    loadFromSharedPreferences();
    // Created after loading, so new subscribers first receive the saved token, or null when none
    // was stored.
    tokenSubject = BehaviorSubject.create(token);
  }

  private void loadFromSharedPreferences() {
    token = sp.getString(SP_TOKEN, null);
    userUuid = sp.getString(SP_LOGGED_USER, null);
    // The pair is built only when both keys exist; otherwise it stays null.
    if (sp.contains(SP_API_KEY) && sp.contains(SP_SIGN_KEY)) {
      authenticationPair = new AuthenticationPair(sp.getString(SP_API_KEY, null),
          sp.getString(SP_SIGN_KEY, null));
    }
  }

  public AuthenticationPair getAuthenticationPair() {
    return authenticationPair;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public void clear() {
    token = null;
    authenticationPair = null;
    userUuid = null;
    sp.edit().remove(SP_TOKEN).remove(SP_API_KEY).remove(SP_SIGN_KEY).remove(SP_LOGGED_USER).commit();
  }

  public void store(CompleteAuthData completeAuthData) {
    // API key, sign key and UUID go in one commit. The token follows in a separate commit through
    // store(String), which also notifies token subscribers.
    sp.edit().putString(SP_API_KEY, completeAuthData.authenticationPair.apiKey)
        .putString(SP_SIGN_KEY, completeAuthData.authenticationPair.apiSecret)
        .putString(SP_LOGGED_USER, completeAuthData.uuid)
        .commit();
    authenticationPair = completeAuthData.authenticationPair;
    userUuid = completeAuthData.uuid;
    store(completeAuthData.token);
  }

  public void store(String token) {
    sp.edit().putString(SP_TOKEN, token).commit();
    this.token = token;
    this.tokenSubject.onNext(token);
  }

  public Observable<String> getTokenObservable() {
    return tokenSubject.asObservable();
  }
}
