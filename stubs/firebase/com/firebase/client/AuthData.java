package com.firebase.client;

/**
 * Stand-in for the Firebase 2.x client's AuthData: the custom token the session reads with and
 * the user id the server stand-in found in it.
 */
public class AuthData {

    final String uid;
    final String token;

    AuthData(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
