/*
 * Verification service that hands each call to its RemoteServerAPI method, moves delivery to the
 * main thread and subscribes the given callbacks right away. Both methods follow the same steps
 * and return the Subscription, so the caller can stop receiving results. Calling either method
 * starts the request.
 */
package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.model.register.ResendVerificationEmailRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.util.functions.Action1;

public class RemoteVerifyRegistrationServiceImpl implements RemoteVerifyRegistrationService {

    /**
     * Injected once through the constructor and shared by both calls.
     */
    private final RemoteServerAPI remoteServerAPI;

    @Inject
    public RemoteVerifyRegistrationServiceImpl(RemoteServerAPI remoteServerAPI) {
        this.remoteServerAPI = remoteServerAPI;
    }

    @Override
    public Subscription verifyRegistration(final VerifyRegistrationRequest verifyRegRequest,
                                           final Action1<VerifyRegistrationResponse> action,
                                           final Action1<Throwable> errAction) {

        // The network work runs on the API observable's thread; the callbacks touch views, so they
        // run on the main thread.
        Observable<VerifyRegistrationResponse> observable = remoteServerAPI.verifyRegistration(verifyRegRequest);
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action, errAction);
    }

    @Override
    public Subscription resendVerification(final ResendVerificationEmailRequest resendRequest,
                                           final Action1<VerifyRegistrationResponse> action,
                                           final Action1<Throwable> errAction) {

        // This follows the same steps as verifyRegistration. The resend request goes through
        // resendVerificationEmail, and the reply has the same response type.
        Observable<VerifyRegistrationResponse> observable = remoteServerAPI.resendVerificationEmail(resendRequest);
        // Errors also reach errAction on the main thread; unsubscribing the returned Subscription
        // stops both callbacks.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action, errAction);
    }
}
