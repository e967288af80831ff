package com.fenvetix.android.data;

/**
 * Data could not be loaded from its source; passed to onError of the data observables.
 */
public class DataLoadException extends RuntimeException {

    /**
     * Unchecked, so it passes through Rx functions without being declared.
     */
    public DataLoadException(String detailMessage) {
        super(detailMessage);
    }
}
