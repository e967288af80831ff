/*
 * Logs a user in against the remote server with two chained requests, and can renew the data token
 * later. authenticate sends the credentials, one-time password, device ID and move-fund flag to
 * get an API key and secret. It then uses that pair to sign a data-token request. renewToken
 * repeats only the second step for a pair already held. Each server call is wrapped by
 * MapException with its own list of mappers, which turn specific HTTP statuses or result codes
 * into MessageException objects carrying a user-facing string resource.
 */
package com.fenvetix.android.data.api.server.auth;

import com.fenvetix.android.R;
import com.fenvetix.android.data.DeviceUUIDProvider;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.RetrofitErrorMapper;
import com.fenvetix.android.data.api.server.model.ApiKeyRequest;
import com.fenvetix.android.data.api.server.model.ApiKeyResponse;
import com.fenvetix.android.data.api.server.model.DataTokenRequest;
import com.fenvetix.android.data.api.server.model.DataTokenResponse;
import com.fenvetix.android.data.api.server.model.ResultCode;
import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.fenvetix.android.data.auth.model.CompleteAuthData;
import com.fenvetix.android.data.rx.MapException;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.util.functions.Func1;

import timber.log.Timber;

/**
 * Authentication with remote server
 */
public class RemoteAuthServiceImpl implements RemoteAuthService {

    private final RemoteServerAPI api;
    private final RequestSigner requestSigner;
    private final DeviceUUIDProvider deviceUUIDProvider;

    @Inject
    public RemoteAuthServiceImpl(RemoteServerAPI api, RequestSigner requestSigner, DeviceUUIDProvider deviceUUIDProvider) {
        this.api = api;
        this.requestSigner = requestSigner;
        this.deviceUUIDProvider = deviceUUIDProvider;
    }

    @Override
    public Observable<CompleteAuthData> authenticate(String username, String pass, String otp, boolean allowMoveFund) {
        // The device ID is read once, when authenticate is called, not when the returned
        // observable is subscribed.
        final Observable<AuthenticationPair> apiKeyObservable = getAPIKeyObservable(username,
                pass, otp, deviceUUIDProvider.getDeviceId(), allowMoveFund);

        // flatMap makes the data-token request wait for the key pair, because signing it needs the
        // secret; an error from the API-key request skips the second request and goes straight to
        // the subscriber.
        final Observable<CompleteAuthData> dataTokenObservable = apiKeyObservable
                .flatMap(new Func1<AuthenticationPair, Observable<CompleteAuthData>>() {
                    @Override
                    public Observable<CompleteAuthData> call(AuthenticationPair authenticationPair) {
                        return getDataTokenObservable(authenticationPair);
                    }
                });
        return dataTokenObservable;
    }

    @Override
    public Observable<CompleteAuthData> renewToken(AuthenticationPair authenticationPair) {
        // Renewal needs no credentials: the stored pair both signs the request and is copied into
        // the result.
        return getDataTokenObservable(authenticationPair);
    }

    /**
     * Signs an empty DataTokenRequest for the path api/3/dataToken and sends it with the API key
     * and the signature, then combines the reply with the given pair into CompleteAuthData.
     */
    private Observable<CompleteAuthData> getDataTokenObservable(final AuthenticationPair authenticationPair) {
        final Observable<DataTokenResponse> dataTokenResponse = requestSigner
                .sign(new DataTokenRequest(), "api/3/dataToken", authenticationPair)
                .flatMap(new Func1<RequestSigner.SignResult<DataTokenRequest>, Observable<DataTokenResponse>>() {
                    @Override
                    public Observable<DataTokenResponse> call(RequestSigner.SignResult<DataTokenRequest> signResult) {
                        Timber.d("Auth - Data token request");
                        // Only the data-token mappers apply here, so a THROTTLED result code
                        // becomes the general throttled message rather than the API-key one.
                        return MapException.mapException(api.dataToken(signResult.getObject(), authenticationPair.apiKey,
                                        signResult.getSignature())
                                , DATA_TOKEN_EXCEPTION_MAPPERS);
                    }
                });

        return dataTokenResponse.map(new Func1<DataTokenResponse, CompleteAuthData>() {
            @Override
            public CompleteAuthData call(DataTokenResponse dataTokenResponse) {
                // A null response still yields CompleteAuthData holding the pair, with a null
                // token and a null UUID.
                if (dataTokenResponse != null) {
                    return new CompleteAuthData(authenticationPair, dataTokenResponse.getToken(), dataTokenResponse.getUuid());
                } else {
                    return new CompleteAuthData(authenticationPair, null, null);
                }
            }
        });
    }

    /**
     * uuid receives the device ID and moveFundEnable receives the allowMoveFund flag from
     * authenticate.
     */
    private Observable<AuthenticationPair> getAPIKeyObservable(final String username, final String pass, final String otp,
                                                               final String uuid, final boolean moveFundEnable) {
        Timber.d("Auth - API Key request");
        return MapException.mapException(api.apiKey(new ApiKeyRequest(username, pass, otp, uuid, moveFundEnable))
                , API_KEY_EXCEPTION_MAPPERS)
                .map(new Func1<ApiKeyResponse, AuthenticationPair>() {
                    @Override
                    public AuthenticationPair call(ApiKeyResponse apiKeyResponse) {
                        // Only the key and secret are kept from the response.
                        return new AuthenticationPair(apiKeyResponse.getApiKey(), apiKeyResponse.getApiSecret());
                    }
                });
    }

    /**
     * Maps an HTTP 403 on the API-key request to the login error message; any other status gives
     * null.
     */
    private static class UnauthorizedApiKeyErrorMapper extends RetrofitErrorMapper {
        @Override
        protected Throwable map(RetrofitError retrofitError, ResultCode resultCode) {
            final Response response = retrofitError.getResponse();
            return response.getStatus() == HttpURLConnection.HTTP_FORBIDDEN ? new MessageException(retrofitError, R.string.login_error_message) : null;
        }
    }

    /**
     * Matches on the server's result code rather than the HTTP status and gives the
     * throttled-API-key message.
     */
    private static class ThrottledApiKeyErrorMapper extends RetrofitErrorMapper {
        @Override
        protected Throwable map(RetrofitError retrofitError, ResultCode resultCode) {
            return "THROTTLED".equals(resultCode.resultCode) ? new MessageException(retrofitError, R.string
                    .error_message_throttled_api_key) : null;
        }
    }

    private static class ThrottledDataTokenErrorMapper extends RetrofitErrorMapper {
        @Override
        protected Throwable map(RetrofitError retrofitError, ResultCode resultCode) {
            return "THROTTLED".equals(resultCode.resultCode) ? new MessageException(retrofitError, R.string
                    .error_message_throttled_general) : null;
        }
    }

    /**
     * Maps HTTP 503 to the server-not-responding message and returns null for other statuses.
     */
    private static class ServerIsNotRespondingErrorMapper extends RetrofitErrorMapper {

        @Override
        protected Throwable map(RetrofitError retrofitError, ResultCode resultCode) {
            final Response response = retrofitError.getResponse();
            return response.getStatus() == HttpURLConnection.HTTP_UNAVAILABLE ? new MessageException(retrofitError, R.string.server_is_not_responding) : null;
        }
    }

    /**
     * API-key errors go to the server-down, forbidden and throttled mappers, in that order;
     * data-token errors go only to the throttled mapper.
     */
    private static final List<? extends MapException.Mapper> API_KEY_EXCEPTION_MAPPERS =
            Arrays.asList(new ServerIsNotRespondingErrorMapper(), new UnauthorizedApiKeyErrorMapper(),
                    new ThrottledApiKeyErrorMapper());
    private static final List<? extends MapException.Mapper> DATA_TOKEN_EXCEPTION_MAPPERS =
            Arrays.asList(new ThrottledDataTokenErrorMapper());
}
