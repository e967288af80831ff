/*
 * Turns a Firebase location into an Rx stream of DataSnapshots that only starts listening once the
 * connection is authenticated. Each subscription builds its own child reference, optionally
 * narrowed to a query by a FirebaseToQueryTransformer, and attaches a value listener whenever the
 * auth stream signals. Each change is broadcast as an app-wide intent and then delivered to the
 * observer on one background thread shared by every instance. Unsubscribing drops the auth
 * subscription and detaches the listener.
 */
package com.fenvetix.android.data.api.firebase;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenvetix.android.AnxApp;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.Query;
import com.firebase.client.ValueEventListener;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.util.functions.Action1;

import timber.log.Timber;

class FirebaseValueObservable implements Observable.OnSubscribeFunc<DataSnapshot> {

    private final String firebaseUrl;
    private final Firebase fb;
    private final FirebaseAuthStatusObservable authStatus;
    /**
     * Static, so every instance posts to this single thread and snapshots are delivered one at a
     * time in posting order.
     */
    private static HandlerThread thread;
    private static Handler handler;
    private final FirebaseToQueryTransformer firebaseToQueryTransformer;

    /**
     * Plain form with no transformer: it listens on the whole child location.
     */
    public static Observable<DataSnapshot> createObservable(String firebaseUrl, Firebase fb, FirebaseAuthStatusObservable authStatus) {
        return createObservable(firebaseUrl, fb, authStatus, null);
    }

    public static Observable<DataSnapshot> createObservable(String firebaseUrl, Firebase fb, FirebaseAuthStatusObservable authStatus, FirebaseToQueryTransformer firebaseToQueryTransformer) {
        return Observable.create(new FirebaseValueObservable(firebaseUrl, fb, authStatus, firebaseToQueryTransformer));
    }


    private FirebaseValueObservable(String firebaseUrl, Firebase fb, FirebaseAuthStatusObservable authStatus, FirebaseToQueryTransformer firebaseToQueryTransformer) {
        this.firebaseUrl = firebaseUrl;
        this.fb = fb;
        this.authStatus = authStatus;
        this.firebaseToQueryTransformer = firebaseToQueryTransformer;
        // getLooper waits for the new thread's looper, so the handler is set before any data can
        // arrive. The null check is unsynchronized.
        if (thread == null) {
            thread = new HandlerThread("FirebaseValueObservable");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    @Override
    public Subscription onSubscribe(Observer<? super DataSnapshot> observer) {
        Timber.d("Firebase - registering for: " + firebaseUrl);
        final Firebase resource = fb.child(firebaseUrl);

        final Query query;
        // With no transformer, the listener goes on the reference itself; the choice is fixed per
        // subscription and reused by unsubscribe.
        if (firebaseToQueryTransformer != null) {
            query = firebaseToQueryTransformer.getQuery(resource);
        } else {
            query = null;
        }

        // One listener object per subscription, so removing it only affects this observer.
        final ObserverNotifyingValueChangedListener listener = new ObserverNotifyingValueChangedListener(observer, firebaseUrl);
        Subscription authSubscription = authStatus.getObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Removing before adding keeps a single registration when auth signals repeatedly,
                // e.g. when an already-authorized subscriber gets the replayed signal and later a
                // new login.
                if (query != null) {
                    query.removeEventListener(listener);
                    query.addValueEventListener(listener);
                } else {
                    resource.removeEventListener(listener);
                    resource.addValueEventListener(listener);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Auth failures end this stream with the same exception the auth holder published.
                observer.onError(throwable);
            }
        });

        return new Subscription() {
            @Override
            public void unsubscribe() {
                Timber.d("Firebase - unsubscribing from: " + firebaseUrl);
                // Stopping auth first keeps a later signal from re-attaching the listener after it
                // has been removed.
                authSubscription.unsubscribe();
                if (query != null) {
                    query.removeEventListener(listener);
                } else {
                    resource.removeEventListener(listener);
                }
            }
        };
    }

    private static class ObserverNotifyingValueChangedListener implements ValueEventListener {

        private final Observer<? super DataSnapshot> observer;
        private final String url;

        public ObserverNotifyingValueChangedListener(Observer<? super DataSnapshot> observer, String url) {
            this.observer = observer;
            this.url = url;
        }

        @Override
        public void onDataChange(final DataSnapshot dataSnapshot) {
            Timber.d(" *** Firebase - new data for: " + url);
            // The broadcast, with the url as extra, is sent before the snapshot is posted, so
            // receivers may hear of the change before the observer gets the data.
            Intent i = new Intent("UPDATE_FIREBASE_VIEW");
            i.putExtra("url", url);
            AnxApp.getInstance().sendBroadcast(i);
            // Posting hands onNext to the shared background thread, so observers run there instead
            // of in the listener callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onNext(dataSnapshot);
                }
            });
        }

        @Override
        public void onCancelled(FirebaseError firebaseError) {
            // An observer whose onError throws is only logged, so the exception never propagates
            // back into the Firebase listener.
            try {
                observer.onError(new FirebaseDataLoadException("Error loading data from firebase (" + url + ")", firebaseError));
            } catch (Exception e) {
                Timber.e("Firebase exception : " + e);
            }
        }
    }

    public interface FirebaseToQueryTransformer {
        public Query getQuery(Firebase firebase);
    }
}
