/*
 * Holds an API key and its matching secret together as two public, mutable string fields.
 */
package com.fenvetix.android.data.auth.model;

public class AuthenticationPair {

  public String apiKey;
  public String apiSecret;

  public AuthenticationPair(String apiKey, String apiSecret) {
    this.apiKey = apiKey;
    this.apiSecret = apiSecret;
  }
}
