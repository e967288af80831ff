/*
 * Computes an HMAC-SHA512 signature over a request path and the Gson JSON of a request body, keyed
 * with the Base64-decoded API secret of an AuthenticationPair. sign wraps this work in an
 * Observable that, for each subscriber, emits one SignResult bundling body, credentials and
 * signature, then completes, or passes any exception to onError.
 */
package com.fenvetix.android.data.api.server;

import android.util.Base64;

import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class RequestSigner {
	
    public static final String SIGN_ALGORITHM = "HmacSHA512";

    private final Gson gson;

    @Inject
    public RequestSigner(Gson gson) {
        this.gson = gson;
    }

    /**
     * Nothing is computed until subscription and each subscriber triggers a fresh computation, so
     * the body is serialised as it stands at that moment.
     */
    public <T> Observable<SignResult<T>> sign(final T objectToSign, final String path, final AuthenticationPair authPair) {
        return Observable.create(new Observable.OnSubscribeFunc<SignResult<T>>() {
            @Override
            public Subscription onSubscribe(Observer<? super SignResult<T>> observer) {
                try {
                    Timber.d("Signature - Request for %s", path);
                    String signature = calculateRequestSignature(path, objectToSign, authPair);
                    Timber.d("Signature - calculated: %s", signature);
                    observer.onNext(new SignResult<T>(objectToSign, authPair, signature));
                    observer.onCompleted();
                } catch (Exception ex) {
                    observer.onError(ex);
                }
                // The signing has finished before this returns, so there is nothing left to
                // cancel.
                return Subscriptions.empty();
            }
        });
    }

    private String calculateRequestSignature(String path,
                           Object requestBody,
                           AuthenticationPair authenticationPair)
            throws NoSuchAlgorithmException, InvalidKeyException {
        // A NUL character separates path and body: for path api/3/send and body {"a":1} the signed
        // text is api/3/send, one NUL, then {"a":1}, serialised by the injected Gson.
        String stringToSign = path + '\0' + gson.toJson(requestBody);

        Mac mac = Mac.getInstance(SIGN_ALGORITHM);
        // A secret that is not valid Base64 makes decode throw IllegalArgumentException, and an
        // empty key makes SecretKeySpec throw; either reaches the subscriber through onError.
        byte[] secret = Base64.decode(authenticationPair.apiSecret, Base64.DEFAULT);
        Timber.d("Signature - String to sign: %s", stringToSign);

        SecretKeySpec secretSpec = new SecretKeySpec(secret, SIGN_ALGORITHM);

        mac.init(secretSpec);

        // Base64.DEFAULT wraps at 76 characters and appends a newline; a 64-byte HMAC-SHA512
        // digest encodes to 88 characters, so the newlines are stripped to get a single-line
        // value.
        return Base64.encodeToString(mac.doFinal(stringToSign.getBytes()), Base64.DEFAULT).replaceAll("\n", "");
    }

    /**
     * Inner non-static class, so each instance also holds a reference to the RequestSigner that
     * created it.
     */
    public class SignResult<T> {
        private final T object;
        private final AuthenticationPair authenticationPair;
        private final String signature;

        public SignResult(T object, AuthenticationPair authenticationPair, String signature) {
            this.object = object;
            this.authenticationPair = authenticationPair;
            this.signature = signature;
        }

        public T getObject() {
            return object;
        }

        public AuthenticationPair getAuthenticationPair() {
            return authenticationPair;
        }

        public String getSignature() {
            return signature;
        }
    }

}
