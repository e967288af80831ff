/*
 * Tracks the user's authorization state and drives login, logout, token renewal and forced
 * sign-out. Two BehaviorSubjects publish the current status and whether a login is running. Every
 * status change goes through authorizationStatusChanged, which first clears the in-progress flag.
 * Credentials returned by RemoteAuthService are persisted in AuthDataStore, and the sign-out paths
 * wipe the disk cache, the stored credentials and the saved home page index.
 */
package com.fenvetix.android.data.auth;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.firebase.cache.DiskCache;
import com.fenvetix.android.data.api.server.auth.RemoteAuthService;
import com.fenvetix.android.data.auth.model.CompleteAuthData;
import com.fenvetix.android.data.model.LoggedUser;
import com.fenvetix.android.ui.settings.HomeViewPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Action1;

/**
 * Provides info about user's authorization status. Provides interface for sending requests for
 * authorization.
 */
@Singleton
public class AuthorizationServiceImpl implements AuthorizationService {
    private final RemoteAuthService remoteAuthService;
    private final AuthDataStore authDataStore;
    private BehaviorSubject<Boolean> authenticationInProgressPublishSubject;
    private BehaviorSubject<AuthorizationStatus> authorizationStatusPublishSubject;
    private final DiskCache diskCache;
    @Inject
    HomeViewPreferences homeViewPreferences;

    @Inject
    public AuthorizationServiceImpl(RemoteAuthService remoteAuthService, AuthDataStore authDataStore,
                                    DiskCache diskCache) {
        this.remoteAuthService = remoteAuthService;
        this.authDataStore = authDataStore;
        this.diskCache = diskCache;
        // The starting status comes from the stored UUID: a saved UUID means logged in as that
        // user, and null means not logged in.
        String userUuid = authDataStore.getUserUuid();
        authorizationStatusPublishSubject =
                BehaviorSubject.create(userUuid != null ? AuthorizationStatus.loggedIn(new LoggedUser(userUuid))
                        : AuthorizationStatus.notLoggedIn());
        authenticationInProgressPublishSubject = BehaviorSubject.create(false);
    }

    @Override
    public Observable<AuthorizationStatus> getAuthorizationStatusObservable() {
        return authorizationStatusPublishSubject.asObservable();
    }

    @Override
    public AuthorizationStatus getAuthorizationStatus() {
        // The subject is created with a value, so first() returns the latest status without
        // waiting.
        return getAuthorizationStatusObservable().toBlockingObservable().first();
    }

    @Override
    public Observable<Boolean> getAuthenticationInProgressObservable() {
        return authenticationInProgressPublishSubject.asObservable();
    }

    @Override
    public void authorizationStatusChanged(AuthorizationStatus auth) {
        // In-progress is reset before the status is emitted, so status observers already see the
        // flag as false.
        authenticationInProgressPublishSubject.onNext(false);
        authorizationStatusPublishSubject.onNext(auth);
    }

    @Override
    public void authenticate(String login, String password, String otp,
                             boolean allowMoveFund
    ) {
        authenticationInProgressPublishSubject.onNext(true);
        // The request runs on an IO thread and results arrive on the main thread, so storing
        // credentials and emitting the status happen on the main thread.
        remoteAuthService.authenticate(login, password, otp, allowMoveFund)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<CompleteAuthData>() {
                            @Override
                            public void call(CompleteAuthData completeAuthData) {
                                // Credentials are saved before the logged-in status is emitted, so
                                // subscribers reacting to it can read them from AuthDataStore.
                                authDataStore.store(completeAuthData);
                                authorizationStatusChanged(
                                        AuthorizationStatus.loggedIn(new LoggedUser(completeAuthData.uuid)));
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                authorizationStatusChanged(AuthorizationStatus.error(throwable));
                            }
                        }
                );
    }

    @Override
    public void logout() {
        clearCache();
        authorizationStatusChanged(AuthorizationStatus.notLoggedIn());
    }

    private void clearCache() {
        diskCache.clearCache();
        authDataStore.clear();
        // homeViewPreferences is set by field injection after construction, so this must not run
        // from the constructor.
        homeViewPreferences.saveLastVisitedPageIndex(0);
    }

    @Override
    public void renewToken() {
        // No schedulers are set here, so the callbacks run on whatever thread the remote
        // observable uses. Success only stores the new data and emits no status change, while any
        // failure logs the user out.
        remoteAuthService.renewToken(authDataStore.getAuthenticationPair()).subscribe(new Action1<CompleteAuthData>() {
            @Override
            public void call(CompleteAuthData completeAuthData) {
                authDataStore.store(completeAuthData);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logout();
            }
        });
    }

    @Override
    public void unauthorized() {
        clearCache();

        // Clears everything as logout does, but instead of notLoggedIn it reports an error status
        // carrying a MessageException built from two string resources.
        authorizationStatusChanged(AuthorizationStatus.error(
                new MessageException(null, R.string.error_authorization_error_info, R.string.error_authorization_error_title)));
    }
}
