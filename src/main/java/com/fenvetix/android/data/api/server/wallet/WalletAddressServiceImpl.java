/*
 * Fetches a receive address for a currency's wallet, either the current one or a newly created
 * one. Each method builds a ReceiveRequest from the currency code and has RequestSigner sign it
 * for the endpoint path with the stored authentication pair. It then calls the matching
 * RemoteServerAPI endpoint with the signed object, apiKey and signature, passes that call through
 * MapException with the shared error mappers, and maps the response to its address string. No
 * schedulers are set here.
 */
package com.fenvetix.android.data.api.server.wallet;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.ResponseCodeToMessageMapper;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.api.server.model.ReceiveRequest;
import com.fenvetix.android.data.api.server.model.ReceiveResponse;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.rx.MapException;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;

public class WalletAddressServiceImpl implements WalletAddressService {

    private final RemoteServerAPI remoteServerAPI;
    private final RequestSigner requestSigner;
    private final AuthDataStore authDataStore;
    /**
     * Built once in the constructor and reused by both methods.
     */
    private final List<? extends MapException.Mapper> errorMappers;

    /**
     * Pairs server response codes with string resources; the list is shared by all instances and
     * is fixed-size because it comes from Arrays.asList.
     */
    private static final List<? extends MapException.Mapper> MESSAGE_ERROR_MAPPERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general),
            new ResponseCodeToMessageMapper("INVALID_PARAMETERS", R.string.error_invalid_currency_selected),
            new ResponseCodeToMessageMapper("ADDRESS_NOT_AVAILABLE", R.string.error_address_not_available)
    );

    @Inject
    public WalletAddressServiceImpl(RemoteServerAPI remoteServerAPI, RequestSigner requestSigner, AuthDataStore authDataStore, UnauthorizedErrorHandler unauthorizedErrorHandler) {
        this.remoteServerAPI = remoteServerAPI;
        this.requestSigner = requestSigner;
        this.authDataStore = authDataStore;
        // The handler receives the message mappers and returns the list used for every request, so
        // its result decides how all failures are treated.
        this.errorMappers = unauthorizedErrorHandler.getMapperWithList(MESSAGE_ERROR_MAPPERS);
    }

    @Override
    public Observable<String> getAddressForWallet(final Currency currency) {
        // The authentication pair is read when this method is called and is given to the signer
        // together with the path.
        return requestSigner
                .sign(new ReceiveRequest(currency.getCode()), "api/3/receive", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<RequestSigner.SignResult<ReceiveRequest>, Observable<ReceiveResponse>>() {
                    @Override
                    public Observable<ReceiveResponse> call(RequestSigner.SignResult<ReceiveRequest> receiveRequestSignResult) {
                        // apiKey is taken from the pair carried in the SignResult, not read again
                        // from the store.
                        return MapException.mapException(remoteServerAPI.receive(
                                receiveRequestSignResult.getObject(),
                                receiveRequestSignResult.getAuthenticationPair().apiKey,
                                receiveRequestSignResult.getSignature()
                        ), errorMappers);
                    }
                })
                .map(new Func1<ReceiveResponse, String>() {
                    @Override
                    public String call(ReceiveResponse receiveResponse) {
                        // Only the address is kept; the other fields of the response are dropped.
                        return receiveResponse.getAddress();
                    }
                });
    }

    @Override
    public Observable<String> getNewAddressForWallet(final Currency currency) {
        // Same flow as getAddressForWallet, but signed for api/3/receive/create and sent to
        // receiveNew.
        return requestSigner
                .sign(new ReceiveRequest(currency.getCode()), "api/3/receive/create", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<RequestSigner.SignResult<ReceiveRequest>, Observable<ReceiveResponse>>() {
                    @Override
                    public Observable<ReceiveResponse> call(RequestSigner.SignResult<ReceiveRequest> receiveRequestSignResult) {
                        return MapException.mapException(remoteServerAPI.receiveNew(
                                receiveRequestSignResult.getObject(),
                                receiveRequestSignResult.getAuthenticationPair().apiKey,
                                receiveRequestSignResult.getSignature()
                        ), errorMappers);
                    }
                })
                .map(new Func1<ReceiveResponse, String>() {
                    @Override
                    public String call(ReceiveResponse receiveResponse) {
                        return receiveResponse.getAddress();
                    }
                });
    }
}
