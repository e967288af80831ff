/*
 * makePayment marks a payment as in flight, starts the service and shows an ongoing progress
 * notification. It then signs the send request and posts it to the server on an IO thread. The
 * result is handled on the main thread. On success the address is marked as recently used and a
 * toast is shown. On failure the error is turned into a message resource id, broadcast locally and
 * shown as a tappable notification. Both outcomes go through onTransactionFinished, which clears
 * the progress flag, removes the progress notification and calls stopSelf.
 */
package com.fenvetix.android.services.transactions;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.RequestSigner.SignResult;
import com.fenvetix.android.data.api.server.ResponseCodeToMessageMapper;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.api.server.model.SendRequest;
import com.fenvetix.android.data.api.server.model.SendResponse;
import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.db.RecentAddressDatabase;
import com.fenvetix.android.data.model.TransactionDetails;
import com.fenvetix.android.data.rx.MapException;
import com.fenvetix.android.ui.transactions.SendMoneyActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

import static com.fenvetix.android.data.rx.MapException.mapException;

/**
 * Sends a confirmed transaction to the server. The send screen binds it; for the time of a payment
 * it is also started, so a payment in flight outlives the screen. A failure is broadcast to the
 * screen ("SEND_MONEY_EVENT") and left as a notification that reopens the filled-in form.
 */
public class SendMoneyService extends Service {

    /**
     * The local broadcast's action and the extra key under which the failure's message resource id
     * travels.
     */
    private static final String EVENT_SEND_MONEY = "SEND_MONEY_EVENT";
    private static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";

    /**
     * Server result codes of a send and the message each one shows.
     */
    private static final List<? extends MapException.Mapper> SEND_ERROR_HANDLERS = Arrays.asList(
            new ResponseCodeToMessageMapper("THROTTLED", R.string.error_message_throttled_general),
            new ResponseCodeToMessageMapper("INSUFFICIENT_FUND", R.string.error_insufficient_available_ballance),
            new ResponseCodeToMessageMapper("INVALID_OTP", R.string.error_send_invalid_otp),
            new ResponseCodeToMessageMapper("INVALID_PARAMETERS", R.string.invalid_transaction_value));

    /**
     * Notification ids. NOTIFICATION_ERROR is also the PendingIntent request code, so each new
     * failure reuses and updates the same pending intent.
     */
    private static final int NOTIFICATION_PROGRESS = 0;
    private static final int NOTIFICATION_ERROR = 1;

    @Inject RemoteServerAPI remoteServerAPI;
    @Inject RequestSigner requestSigner;
    @Inject AuthDataStore authDataStore;
    @Inject UnauthorizedErrorHandler unauthorizedErrorHandler;
    @Inject RecentAddressDatabase recentAddressDatabase;
    @Inject NotificationManager notificationManager;

    /**
     * True while a payment is in flight; a screen that binds later still learns it at once.
     */
    private final BehaviorSubject<Boolean> transactionProgressSubject = BehaviorSubject.create(false);

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here, so every injected field is null until onCreate has run.
        AnxApp.get(this).inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for every bind. Each one hands back this same service instance.
        return new SendMoneyServiceBinder();
    }

    /**
     * The subject itself is returned. A new subscriber first gets the current flag, then every
     * change.
     */
    public Observable<Boolean> transactionProgressObservable() {
        return transactionProgressSubject;
    }

    /**
     * Fire and forget, called on the main thread; the outcome is reported on the main thread.
     */
    public void makePayment(final TransactionDetails transactionDetails) {
        // The service is started as well as bound, so unbinding the screen does not destroy it
        // mid-payment. Android destroys a started and bound service only after stopSelf and after
        // every client has unbound.
        startService(new Intent(this, SendMoneyService.class));
        // The flag turns true before the request is built, so a bound screen can reflect the
        // payment at once.
        transactionProgressSubject.onNext(true);
        showProgressNotification();

        // subscribeOn moves signing and the network call to an IO thread. observeOn brings the
        // callbacks back to the main thread, where the toast, notifications and subject updates
        // happen.
        send(transactionDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<SendResponse>() {
                            @Override
                            public void call(SendResponse response) {
                                Timber.d("Transaction %s sent.", response.getTransactionId());
                                // The address is recorded as used only after the server accepted
                                // the send.
                                recentAddressDatabase.markUsed(transactionDetails.getAddress());
                                Toast.makeText(SendMoneyService.this, R.string.send_money_successful, Toast.LENGTH_LONG).show();
                                onTransactionFinished();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.d(throwable, "Transfer error.");
                                // Finishing first clears the progress flag and the ongoing
                                // notification before the failure is broadcast and the error
                                // notification appears.
                                onTransactionFinished();
                                onTransactionFailed(transactionDetails, throwable);
                            }
                        });
    }

    private Observable<SendResponse> send(TransactionDetails transactionDetails) {
        // The error mappers are fetched on each send, combining the send-specific codes through
        // unauthorizedErrorHandler.
        final List<? extends MapException.Mapper> errorHandlers =
                unauthorizedErrorHandler.getMapperWithList(SEND_ERROR_HANDLERS);
        // Signing comes first and yields an Observable. flatMap runs the actual send only after
        // the signature exists. The call uses the api key and signature from the sign result, not
        // from a fresh read of the auth store.
        return requestSigner.sign(new SendRequest(transactionDetails), RemoteServerAPI.PATH_SEND,
                authDataStore.getAuthenticationPair())
                .flatMap(new Func1<SignResult<SendRequest>, Observable<SendResponse>>() {
                    @Override
                    public Observable<SendResponse> call(SignResult<SendRequest> signResult) {
                        // Errors from the call pass through the mappers. onTransactionFailed later
                        // uses a MessageException's resource id and falls back to the generic
                        // transfer message for any other throwable.
                        return mapException(
                                remoteServerAPI.send(signResult.getObject(), signResult.getAuthenticationPair().apiKey, signResult.getSignature()),
                                errorHandlers);
                    }
                });
    }

    private void onTransactionFinished() {
        transactionProgressSubject.onNext(false);
        notificationManager.cancel(NOTIFICATION_PROGRESS);
        stopSelf();
    }

    private void onTransactionFailed(TransactionDetails transactionDetails, Throwable throwable) {
        // For example, a network failure that is not a MessageException shows
        // notification_error_transfering_money.
        int messageResourceId = throwable instanceof MessageException
                ? ((MessageException) throwable).getMessageResourceId()
                : R.string.notification_error_transfering_money;

        // The broadcast stays inside the app. The notification below is shown as well, whether or
        // not a screen receives the broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent(EVENT_SEND_MONEY).putExtra(ARG_MESSAGE_ID, messageResourceId));
        showErrorNotification(transactionDetails, messageResourceId);
    }

    private void showProgressNotification() {
        // Indeterminate progress (max 0, progress 0). Auto-cancel is off, so it stays until
        // onTransactionFinished cancels NOTIFICATION_PROGRESS.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.notification_transaction_in_progress))
                .setTicker(getString(R.string.notification_transaction_in_progress))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setAutoCancel(false)
                .setProgress(0, 0, true);
        notificationManager.notify(NOTIFICATION_PROGRESS, notificationBuilder.build());
    }

    /**
     * A tap reopens the send form filled in with the failed transaction and shows the message.
     */
    private void showErrorNotification(TransactionDetails transactionDetails, int messageResourceId) {
        // With a fixed request code and FLAG_UPDATE_CURRENT, a second failure overwrites the
        // extras of the first. The tap then reopens the form with the latest failed transaction
        // only.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ERROR,
                SendMoneyActivity.forTransaction(this, transactionDetails, messageResourceId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.notification_error_transfering_money))
                .setTicker(getString(R.string.notification_error_transfering_money))
                .setContentText(getString(R.string.notification_tap_for_more_info))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Posting under the same id replaces an earlier error notification instead of stacking a
        // new one.
        notificationManager.notify(NOTIFICATION_ERROR, notificationBuilder.build());
    }

    /**
     * Local binder; getService hands back the service itself, so it works within this process
     * only.
     */
    public class SendMoneyServiceBinder extends Binder {
        public SendMoneyService getService() {
            return SendMoneyService.this;
        }
    }
}
