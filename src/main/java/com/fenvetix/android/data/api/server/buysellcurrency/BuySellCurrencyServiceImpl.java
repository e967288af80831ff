/*
 * Sends retail quote and trade requests to the server, each signed with the stored API secret.
 * Every public method builds a signature from its endpoint path and request body, then sends the
 * request with the stored API key and that signature. The call runs on the IO scheduler, and the
 * response or error is delivered to the caller's callbacks on the Android main thread.
 * calculateRequestSignature signs the Gson JSON form of the request object.
 */
package com.fenvetix.android.data.api.server.buysellcurrency;

import android.util.Base64;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.ResponseCodeToMessageMapper;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.api.server.model.buysellcurrency.DoBuySellRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteCurrencyResponse;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteSettlementCurrencyRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteTradedCurrencyRequest;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.fenvetix.android.data.rx.MapException;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;

import timber.log.Timber;

public class BuySellCurrencyServiceImpl implements BuySellCurrencyService {

    private final RemoteServerAPI remoteServerAPI;
    private final RequestSigner requestSigner;
    private final AuthDataStore authDataStore;
    private final List<? extends MapException.Mapper> errorMappers;

    @Inject
    public BuySellCurrencyServiceImpl(RemoteServerAPI remoteServerAPI, RequestSigner requestSigner, AuthDataStore
            authDataStore, UnauthorizedErrorHandler unauthorizedErrorHandler) {
        this.remoteServerAPI = remoteServerAPI;
        this.requestSigner = requestSigner;
        this.authDataStore = authDataStore;
        // The result-code mappers below are handed to the unauthorized handler, and the list it
        // returns is kept.
        this.errorMappers = unauthorizedErrorHandler.getMapperWithList(MESSAGE_ERROR_MAPPERS);
    }

    @Override
    public Subscription quoteTradedCurrency(QuoteTradedCurrencyRequest request,
                                            Action1<QuoteCurrencyResponse> onSendNext,
                                            Action1<Throwable> errAction) {
        // a failed signature is ignored; the request is sent with an empty one
        String signature = "";
        try {
             // Both quote variants sign with the same path, api/3/retail/quote, though they call
             // different API methods.
             signature = this.calculateRequestSignature("api/3/retail/quote", request, authDataStore.getAuthenticationPair());
        } catch (Exception ex) { }

        // subscribeOn runs the network call on the IO pool; observeOn moves onSendNext and
        // errAction to the main thread, so the callbacks may update views.
        return remoteServerAPI.quoteTradedCurrency(request, authDataStore.getAuthenticationPair().apiKey,signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSendNext, errAction);
    }

    @Override
    public Subscription quoteSettlementCurrency(QuoteSettlementCurrencyRequest request,
                                                Action1<QuoteCurrencyResponse> onSendNext,
                                                Action1<Throwable> errAction) {
        String signature = "";
        try {
             signature = this.calculateRequestSignature("api/3/retail/quote", request, authDataStore.getAuthenticationPair());
        } catch (Exception ex) { }

        return remoteServerAPI.quoteSettlementCurrency(request, authDataStore.getAuthenticationPair().apiKey, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSendNext, errAction);
    }

    @Override
    public Subscription doBuySell(DoBuySellRequest request, Action1<QuoteCurrencyResponse> onSendNext, Action1<Throwable> errAction) {
        String signature = "";
        try {
            // Trades sign with their own path, api/3/retail/trade, which differs from the quote
            // path.
            signature = this.calculateRequestSignature("api/3/retail/trade", request, authDataStore.getAuthenticationPair());
        } catch (Exception ex) { }

      return remoteServerAPI.doBuySell(request, authDataStore.getAuthenticationPair().apiKey, signature)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(onSendNext, errAction);
    }

    private String calculateRequestSignature(String path, Object requestBody, AuthenticationPair
            authenticationPair) throws NoSuchAlgorithmException, InvalidKeyException {
        final Gson gson = new Gson();
        // A NUL character separates the path from the JSON, so for a trade the signed text is
        // api/3/retail/trade, a zero char, then the body's JSON.
        final String stringToSign = path + '\0' + gson.toJson(requestBody);
        final Mac mac = Mac.getInstance("HmacSHA512");
        // The stored secret is base64 text, and its decoded bytes are the HMAC key.
        final byte[] secret = Base64.decode(authenticationPair.apiSecret, Base64.DEFAULT);

        Timber.d("Signature - String to sign: %s", stringToSign);

        final SecretKeySpec secretSpec = new SecretKeySpec(secret, "HmacSHA512");
        mac.init(secretSpec);
        // HMAC-SHA512 yields 64 bytes, which base64 encodes to 88 characters; Base64.DEFAULT
        // breaks lines after 76 characters and appends a newline, so removing the newlines leaves
        // one 88-character value to send with the request.
        return Base64.encodeToString(mac.doFinal(stringToSign.getBytes()), Base64.DEFAULT).replaceAll("\n", "");
    }

    /**
     * Each mapper pairs a server result code with a string resource, covering throttled requests,
     * an invalid currency selection and an unavailable address.
     */
    private static final List<? extends MapException.Mapper> MESSAGE_ERROR_MAPPERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general),
            new ResponseCodeToMessageMapper("INVALID_PARAMETERS", R.string.error_invalid_currency_selected),
            new ResponseCodeToMessageMapper("ADDRESS_NOT_AVAILABLE", R.string.error_address_not_available)
    );


}
