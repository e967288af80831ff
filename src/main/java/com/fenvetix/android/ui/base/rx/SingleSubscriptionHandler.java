/*
 * Holds at most one Subscription, which the Subscriber callback creates. subscribe does nothing
 * while one is held, unsubscribe releases and clears it, and resubscribe does both to swap in a
 * fresh one.
 */
package com.fenvetix.android.ui.base.rx;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

public class SingleSubscriptionHandler {

    public interface Subscriber {
        Subscription onSubscribe();
    }

    private final Subscriber subscriber;
    private Subscription subscription;

    public SingleSubscriptionHandler(@NotNull Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public void subscribe() {
        if (subscription == null) {
            this.subscription = subscriber.onSubscribe();
        }
    }

    public void unsubscribe() {
        if (subscription != null) {
            this.subscription.unsubscribe();
            // Clearing the field allows a later subscribe to create a new subscription.
            this.subscription = null;
        }
    }

    public void resubscribe() {
        unsubscribe();
        subscribe();
    }

}
