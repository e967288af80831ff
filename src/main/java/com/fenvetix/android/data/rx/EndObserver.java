package com.fenvetix.android.data.rx;

import rx.Observer;

/**
 * Observer for callers that treat completion and error alike: both end in onEnd().
 */
public abstract class EndObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is dropped. A subclass that needs it overrides onError.
        onEnd();
    }

    public abstract void onEnd();
}
