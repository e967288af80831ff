/*
 * Signs identity-verification requests and sends them through RemoteServerAPI. Each public method
 * reads the stored authentication pair and computes an HMAC-SHA512 signature over the endpoint
 * path and the request's JSON form. It then passes the request, the pair's apiKey and the
 * signature to the matching API call. Signing happens when the method is called, not when the
 * result is subscribed. The two verify methods subscribe at once, running the call on the io
 * scheduler and delivering callbacks on the Android main thread; the other two hand back the API's
 * Observable unsubscribed.
 */
package com.fenvetix.android.data.api.server.verify;

import android.util.Base64;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.model.verify.DocumentRequest;
import com.fenvetix.android.data.api.server.model.verify.DocumentResponse;
import com.fenvetix.android.data.api.server.model.verify.PersonalRequest;
import com.fenvetix.android.data.api.server.model.verify.PersonalResponse;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeResponse;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateResponse;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;

import timber.log.Timber;

public class RemoteVerifyServiceImpl implements RemoteVerifyService {

    private final RemoteServerAPI remoteServerAPI;
    private final AuthDataStore authDataStore;

    @Inject
    public RemoteVerifyServiceImpl(RemoteServerAPI remoteServerAPI, AuthDataStore authDataStore) {
        this.remoteServerAPI = remoteServerAPI;
        this.authDataStore = authDataStore;
    }

    @Override
    public Subscription verifyPersonal(PersonalRequest personalIdentity, Action1<PersonalResponse> onSuccess, Action1<Throwable> error) {
        String signature = "";
        try {
            // The path is signed together with the body, so changing either one changes the
            // signature.
            signature = calculateRequestSignature("api/3/kyc/personal", personalIdentity, authDataStore.getAuthenticationPair());
        } catch (Exception e) {
            // the request is sent with an empty signature
        }

        // The returned Subscription lets the caller cancel the request, and both callbacks arrive
        // on the main thread.
        return remoteServerAPI.verifyPersonal(personalIdentity, authDataStore.getAuthenticationPair().apiKey, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error);
    }

    @Override
    public Subscription verifyDocument(DocumentRequest documentIdentity, Action1<DocumentResponse> onSuccess, Action1<Throwable> error) {
        String signature = "";

        try {
            signature = calculateRequestSignature("api/3/kyc/document", documentIdentity, authDataStore.getAuthenticationPair());
        } catch (Exception e) {
            // the request is sent with an empty signature
        }

        // As with verifyPersonal, the call runs on the io scheduler and the results come back to
        // the main thread.
        return remoteServerAPI.verifyDocument(documentIdentity, authDataStore.getAuthenticationPair().apiKey, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error);
    }

    /**
     * Returns the Base64 HMAC-SHA512 of the string to sign, keyed with the Base64-decoded
     * apiSecret. A malformed secret makes Base64.decode throw IllegalArgumentException, which is
     * not declared here but is caught by the callers' catch of Exception.
     */
    private String calculateRequestSignature(String path, Object requestBody, AuthenticationPair authenticationPair) throws NoSuchAlgorithmException, InvalidKeyException {
        // path and JSON request body, separated by a NUL character
        Gson gson = new Gson();
        // For the path api/3/m/kyc/status and a body that serialises to {}, the signed text is
        // api/3/m/kyc/status, then one NUL character, then {}.
        String stringToSign = path + '\0' + gson.toJson(requestBody);

        Mac mac = Mac.getInstance("HmacSHA512");
        byte[] secret = Base64.decode(authenticationPair.apiSecret, Base64.DEFAULT);

        Timber.d("Signature - String to sign: %s", stringToSign);

        SecretKeySpec secretSpec = new SecretKeySpec(secret, "HmacSHA512");
        mac.init(secretSpec);
        // getBytes uses the platform's default charset, and the 64-byte MAC encodes to 88 Base64
        // characters.
        String signature = Base64.encodeToString(mac.doFinal(stringToSign.getBytes()), Base64.DEFAULT);
        // Base64.DEFAULT breaks lines every 76 characters and adds a trailing newline, so the
        // 88-character result carries two newlines that are stripped here to give a single-line
        // value.
        signature = signature.replaceAll("\n", "");

        return signature;
    }

    @Override
    public Observable<VerificationStateResponse> getVerificationState(VerificationStateRequest verificationStateRequest) {
        String signature = "";

        try {
            signature = calculateRequestSignature("api/3/m/kyc/status", verificationStateRequest, authDataStore.getAuthenticationPair());
        } catch (Exception e) {
            // the request is sent with an empty signature
        }

        // No schedulers are applied here; the caller subscribes and picks them.
        return remoteServerAPI.getVerifyStatus(verificationStateRequest, authDataStore.getAuthenticationPair().apiKey, signature);
    }

    @Override
    public Observable<VerificationCodeResponse> submitVerificationCode(VerificationCodeRequest verificationCodeRequest) {
        String signature = "";

        try {
            // The pair is read now, so the apiKey and signature sent reflect the store at call
            // time, not at subscription.
            signature = calculateRequestSignature("api/3/kyc/verifyCode", verificationCodeRequest, authDataStore.getAuthenticationPair());
        } catch (Exception e) {
            // the request is sent with an empty signature
        }

        // As with getVerificationState, the caller subscribes and chooses schedulers.
        return remoteServerAPI.submitVerificationCode(verificationCodeRequest, authDataStore.getAuthenticationPair().apiKey, signature);
    }
}
