package com.firebase.client;

/**
 * Stand-in for the Firebase 2.x client's ValueEventListener (the service can't be had here; see
 * stubs/server).
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(FirebaseError error);
}
