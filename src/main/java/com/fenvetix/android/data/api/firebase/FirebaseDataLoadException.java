/*
 * Data-loading error that keeps the FirebaseError behind the failure, so callers can inspect its
 * code or message alongside the detail text.
 */
package com.fenvetix.android.data.api.firebase;

import com.fenvetix.android.data.DataLoadException;
import com.firebase.client.FirebaseError;

public class FirebaseDataLoadException extends DataLoadException {

    private final FirebaseError firebaseError;

    public FirebaseDataLoadException(String detailMessage, FirebaseError firebaseError) {
        super(detailMessage);
        this.firebaseError = firebaseError;
    }

    public FirebaseError getFirebaseError() {
        return firebaseError;
    }
}
