/*
 * Works with the server's alert endpoints. Each operation signs a request body for a path under
 * api/3/alert with the current authentication pair. It then sends the body through RemoteServerAPI
 * with the API key and signature, and maps error codes such as THROTTLED to string resources
 * through per-operation mapper lists. An Alert is stored remotely as two records, one falling and
 * one rising. For that reason createAlert and removeAlert chain two signed calls, falling first,
 * and getAlertList regroups the returned records into pairs by currency pair.
 */
package com.fenvetix.android.data.api.server.alert;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.ResponseCodeToMessageMapper;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.api.server.model.alert.CreateAlertRequest;
import com.fenvetix.android.data.api.server.model.alert.CreateAlertResponse;
import com.fenvetix.android.data.api.server.model.alert.DeleteAlertResponse;
import com.fenvetix.android.data.api.server.model.alert.ListAlertResponse;
import com.fenvetix.android.data.api.server.model.alert.NonceRequest;
import com.fenvetix.android.data.api.server.model.alert.UuidRequest;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.rx.MapException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

import timber.log.Timber;

public class RemoteAlertServiceImpl implements RemoteAlertService {
    /**
     * Code-to-message mappers for creation; INVALID_PARAMETERS is reported to the user as an
     * invalid currency selection.
     */
    private static final List<? extends MapException.Mapper> CREATE_ERROR_HANDLERS =
            Arrays.asList(new ResponseCodeToMessageMapper("THROTTLED",
                            R.string.error_message_throttled_general),

                    new ResponseCodeToMessageMapper("INVALID_PARAMETERS",
                            R.string.error_invalid_currency_selected),

                    new ResponseCodeToMessageMapper("TOO_MANY_ACTIVE_ALERTS",
                            R.string.error_too_many_active_alerts));

    private static final List<? extends MapException.Mapper> DELETE_ERROR_HANDLERS =
            Arrays.asList(new ResponseCodeToMessageMapper("THROTTLED",
                            R.string.error_message_throttled_general),

                    new ResponseCodeToMessageMapper("ALERT_NOT_FOUND",
                            R.string.error_alert_not_found));

    private static final List<? extends MapException.Mapper> LIST_ERROR_HANDLERS =
            Arrays.asList(new ResponseCodeToMessageMapper("THROTTLED",
                            R.string.error_message_throttled_general));

    private final RemoteServerAPI remoteServerAPI;
    private final RequestSigner requestSigner;
    private final AuthDataStore authDataStore;
    private final List<? extends MapException.Mapper> createErrorHandlers;
    private final List<? extends MapException.Mapper> deleteErrorHandlers;
    private final List<? extends MapException.Mapper> listErrorHandlers;


    @Inject
    public RemoteAlertServiceImpl(RemoteServerAPI remoteServerAPI, RequestSigner requestSigner,
            AuthDataStore authDataStore, UnauthorizedErrorHandler unauthorizedErrorHandler) {

        this.remoteServerAPI = remoteServerAPI;
        this.requestSigner = requestSigner;
        this.authDataStore = authDataStore;

        // Each static list is passed through getMapperWithList once, here, and only the returned
        // lists reach mapException; the static lists are used nowhere else.
        createErrorHandlers = unauthorizedErrorHandler.getMapperWithList(CREATE_ERROR_HANDLERS);
        deleteErrorHandlers = unauthorizedErrorHandler.getMapperWithList(DELETE_ERROR_HANDLERS);
        listErrorHandlers = unauthorizedErrorHandler.getMapperWithList(LIST_ERROR_HANDLERS);
    }

    @Override
    public Observable<CreateAlertResult> createAlert(final Alert alert) {
        // Both records share this pair string. The falling alert is created first. The rising
        // request is built and sent only after the falling response arrives, so an error on the
        // falling side ends the stream before the rising side is tried.
        final String ccyPair = Currency.pair(alert.from, alert.to);
        final CreateAlertRequest fallingRequest = new CreateAlertRequest(ccyPair,
                alert.fallingLimit.toPlainString(), "falling");

        return doCreateAlert(fallingRequest)
                .flatMap(new Func1<CreateAlertResponse, Observable<CreateAlertResult>>() {
                    @Override
                    public Observable<CreateAlertResult> call(final CreateAlertResponse fallingResponse) {
                        final CreateAlertRequest risingRequest = new CreateAlertRequest(ccyPair,
                                alert.risingLimit.toPlainString(), "rising");

                        return doCreateAlert(risingRequest)
                                .flatMap(new Func1<CreateAlertResponse, Observable<CreateAlertResult>>() {
                                    @Override
                                    public Observable<CreateAlertResult> call(CreateAlertResponse risingResponse) {
                                        // Puts the UUIDs into CreateAlertResult in
                                        // rising-then-falling order, although the responses
                                        // arrived falling first.
                                        return Observable.from(new CreateAlertResult(risingResponse.UUID,
                                                fallingResponse.UUID));
                                    }
                                });
                    }
                });
    }

    private Observable<CreateAlertResponse> doCreateAlert(final CreateAlertRequest request) {
        // The authentication pair is read from authDataStore on every call. The signed object, API
        // key and signature from the sign result go to the server call, and mapException applies
        // createErrorHandlers to its errors.
        return requestSigner.sign(request, "api/3/alert/create", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<RequestSigner.SignResult<CreateAlertRequest>, Observable<CreateAlertResponse>>() {
                    @Override
                    public Observable<CreateAlertResponse> call(RequestSigner.SignResult<CreateAlertRequest> signResult) {
                        return MapException.mapException(remoteServerAPI.createAlert(signResult.getObject(),
                                                signResult.getAuthenticationPair().apiKey, signResult.getSignature()),
                                createErrorHandlers);
                    }
                });
    }

    @Override
    public Observable<Boolean> removeAlert(final Alert alert) {
        // Deletes by UUID, falling first and then rising. true is emitted only after both
        // deletions respond, the response contents are ignored, and an error on the first call
        // keeps the second from being sent.
        final UuidRequest falling = new UuidRequest(alert.fallingUuid);
        return doRemoveAlert(falling)
                .flatMap(new Func1<DeleteAlertResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(DeleteAlertResponse deleteAlertResponse) {
                        final UuidRequest rising = new UuidRequest(alert.risingUuid);
                        return doRemoveAlert(rising)
                                .flatMap(new Func1<DeleteAlertResponse, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(DeleteAlertResponse deleteAlertResponse) {
                                        return Observable.from(true);
                                    }
                                });
                    }
                });
    }

    private Observable<DeleteAlertResponse> doRemoveAlert(UuidRequest request) {
        // Same signing flow as doCreateAlert, using the delete path and deleteErrorHandlers.
        return requestSigner.sign(request, "api/3/alert/delete", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<RequestSigner.SignResult<UuidRequest>, Observable<DeleteAlertResponse>>() {
                    @Override
                    public Observable<DeleteAlertResponse> call(RequestSigner.SignResult<UuidRequest> signResult) {
                        return MapException.mapException(remoteServerAPI.deleteAlert(signResult.getObject(),
                                            signResult.getAuthenticationPair().apiKey, signResult.getSignature()),
                                deleteErrorHandlers);
                    }
                });
    }

    @Override
    public Observable<AlertList> getAlertList() {
        // The list request carries only a NonceRequest body. The response is checked against
        // listErrorHandlers and then regrouped into Alert pairs by MapToAlertList.
        return requestSigner.sign(new NonceRequest(), "api/3/alert/list", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<RequestSigner.SignResult<NonceRequest>, Observable<ListAlertResponse>>() {
                    @Override
                    public Observable<ListAlertResponse> call(RequestSigner.SignResult<NonceRequest> signResult) {
                        return MapException.mapException(remoteServerAPI.listAlerts(signResult.getObject(),
                                            signResult.getAuthenticationPair().apiKey, signResult.getSignature()),
                                listErrorHandlers);
                    }
                }).map(new MapToAlertList());
    }

    /**
     * Groups the flat list of server records into one Alert per currency pair. Example: EURUSD
     * rising 1.2, EURUSD rising 1.3 and EURUSD falling 1.0 yield a single Alert with risingLimit
     * 1.3 and fallingLimit 1.0. The second and third records are skipped because the first one's
     * group has already removed them from the working copy.
     */
    private static class MapToAlertList implements Func1<ListAlertResponse, AlertList> {
        @Override
        public AlertList call(ListAlertResponse listAlertResponse) {
            // Capacity assumes two records per alert; it is only a hint.
            final AlertList alerts = new AlertList(listAlertResponse.alerts.size() / 2);
            final List<ListAlertResponse.RemoteAlert> copy = new ArrayList<>(listAlertResponse.alerts);
            for (ListAlertResponse.RemoteAlert remoteAlert : listAlertResponse.alerts) {
                // contains relies on RemoteAlert.equals and skips records already consumed as part
                // of an earlier pair.
                if (copy.contains(remoteAlert)) {
                    ListAlertResponse.RemoteAlert[] matchingRemoteAlert = findByCcyPairAndRemove(remoteAlert.ccyPair, copy);
                    // A pair that lacks either side is logged and dropped. A missing pair string
                    // leaves the copy untouched, so each such record is logged separately. A pair
                    // with only one type has already been removed from the copy, so it is logged
                    // once.
                    if (matchingRemoteAlert == null || matchingRemoteAlert[0] == null || matchingRemoteAlert[1] == null) {
                        Timber.e("No alarm pair found for " + remoteAlert.ccyPair + " - ignoring.");
                        continue;
                    }
                    // The array holds falling then rising, but the Alert constructor sorts the two
                    // by type.
                    alerts.add(new Alert(matchingRemoteAlert[0], matchingRemoteAlert[1]));
                }
            }

            return alerts;
        }

        private ListAlertResponse.RemoteAlert[] findByCcyPairAndRemove(final String ccyPair,
                                                                       List<ListAlertResponse.RemoteAlert> copy) {
            final ListAlertResponse.RemoteAlert[] result;

            // The literal string "null" counts as a missing pair.
            if (ccyPair == null || ccyPair.isEmpty() || ccyPair.equals("null")) {
                result = null;
            } else {
                final List<ListAlertResponse.RemoteAlert> alarmsForCurrency = filterWithTheSameCurrency(ccyPair, copy);
                // Removing the whole group means each pair is handled once. Extra records of the
                // same type are discarded without a log entry.
                copy.removeAll(alarmsForCurrency);
                ListAlertResponse.RemoteAlert highestRising = getHighestRising(alarmsForCurrency);
                ListAlertResponse.RemoteAlert lowestFalling = getLowestFalling(alarmsForCurrency);

                result = new ListAlertResponse.RemoteAlert[] { lowestFalling, highestRising };
            }

            return result;
        }

        private List<ListAlertResponse.RemoteAlert> filterWithTheSameCurrency(final String ccyPair, List<ListAlertResponse.RemoteAlert> copy) {
            // Blocks on toList, which emits a single list that may be empty.
            return (List<ListAlertResponse.RemoteAlert>)Observable.from(copy)
                    .filter(new Func1<ListAlertResponse.RemoteAlert, Boolean>() {
                        @Override
                        public Boolean call(ListAlertResponse.RemoteAlert remoteAlert) {
                            // An alert with a null pair does not match.
                            return ccyPair.equals(remoteAlert.ccyPair);
                        }
                    }).toList().toBlockingObservable().first();
        }

        private ListAlertResponse.RemoteAlert getLowestFalling(List<ListAlertResponse.RemoteAlert> alarmsForCurrency) {
            return getHighestOrLowestByType(alarmsForCurrency, -1, "falling");
        }

        private ListAlertResponse.RemoteAlert getHighestRising(List<ListAlertResponse.RemoteAlert> alarmsForCurrency) {
            return getHighestOrLowestByType(alarmsForCurrency, 1, "rising");
        }

        /**
         * compare is the BigDecimal.compareTo result the kept record must have against the other
         * one: 1 selects the highest price, -1 the lowest. Returns null when no record has the
         * given type.
         */
        private ListAlertResponse.RemoteAlert getHighestOrLowestByType(List<ListAlertResponse.RemoteAlert> alarmsForCurrency,
                                                                       final int compare, final String type) {
            Observable<ListAlertResponse.RemoteAlert> mapped =
                    Observable.from(alarmsForCurrency)
                            .filter(new Func1<ListAlertResponse.RemoteAlert, Boolean>() {
                                @Override
                                public Boolean call(ListAlertResponse.RemoteAlert remoteAlert) {
                                    return remoteAlert.type.equals(type);
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<ListAlertResponse.RemoteAlert>, Observable<ListAlertResponse.RemoteAlert>>() {
                                @Override
                                public Observable<ListAlertResponse.RemoteAlert> call(List<ListAlertResponse.RemoteAlert> remoteAlerts) {
                                    // An empty list emits a single null item, which
                                    // findByCcyPairAndRemove receives as a missing side.
                                    return remoteAlerts.isEmpty() ? Observable.from((ListAlertResponse.RemoteAlert)null) :
                                            Observable.from(remoteAlerts).reduce(new Func2<ListAlertResponse.RemoteAlert, ListAlertResponse.RemoteAlert, ListAlertResponse.RemoteAlert>() {
                                                // keeps the first alert only if its price compares to the second's as "compare"
                                                @Override
                                                public ListAlertResponse.RemoteAlert call(ListAlertResponse.RemoteAlert remoteAlert, ListAlertResponse.RemoteAlert remoteAlert2) {
                                                    // Equal prices compare as 0, which never equals
                                                    // compare, so ties keep the later record. With
                                                    // compare 1: 1.2 vs 1.3 gives -1, so 1.3 is kept;
                                                    // then 1.3 vs 1.25 gives 1, so 1.3 stays. Prices are
                                                    // parsed anew on every comparison.
                                                    return new BigDecimal(remoteAlert.limitPrice).compareTo(
                                                            new BigDecimal(remoteAlert2.limitPrice)) != compare ? remoteAlert2
                                                                    : remoteAlert;
                                                }
                                            });
                                }
                            });

            // Blocks the calling thread until the reduced record, or null, is available.
            return mapped.toBlockingObservable().firstOrDefault(null);
        }
    }
}
