/*
 * Contract for confirming a registration with a code and passwords, and for asking for the
 * verification email again. Both calls deliver a VerifyRegistrationResponse or a Throwable to the
 * callbacks and return a Subscription for unsubscribing.
 */
package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.model.register.ResendVerificationEmailRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationResponse;

import rx.Subscription;
import rx.util.functions.Action1;

public interface RemoteVerifyRegistrationService {

    Subscription verifyRegistration(final VerifyRegistrationRequest verifyRegRequest,
                                    final Action1<VerifyRegistrationResponse> action,
                                    final Action1<Throwable> errAction);

    /**
     * Uses the same response type as verifyRegistration, so one success handler can serve both
     * calls.
     */
    Subscription resendVerification(final ResendVerificationEmailRequest resendRequest,
                                    final Action1<VerifyRegistrationResponse> action,
                                    final Action1<Throwable> errAction);
}
