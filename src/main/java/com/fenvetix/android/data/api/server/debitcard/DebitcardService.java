/*
 * Runs the app's debit card server calls as RxJava Observables and reports the outcome of a top-up
 * through toasts and notifications. Each request method builds the same chain. RequestSigner signs
 * a request object against an endpoint path with the stored authentication pair. flatMap then
 * passes the signed object, the API key and the signature to RemoteServerAPI, and mapException
 * turns server error codes into message errors through one of the mapper lists. Screens can take
 * an instance from the object graph or bind to a system-created one. confirmQuote is the only
 * method that subscribes by itself; its result path cancels the progress notification and stops
 * the service.
 */
package com.fenvetix.android.data.api.server.debitcard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.RequestSigner.SignResult;
import com.fenvetix.android.data.api.server.ResponseCodeToMessageMapper;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.api.server.model.alert.NonceRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardListResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseAvailableResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseConfirmRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseConfirmResponse;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.model.DebitCardQuoteDetails;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.data.rx.MapException;
import com.fenvetix.android.ui.debitcard.DebitcardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

import static com.fenvetix.android.data.rx.MapException.mapException;

/**
 * Background service for debit card listing, recharge quotes and purchases.
 */
public class DebitcardService extends Service {

    /**
     * Maps three server response codes to string resources. The same list also backs the top-up
     * trade call and the card purchase call, not just the quote call.
     */
    private static final List<? extends MapException.Mapper> QUOTE_ERROR_HANDLERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general),
            new ResponseCodeToMessageMapper("INVALID_PARAMETERS", R.string.error_invalid_currency_selected),
            new ResponseCodeToMessageMapper("SYSTEM_ERROR", R.string.system_error));

    /**
     * Pairs a throttling code and a not-found code with messages. The list reaches an instance
     * only as deleteErrorHandlers.
     */
    private static final List<? extends MapException.Mapper> DELETE_ERROR_HANDLERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general),
            new ResponseCodeToMessageMapper("ALERT_NOT_FOUND", R.string.error_alert_not_found));

    /**
     * Only throttling gets its own message here. The card list call and the purchase availability
     * call both use this list.
     */
    private static final List<? extends MapException.Mapper> LIST_ERROR_HANDLERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general));

    private final RemoteServerAPI remoteServerAPI;
    private final RequestSigner   requestSigner;
    private final AuthDataStore   authDataStore;
    /**
     * Each list is whatever UnauthorizedErrorHandler.getMapperWithList returns for the matching
     * static list. It is built once per instance made by the injecting constructor and copied as
     * is by the no-argument one.
     */
    private final List<? extends MapException.Mapper>   quoteErrorHandlers;
    private final List<? extends MapException.Mapper>   deleteErrorHandlers;
    private final List<? extends MapException.Mapper>   listErrorHandlers;

    /**
     * The injector builds instances through this constructor. notificationManager is not set here;
     * the adapter assigns it right after construction.
     */
    @Inject
    public DebitcardService(
            RemoteServerAPI remoteServerAPI,
            RequestSigner requestSigner,
            AuthDataStore authDataStore,
            UnauthorizedErrorHandler unauthorizedErrorHandler) {
        this.remoteServerAPI = remoteServerAPI;
        this.requestSigner = requestSigner;
        this.authDataStore = authDataStore;
        this.quoteErrorHandlers = unauthorizedErrorHandler.getMapperWithList(QUOTE_ERROR_HANDLERS);
        this.deleteErrorHandlers = unauthorizedErrorHandler.getMapperWithList(DELETE_ERROR_HANDLERS);
        this.listErrorHandlers = unauthorizedErrorHandler.getMapperWithList(LIST_ERROR_HANDLERS);
        // The screens take this service from the injector, not from the system, so it gets the
        // app's context for its strings and notifications here.
        attachBaseContext(AnxApp.getInstance());
    }

    /**
     * The system makes the service from the manifest with this constructor and attaches its own
     * context; the parts are those of an instance from the app's graph.
     */
    public DebitcardService() {
        // The graph builds a second, fully injected instance through the constructor above, and
        // this one copies its final fields. notificationManager is left unset until onCreate
        // injects it.
        DebitcardService injected = AnxApp.getInstance().getObjectGraph().get(DebitcardService.class);
        this.remoteServerAPI = injected.remoteServerAPI;
        this.requestSigner = injected.requestSigner;
        this.authDataStore = injected.authDataStore;
        this.quoteErrorHandlers = injected.quoteErrorHandlers;
        this.deleteErrorHandlers = injected.deleteErrorHandlers;
        this.listErrorHandlers = injected.listErrorHandlers;
    }

    /**
     * Every notification method except showSuccessNotification dereferences this field, so those
     * methods need member injection to have run first. That happens either through the adapter's
     * get or through onCreate.
     */
    @Inject
    NotificationManager notificationManager;
    DebitcardConfirmQuoteResponse transactionDetails;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Created");
        // Runs member injection on this instance, so a service the system created gets
        // notificationManager before any transaction result arrives.
        AnxApp.get(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Started");
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder's getService returns this same instance.
        return new DebitcardServiceBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when a client binds again after all
        // clients have unbound.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Destroyed.");
    }

    public Observable<Debitcard> createDebitcard(Debitcard debitcard) {
        return null;
    }

    public Observable<Boolean> removeDebitcard(Debitcard debitcard) {
        return null;
    }

    /**
     * Signs an empty nonce request for the card list endpoint, sends it, and maps the response
     * into a DebitcardList. No scheduler is set here, so the subscriber decides which threads the
     * work runs on.
     */
    public Observable<DebitcardList> getDebitcards() {

        Timber.d("============================================= getting card list");

        return
                requestSigner.sign(new NonceRequest(), "api/3/card/list", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<SignResult<NonceRequest>, Observable<DebitcardListResponse>>() {
                    @Override
                    public Observable<DebitcardListResponse> call(SignResult<NonceRequest> r) {
                        // r carries the signed request object, the authentication pair whose API
                        // key is sent along, and the signature. listErrorHandlers turns known
                        // response codes into message errors.
                        return mapException(
                                remoteServerAPI.listDebitcards(
                                        r.getObject(), r.getAuthenticationPair().apiKey, r.getSignature()
                                ),
                                listErrorHandlers);
                    }
                })
                .map(new MapToDebitcards());
    }

    /**
     * Wraps the caller's quote details in a request, signs it for the top-up quote endpoint, and
     * emits the server's quote. Errors are mapped through quoteErrorHandlers.
     */
    public Observable<DebitcardGetQuoteResponse> getRechargeQuote(final DebitCardQuoteDetails quoteDetails) {
        Timber.d("------------");
        Timber.d("getRechargeQuote");
        return
                requestSigner.sign(new DebitcardGetQuoteRequest(quoteDetails), "api/3/card/topup/quote", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<SignResult<DebitcardGetQuoteRequest>, Observable<DebitcardGetQuoteResponse>>() {
                    @Override
                    public Observable<DebitcardGetQuoteResponse> call(SignResult<DebitcardGetQuoteRequest> r) {
                        Timber.d("DebitcardGetQuoteResponse call");
                        return mapException(
                                remoteServerAPI.getRechargeQuote(
                                        r.getObject(), r.getAuthenticationPair().apiKey, r.getSignature()
                                ),
                                quoteErrorHandlers);
                    }
                });
    }

    /**
     * Subscribes itself, unlike the other calls. The trade runs on the io scheduler and the result
     * is delivered on the main thread, where toasts can be shown. A response whose isSuccess is
     * false and a thrown error show the same failure toast. Only a thrown error can reach the
     * notification as a MessageException.
     */
    public void confirmQuote(final DebitcardConfirmQuoteRequest quoteDetails) {
        confirmRechargeQuote(quoteDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<DebitcardConfirmQuoteResponse>() {
                            @Override
                            public void call(DebitcardConfirmQuoteResponse transaction) {
                                if (transaction.isSuccess()) {
                                    Timber.d("Transaction successful.");
                                    Toast.makeText(AnxApp.getInstance(), R.string.debitcard_quote_request_successful, Toast.LENGTH_LONG).show();
                                    // Clears the progress notification and stops the service
                                    // without posting an error notification.
                                    DebitcardService.this.onTransactionFinished();
                                } else {
                                    Timber.d("Transaction failed.");
                                    Toast.makeText(AnxApp.getInstance(), R.string.debitcard_notification_error_recharging_amount, Toast.LENGTH_LONG).show();
                                    // null is not a MessageException, so this path posts the error
                                    // notification with -1, which lets the user swipe it away.
                                    onTransactionFinishedWithError(null);
                                }
                            }
                        },
                        new Action1 <Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.d(throwable, "Transfer error.");
                                Toast.makeText(AnxApp.getInstance(), R.string.debitcard_notification_error_recharging_amount, Toast.LENGTH_LONG).show();
                                // If mapException produced a MessageException, its resource id
                                // makes the error notification ongoing. Any other throwable gives
                                // -1.
                                onTransactionFinishedWithError(throwable);
                            }
                        }
                );
    }

    /**
     * Uses the same sign-and-send chain as the card list, against the card availability endpoint,
     * and reuses the list error mappers. The result is emitted without any mapping.
     */
    public Observable<DebitcardPurchaseAvailableResponse> getDebitcardPurchaseAvailableResponseObservable() {
        Timber.d("============================================= getting card list");

        return
                requestSigner.sign(new NonceRequest(), "api/3/card/available", authDataStore.getAuthenticationPair())
                        .flatMap(new Func1<SignResult<NonceRequest>, Observable<DebitcardPurchaseAvailableResponse>>() {
                    @Override
                    public Observable<DebitcardPurchaseAvailableResponse> call(SignResult<NonceRequest> r) {
                        return mapException(
                                remoteServerAPI.getDebitcardPurchaseData(
                                        r.getObject(), r.getAuthenticationPair().apiKey, r.getSignature()
                                ),
                                listErrorHandlers);
                    }
                });
    }

    // Notifications
    private static final int NOTIFICATION_PROGRESS = 0;
    /**
     * The progress and error notifications have separate ids, so cancelling the progress one
     * leaves an error one in place. This value is also the request code of the error
     * notification's PendingIntent.
     */
    private static final int NOTIFICATION_ERROR = 1;

    /**
     * Posts an indeterminate progress bar (max 0, progress 0, indeterminate true) that is not
     * cleared on tap. onTransactionFinished removes it by the same id.
     */
    private void showProgressNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.notification_transaction_in_progress))
                .setTicker(getString(R.string.notification_transaction_in_progress))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setAutoCancel(false)
                .setProgress(0, 0, true);
        notificationManager.notify(NOTIFICATION_PROGRESS, notificationBuilder.build());
    }


    /**
     * Starts this service, then posts a notification with three actions under the progress id, so
     * it replaces any progress notification. It uses a NotificationManager fetched from
     * getSystemService rather than the injected field.
     */
    private void showSuccessNotification() {
        Intent intent = new Intent(this, DebitcardService.class);
        startService(intent);

        Intent intentToOpen = new Intent(this, DebitcardService.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intentToOpen, 0);

        // build notification; all actions share the same intent
        Notification n  = new NotificationCompat.Builder(this)
                .setContentTitle("New mail from " + "user@mail.example")
                .setContentText("Subject")
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .addAction(R.drawable.ic_stat_notification, "Call", pIntent)
                .addAction(R.drawable.ic_stat_notification, "More", pIntent)
                .addAction(R.drawable.ic_stat_notification, "And more", pIntent).build();


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_PROGRESS, n);
    }


    /**
     * Tapping opens DebitcardActivity on top of its declared parent stack. The PendingIntent can
     * fire once and cannot be altered by whoever receives it. The resource id decides only whether
     * the notification is ongoing, not its text. For example, -1 lets it be swiped away, while an
     * id such as one from a MessageException keeps it until tapped.
     */
    private void showErrorNotification(int messageResourceId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this)
                .addParentStack(DebitcardActivity.class)
                .addNextIntent(new Intent(this, DebitcardActivity.class));
        // Using NOTIFICATION_ERROR as the request code gives this PendingIntent an identity
        // separate from ones made with other request codes.
        PendingIntent pendingIntent = stackBuilder
                .getPendingIntent(NOTIFICATION_ERROR, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.notification_error_transfering_money))
                .setTicker(getString(R.string.notification_error_transfering_money))
                .setContentText(getString(R.string.notification_tap_for_more_info))
                .setSmallIcon(R.drawable.ic_stat_notification)
                //Dismiss on tap/click
                .setAutoCancel(true)
                //Allow dismissing by swipe if messageResourceId == -1
                .setOngoing(messageResourceId != -1)
                .setContentIntent(pendingIntent).build();
        notificationManager.notify(NOTIFICATION_ERROR, notification);
    }

    /**
     * Clears progress and asks the service to stop before posting the error. The error
     * notification therefore replaces the progress one rather than showing beside it.
     */
    private void onTransactionFinishedWithError(Throwable t) {
        onTransactionFinished();

        // Launch the error notification.
        if (t instanceof MessageException) {
            MessageException messageException = (MessageException) t;
            showErrorNotification(messageException.getMessageResourceId());
        } else {
            showErrorNotification(-1);
        }
    }

    private void onTransactionFinished() {
        notificationManager.cancel(NOTIFICATION_PROGRESS);
        // The outer instance is named because this is called from inside anonymous subscribers.
        // stopSelf ends the started state, but the system destroys the service only once no client
        // is still bound.
        DebitcardService.this.stopSelf();
    }

    /**
     * The constructor argument is the initial capacity, not a length, so the list always starts
     * empty.
     */
    public static class DebitcardList extends ArrayList<Debitcard> {
        public DebitcardList(int size) {
            super(size);
        }
    }

    /**
     * Signs the caller's request unchanged for the top-up trade endpoint. confirmQuote subscribes
     * to it, and other callers may subscribe directly and handle the result themselves.
     */
    public Observable<DebitcardConfirmQuoteResponse> confirmRechargeQuote(final DebitcardConfirmQuoteRequest data) {
        Timber.d("------------");
        Timber.d("confirmRechargeQuote");
        return
                requestSigner.sign(data, "api/3/card/topup/trade", authDataStore.getAuthenticationPair())
                .flatMap(new Func1<SignResult<DebitcardConfirmQuoteRequest>, Observable<DebitcardConfirmQuoteResponse>>() {
                    @Override
                    public Observable<DebitcardConfirmQuoteResponse> call(SignResult<DebitcardConfirmQuoteRequest> d) {
                        return mapException(
                                remoteServerAPI.confirmRechargeQuote(
                                        d.getObject(), d.getAuthenticationPair().apiKey, d.getSignature()
                                ),
                                // We will receive a DebitcardConfirmQuoteResponse
                                quoteErrorHandlers);
                    }
                });
    }

    /**
     * Signs the purchase request for the new-card endpoint. Errors map through the quote mappers,
     * so a throttled or unauthorized reply is handled the same way as for a quote.
     */
    public Observable<DebitcardPurchaseConfirmResponse> confirmDebitcardPurchase(final DebitcardPurchaseConfirmRequest data) {
        Timber.d("------------");
        Timber.d("confirmDebitcardPurchase");
        return
                requestSigner.sign(data, "api/3/card/new", authDataStore.getAuthenticationPair())
                        .flatMap(new Func1<SignResult<DebitcardPurchaseConfirmRequest>, Observable<? extends DebitcardPurchaseConfirmResponse>>() {
                            @Override
                            public Observable<? extends DebitcardPurchaseConfirmResponse> call(SignResult<DebitcardPurchaseConfirmRequest> d) {
                                return mapException(
                                        remoteServerAPI.confirmDebitcardPurchase(
                                                d.getObject(), d.getAuthenticationPair().apiKey, d.getSignature()
                                        ),
                                        quoteErrorHandlers);
                            }
                        });
    }


    /**
     * Converts each server card entry into a Debitcard and keeps the server's order. If cards is
     * null, the size call throws and the catch makes an empty list. The null check then skips the
     * loop, so the result is an empty list rather than an error. A response with three cards gives
     * a list of three.
     */
    private static class MapToDebitcards implements Func1<DebitcardListResponse, DebitcardList> {
        @Override
        public DebitcardList call(DebitcardListResponse listResponse) {
            DebitcardList debitcards;
            try {
                debitcards = new DebitcardList(listResponse.cards.size());

                Timber.d(String.valueOf(listResponse.cards.size()) + " cards!!!");
            }
            catch (NullPointerException e) {
                Timber.d("no cards");
                debitcards = new DebitcardList(0);
            }
            if (listResponse.cards != null) {
                for (DebitcardListResponse.Debitcard c : listResponse.cards)
                    debitcards.add(new Debitcard(c));
            }
            return debitcards;
        }
    }

    /**
     * Lets a client bound in the same process reach this instance directly through getService
     * instead of going through Intents.
     */
    public class DebitcardServiceBinder extends Binder {
        public DebitcardService getService() {
            return DebitcardService.this;
        }

    }

    /**
     * Holds two id strings exactly as given; nothing in this class checks or parses them.
     */
    static class ConfirmQuoteResult {
        public final String risingUUID;
        public final String fallingUUID;
        public ConfirmQuoteResult(String risingUUID, String fallingUUID) {
            this.risingUUID = risingUUID;
            this.fallingUUID = fallingUUID;
        }
    }
}
