/*
 * Declares the calls for sending identity-verification data, reading verification state and
 * submitting a code. The two verify methods take success and error callbacks and return a
 * Subscription that the caller can use to cancel. The other two return an Observable that the
 * caller must subscribe to itself.
 */
package com.fenvetix.android.data.api.server.verify;

import com.fenvetix.android.data.api.server.model.verify.DocumentRequest;
import com.fenvetix.android.data.api.server.model.verify.DocumentResponse;
import com.fenvetix.android.data.api.server.model.verify.PersonalRequest;
import com.fenvetix.android.data.api.server.model.verify.PersonalResponse;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeResponse;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateResponse;

import rx.Observable;
import rx.Subscription;
import rx.util.functions.Action1;

public interface RemoteVerifyService {
    /**
     * onSuccess receives the server's reply and error receives any failure; document verification
     * uses the same callback shape.
     */
    Subscription verifyPersonal(PersonalRequest personalIdentity, Action1<PersonalResponse> onSuccess, Action1<Throwable> error);

    Subscription verifyDocument(DocumentRequest documentIdentity, Action1<DocumentResponse> onSuccess, Action1<Throwable> error);

    Observable<VerificationStateResponse> getVerificationState(VerificationStateRequest verificationStateRequest);

    Observable<VerificationCodeResponse> submitVerificationCode(VerificationCodeRequest verificationCodeRequest);
}
