/*
 * Bundles an AuthenticationPair with a token and a uuid string into one plain holder whose fields
 * are public and mutable.
 */
package com.fenvetix.android.data.auth.model;

public class CompleteAuthData {

  public AuthenticationPair authenticationPair;
  public String token;
  public String uuid;

  public CompleteAuthData(AuthenticationPair authenticationPair, String token, String uuid) {
    this.authenticationPair = authenticationPair;
    this.token = token;
    this.uuid = uuid;
  }
}
