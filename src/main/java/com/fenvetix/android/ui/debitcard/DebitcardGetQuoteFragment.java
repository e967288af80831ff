/*
 * Shows a debit card recharge quote for the details passed in, keeps the quote fresh, and sends
 * the user's confirmation. Each onResume cancels any countdown and calls triggerGetNewQuote, which
 * pushes a value into a BehaviorSubject. The subscription built in onSubscribe turns every such
 * value into a getRechargeQuote request and delivers the response to publishResult on the main
 * thread. An OK response fills the view and starts a countdown whose end triggers the next quote,
 * so quotes repeat while the screen is shown. Error codes from quoting or confirming become a
 * message that is returned to the activity, which is then finished.
 */
package com.fenvetix.android.ui.debitcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteResponse;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.DebitCardQuoteDetails;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

/**
 * The view calls back here for cancel and confirm once publishResult has registered this fragment
 * as its listener.
 */
public class DebitcardGetQuoteFragment extends BaseFragment implements DebitcardGetQuoteView.UserActionsListener {

	@Inject
	WalletsService walletsService;
	@Inject
	DebitcardService debitcardService;

	@Crypto
	@Inject
	CurrencyProvider cryptoCurrencyProvider;
	@Fiat
	@Inject
	CurrencyProvider inputCurrencyProvider;
	@Fiat
	@Inject
	CurrencyProvider fiatCurrencyProvider;
	@Inject
	ExchangeService exchangeService;

	@InjectView(R.id.debitcard_get_quote_view)
	DebitcardGetQuoteView debitcardGetQuoteView;

	/**
	 * Taken from the arguments on first creation and from the saved state after a recreation;
	 * every quote request is made for these details.
	 */
	private DebitCardQuoteDetails debitCardQuoteDetails;

	/**
	 * Set when a quote request is built, then read together with responseTimestamp to get
	 * requestDuration, which is only logged.
	 */
	private long requestTimestamp;
	private long responseTimestamp;
	private long requestDuration;

	/**
	 * Created holding true, so the first subscriber gets a value at once and a quote is requested
	 * as soon as the subscription starts; every later onNext requests another.
	 */
	private BehaviorSubject<Boolean> triggerGetNewQuoteSubject;

	private static final int REQUEST_CARD = 1;
	private static final int REQUEST_ACCOUNT = 2;

	private static final String ARG_DEBITCARD_QUOTE_DETAILS = "ARG_DEBITCARD_QUOTE_DETAILS";
	private static final String STATE_SELECTED_CURRENCY = "STATE_SELECTED_CURRENCY";
	private static final String TAG_QUOTE_DIALOG = "TAG_QUOTE_DIALOG";

	private int errorMessageResourceId = -1;

	/**
	 * The countdown for the quote on screen; startTimer and onResume cancel the previous one, so
	 * at most one runs.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_debitcard_get_quote, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null && getArguments().containsKey(ARG_DEBITCARD_QUOTE_DETAILS)){
			debitCardQuoteDetails = getArguments().getParcelable(ARG_DEBITCARD_QUOTE_DETAILS);
			// Removing the parcel from the arguments means a recreated fragment finds no
			// ARG_DEBITCARD_QUOTE_DETAILS key, and takes the details from its saved state
			// instead.
			getArguments().remove(ARG_DEBITCARD_QUOTE_DETAILS);
		}
		else if(savedInstanceState != null){
			debitCardQuoteDetails = savedInstanceState.getParcelable(ARG_DEBITCARD_QUOTE_DETAILS);
		}
		triggerGetNewQuoteSubject = BehaviorSubject.create(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.title_debitcard);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the argument key, which is the key onCreate reads back from
		// savedInstanceState.
		outState.putParcelable(ARG_DEBITCARD_QUOTE_DETAILS, debitCardQuoteDetails);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Stopping the old countdown first keeps its onFinish from firing a second request next to
		// the one issued below.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		triggerGetNewQuote();
	}

	/**
	 * A running countdown would tick into the destroyed view, and re-quote, after the screen is gone.
	 */
	@Override
	public void onDestroyView() {
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public Subscription onSubscribe() {

		// The emitted Boolean is ignored, so each value issues a new request for the current quote
		// details. Responses move to the main thread because publishResult touches views, and
		// failures go to getErrorHandler.
		return triggerGetNewQuoteSubject.flatMap(new Func1<Boolean, Observable<DebitcardGetQuoteResponse>>() {
			@Override
			public Observable<DebitcardGetQuoteResponse> call(Boolean triggerGetNewQuote) {
				return getNewQuoteResponse(debitCardQuoteDetails);
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<DebitcardGetQuoteResponse>() {
					@Override
					public void call(DebitcardGetQuoteResponse debitcardGetQuoteResponse) {
						publishResult(debitcardGetQuoteResponse);
					}
				}, getErrorHandler());
	}

	private Observable<DebitcardGetQuoteView.Content> getNewQuoteToContent() {
		Timber.d("Getting new quote............");
		return debitcardService.getRechargeQuote(debitCardQuoteDetails).flatMap(new Func1<DebitcardGetQuoteResponse, Observable<? extends DebitcardGetQuoteView.Content>>() {
			@Override
			public Observable<? extends DebitcardGetQuoteView.Content> call(DebitcardGetQuoteResponse debitcardGetQuoteResponse) {
				return Observable.from(new DebitcardGetQuoteView.Content(debitcardGetQuoteResponse));
			}
		});
	}

	private Observable<DebitcardGetQuoteResponse> getNewQuoteResponse(DebitCardQuoteDetails debitCardQuoteDetails){
		Timber.d("Getting new quote............");
		// Stamped just before the request so that publishResult can measure how long the response
		// took.
		requestTimestamp = System.currentTimeMillis();
		return debitcardService.getRechargeQuote(debitCardQuoteDetails);
	}

	private Observable<DebitcardGetQuoteResponse> observeDebitcardTopupQuoteReturned(DebitCardQuoteDetails debitCardQuoteDetails){
		return debitcardService.getRechargeQuote(debitCardQuoteDetails);
	}

	private void triggerGetNewQuote() {
		disableConfirm();
		// onNext runs on a new thread, so the flatMap that builds the request runs there and not
		// on the caller's main thread; subscribeOn only moves the first subscription.
		new Thread(new Runnable() {
			@Override
			public void run() {
				triggerGetNewQuoteSubject.onNext(true);
			}
		}).start();
	}

	private void disableConfirm() {
		showProgress();
	}

	private void publishResult(DebitcardGetQuoteView.Content content) {
		Timber.d(content.getDebitAmount().renderAmountWithCurrency());
		Timber.d(content.getRechargeAmount().renderAmountWithCurrency());
		debitcardGetQuoteView.setUserActionsListener(this);
		debitcardGetQuoteView.setContent(content);
		debitcardGetQuoteView.setDebitAmount(content.getDebitAmount().renderAmountWithCurrency());
		debitcardGetQuoteView.setRechargeAmount(content.getRechargeAmount().renderAmountWithCurrency());
		startTimer(content.getDuration());
		showContent();
	}

	private void publishResult(DebitcardGetQuoteResponse debitcardGetQuoteResponse) {
		Timber.d("============publish");
		// Only an "OK" result code shows the quote; any other code sends the error codes to
		// handleErrorCodes, which closes the screen.
		if(debitcardGetQuoteResponse.getResultCode().equals("OK")){
			responseTimestamp = System.currentTimeMillis();

			// For a request stamped at 1000 ms and a response at 1350 ms this gives 350; the value
			// is only logged.
			requestDuration = responseTimestamp - requestTimestamp;

			DebitcardGetQuoteView.Content content =  new DebitcardGetQuoteView.Content(debitcardGetQuoteResponse);
			Timber.d(content.getDebitAmount().renderAmountWithCurrency());
			Timber.d(content.getRechargeAmount().renderAmountWithCurrency());
			Timber.d(String.valueOf(requestDuration));
			// The listener is set again with each quote, before the content it acts on.
			debitcardGetQuoteView.setUserActionsListener(this);
			debitcardGetQuoteView.setContent(content);
			debitcardGetQuoteView.setDebitAmount(content.getDebitAmount().renderAmountWithCurrency());
			debitcardGetQuoteView.setRechargeAmount(content.getRechargeAmount().renderAmountWithCurrency());
			// The countdown lasts the quote's duration in ms, and when it ends onFinish asks for a
			// new quote.
			startTimer(content.getDuration());
			showContent();
		}
		else{
			handleErrorCodes(debitcardGetQuoteResponse.getErrorCode());
		}
	}

	private Observable<Wallet> currentWallet() {
		return walletsService.getAvailableBalanceForCurrentCurrencyObservable();
	}

	private Observable<Money> walletConverted() {

		return currentWallet().flatMap(new WalletToCurrentFiat());
	}

	@Override
	public void onCancelButtonClicked() {
		goBack();
	}

	@Override
	public void onConfirmButtonClicked(DebitcardConfirmQuoteRequest debitcardConfirmQuoteRequest) {

		Timber.d("Issuing quote confirmation");
		Timber.d(debitcardConfirmQuoteRequest.getQuoteId());
		showProgress();
		// The answer is handed on only while this fragment is still added, so one that comes back
		// after the user has left finds no detached fragment.
		AndroidObservable.fromFragment(this, debitcardService.confirmRechargeQuote(debitcardConfirmQuoteRequest).subscribeOn(Schedulers.io()))
				.subscribe(new Action1<DebitcardConfirmQuoteResponse>() {
					@Override
					public void call(DebitcardConfirmQuoteResponse debitcardConfirmQuoteResponse) {
						// Success shows a toast and leaves the screen; any other result code goes
						// to handleErrorCodes.
						if(debitcardConfirmQuoteResponse.getResultCode().equals("OK")){
							Timber.d("Transaction successful.");
							// Toasts queue one after another, so three calls keep the same message
							// up for three long toast periods.
							for(int i = 0; i < 3; i++){
								Toast.makeText(getActivity(), R.string.debitcard_quote_request_successful, Toast.LENGTH_LONG).show();
							}

							goBack();


						}
						else{
							handleErrorCodes(debitcardConfirmQuoteResponse.getErrorCode());
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Timber.d(throwable, "Transfer error.");
						// The quote is shown again, and the error handler tells the user.
						showContent();
						getErrorHandler().call(throwable);
					}
				});

	}

	private void goBack() {

		// Leaving goes through the activity's back handling rather than finishing the activity
		// directly.
		getActivity().onBackPressed();
	}

	private void handleErrorCodes(List<String> errorCodes){
		List<String> errorCodeList;
		// A null list is treated as empty, so it falls through to the generic processing error.
		if(errorCodes == null) {
			errorCodeList = new ArrayList<>();
		}
		else{
			errorCodeList = errorCodes;
		}

		// Codes are joined, each followed by a space, only for the log; for example, [a, b] logs
		// "a b ".
		String errCodes ="";
		for(String s : errorCodeList){
			errCodes = errCodes +  s + " ";
		}
		Timber.d(errCodes);
		// The checks run in this order and the first match wins: a list holding both
		// load.too.small and conversion.fail gets the insufficient-funds message, because
		// conversion.fail is tested first.
		if(errorCodeList.contains("initialize.too.small") || errorCodeList.contains("loadtradedCurrencyAmount.below.min")){
			errorNotification(getResources().getString(R.string.error_too_small));
		}
		else if(errorCodeList.contains("tradedCurrencyAmount.above.max")){
			errorNotification(getResources().getString(R.string.error_amount_exceeds_debitcard_max_limit));
		}
		else if(errorCodeList.contains("conversion.fail")){
			errorNotification(getResources().getString(R.string.error_debit_account_insufficient_funds));
		}
		else if(errorCodeList.contains("load.too.small")){
			errorNotification(getResources().getString(R.string.error_debit_load_too_small));
		}
		else{
			errorNotification(getResources().getString(R.string.error_processing_request));
		}

	}

	/**
	 * Returns the message to the calling activity under ARG_ERROR_MESSAGE and closes this
	 * screen.
	 */
	private void errorNotification(String message){
		Intent intent = new Intent();
		intent.putExtra( DebitcardGetQuoteActivity.ARG_ERROR_MESSAGE, message );
		// The message extra, not the result code, marks the error, since RESULT_OK is set here
		// too.
		getActivity().setResult( Activity.RESULT_OK, intent );
		getActivity().finish();
	}

	private Observable<DebitcardGetQuoteResponse> observeGetRechargeQuote(DebitCardQuoteDetails debitCardQuoteDetails) {
		return debitcardService.getRechargeQuote(debitCardQuoteDetails);
	}

	private void executeTransaction(DebitcardConfirmQuoteRequest debitcardConfirmQuoteRequest) {
		Timber.d("----------aaargh");
		Timber.d(debitCardQuoteDetails.getCustomRef());
		debitcardService.confirmRechargeQuote(debitcardConfirmQuoteRequest);
	}

	private void startTimer(final long duration) {

		// A quote that comes while a countdown runs replaces it, so only one countdown ever runs.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		// Ticks every 10 ms. With a 30000 ms quote and 12000 ms left, onTick passes 12000 and
		// 30000 to the view.
		countDownTimer = new CountDownTimer(duration,10){
			@Override
			public void onTick(long ms) {
				debitcardGetQuoteView.setTimer(ms, duration);
			}

			@Override
			public void onFinish() {
				Timber.d("Getting new quote");
				// Ending the countdown asks for a fresh quote, which restarts the cycle through
				// publishResult and startTimer.
				triggerGetNewQuote();
			}
		};
		countDownTimer.start();
	}

	private class OnTransactionConfirmedListener implements DebitcardQuoteConfirmationDialogFragment.Listener {
		@Override
		public void onTransactionConfirmed(DebitcardConfirmQuoteRequest debitcardConfirmQuoteRequest) {
			executeTransaction(debitcardConfirmQuoteRequest);
		}
	}

	private class WalletToCurrentFiat implements Func1<Wallet, Observable<Money>> {

		@Override
		public Observable<Money> call(Wallet wallet) {
			return exchangeService.exchangeToCurrentFiat(wallet.getMoney());
		}
	}

}
