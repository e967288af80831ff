/*
 * Keeps the Firebase connection logged in with the current custom token and republishes the
 * outcome as a stream of Void signals. Every non-null token from the AuthDataStore starts a login.
 * Success marks the shared state authorized and signals all observers. An expired token leads to a
 * logout and a token renewal, and any other failure is pushed to observers as an error and
 * reported to the AuthorizationService. Observers that subscribe while already authorized get a
 * signal at once, so they need not wait for the next login.
 */
package com.fenvetix.android.data.api.firebase;

import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subjects.Subject;
import rx.util.functions.Action1;

import timber.log.Timber;

@Singleton
public class FirebaseAuthStatusObservable {

    /**
     * Holds both the observer set and the authorized flag; it is created as a field initializer,
     * so it exists before the constructor subscribes to tokens.
     */
    private final AuthStateSubject publishSubject = AuthStateSubject.create();
    private final Firebase firebase;
    private final AuthorizationService authorizationService;

    @Inject
    public FirebaseAuthStatusObservable(final Firebase firebase, AuthDataStore tokensStore, AuthorizationService authorizationService) {
        this.firebase = firebase;
        this.authorizationService = authorizationService;
        // Subscribing here means each token emitted while this singleton lives triggers a fresh
        // login; null tokens are ignored.
        tokensStore.getTokenObservable().subscribe(new Action1<String>() {
            @Override
            public void call(String token) {
                if (token != null) {
                    auth(token);
                }
            }
        });
    }

    /**
     * Clears the flag before logging out, so observers that subscribe during the switch get no
     * signal until the new token succeeds; when not authorized, the method logs in directly
     * without a logout.
     */
    private void auth(final String token) {
        if (publishSubject.isAuthorized()) {
            publishSubject.setAuthorized(false);
            firebase.unauth(new Firebase.CompletionListener() {
                @Override
                public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                    // Logs in with the reference handed to the listener once the logout completes,
                    // whatever error the logout reports.
                    auth(firebase, token);
                }
            });
        } else {
            auth(firebase, token);
        }
    }

    private void auth(final Firebase firebase, String token) {
        firebase.authWithCustomToken(token, new Firebase.AuthResultHandler() {
            @Override
            public void onAuthenticated(AuthData authData) {
                Timber.d("Firebase auth success.");
                // Setting the flag to true also emits one signal to every current observer through
                // onNext.
                publishSubject.setAuthorized(true);
            }

            @Override
            public void onAuthenticationError(final FirebaseError firebaseError) {
                // -6: the auth token has expired
                if (firebaseError.getCode() == FirebaseError.EXPIRED_TOKEN) {
                    Timber.d("Firebase token expired");
                    // Once unauth completes, one token renewal is requested; the new token then
                    // comes back through the token observable.
                    firebase.unauth(new RenewAuthOnComplete());
                } else {
                    nonRecoverableError(firebaseError);
                }
            }

            // Errors reach every current observer before the AuthorizationService is told the user
            // is unauthorized.
            private void nonRecoverableError(FirebaseError firebaseError) {
                FirebaseDataLoadException authFailedException = new FirebaseDataLoadException("Auth error.", firebaseError);
                Timber.e(authFailedException, "Firebase auth error " + firebaseError.getCode() + " " + firebaseError.getMessage());
                publishSubject.onError(authFailedException);
                authorizationService.unauthorized();
            }
        });
    }

    /**
     * Callers get the subject typed as Observable<Void>; each emission means the connection has
     * just become authorized, or already is.
     */
    public Observable<Void> getObservable() {
        return publishSubject;
    }


    /**
     * Ignores the logout's error and always requests a token renewal.
     */
    private class RenewAuthOnComplete implements Firebase.CompletionListener {
        @Override
        public void onComplete(FirebaseError firebaseError, Firebase firebase) {
            authorizationService.renewToken();
        }
    }


    /**
     * Hand-rolled subject. The OnSubscribeFunc built in create closes over the same observer set
     * and state holder that the instance fields keep, which is how subscriptions and emissions
     * meet. Only the authorized state is replayed to new subscribers, not past errors or
     * completion.
     */
    private static class AuthStateSubject extends Subject<Void, Void> {

        private final Set<Observer<Void>> observers;
        private final AuthorizationStateHolder authorizationStateHolder;

        public static AuthStateSubject create() {
            // Screens subscribe on io threads while auth results arrive on the main thread.
            final Set<Observer<Void>> observers = Collections.synchronizedSet(new HashSet<Observer<Void>>());
            final AuthorizationStateHolder authorizationStateHolder = new AuthorizationStateHolder();
            Observable.OnSubscribeFunc<Void> f = new Observable.OnSubscribeFunc<Void>() {
                @Override
                public Subscription onSubscribe(final Observer<? super Void> observer) {
                    // The raw cast lets an Observer<? super Void> go into the Set<Observer<Void>>.
                    observers.add((Observer) observer);
                    // A late subscriber gets one immediate signal when already authorized; e.g. a
                    // screen opened after login can still start loading.
                    if (authorizationStateHolder.authorized) {
                        observer.onNext(null);
                    }
                    // Unsubscribing only drops the observer from the set; nothing else is torn
                    // down.
                    return new Subscription() {
                        @Override
                        public void unsubscribe() {
                            observers.remove(observer);
                        }
                    };
                }
            };
            return new AuthStateSubject(observers, f, authorizationStateHolder);
        }

        protected AuthStateSubject(Set<Observer<Void>> observers, Observable.OnSubscribeFunc<Void> onSubscribeFunc, AuthorizationStateHolder authorizationStateHolder) {
            super(onSubscribeFunc);
            this.observers = observers;
            this.authorizationStateHolder = authorizationStateHolder;
        }

        @Override
        public void onCompleted() {
            for (Observer<?> observer : observers) {
                observer.onCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A copy is iterated, so observers that unsubscribe while handling the error don't
            // disturb the loop; observers remain registered afterwards.
            ArrayList<Observer<Void>> iterableObservers = new ArrayList<Observer<Void>>(observers);
            for (Observer<?> observer : iterableObservers) {
                observer.onError(e);
            }
        }

        @Override
        public void onNext(Void args) {
            // A copy is iterated, as in onError, because an observer may unsubscribe or subscribe
            // inside onNext.
            for (Observer<Void> observer : new ArrayList<Observer<Void>>(observers)) {
                observer.onNext(args);
            }
        }

        /**
         * Only a change to true emits; setting false just updates the flag that onSubscribe reads.
         */
        public void setAuthorized(boolean authorized) {
            authorizationStateHolder.authorized = authorized;
            if (authorized) {
                onNext(null);
            }
        }

        public boolean isAuthorized() {
            return authorizationStateHolder.authorized;
        }

        /**
         * Mutable holder, so the static create method and the instance share one flag.
         */
        private static class AuthorizationStateHolder {

            private boolean authorized = false;
        }
    }
}
