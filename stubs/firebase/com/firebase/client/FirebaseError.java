package com.firebase.client;

/**
 * Stand-in for the Firebase 2.x client's FirebaseError, with the codes the real client gives.
 */
public class FirebaseError {

    public static final int PERMISSION_DENIED = -3;
    public static final int EXPIRED_TOKEN = -6;
    public static final int INVALID_TOKEN = -7;
    public static final int NETWORK_ERROR = -24;

    private final int code;
    private final String message;

    public FirebaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
