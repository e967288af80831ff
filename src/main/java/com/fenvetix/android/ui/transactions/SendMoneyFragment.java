/*
 * Screen for composing a payment: the user picks a recipient, a currency and an amount, and sees
 * the fee, the total and the received amount before confirming. onCreate seeds BehaviorSubjects
 * with zero amounts and derives the fee, total and received streams from them, fetching exchange
 * rates on a background thread. onSubscribe combines nine streams into one SendMoneyView.Content
 * and renders it on the main thread. User actions, activity results and restored arguments push
 * new values into the subjects, and the streams then recompute. Sending opens a confirmation
 * dialog, then goes to a SendMoneyService that is bound in onResume and unbound in onPause.
 */
package com.fenvetix.android.ui.transactions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.firebase.FirebaseDataRepository;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.DirectExchangeService;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.AddressType;
import com.fenvetix.android.data.model.ExchangeRate;
import com.fenvetix.android.data.model.Recipient;
import com.fenvetix.android.data.model.TransactionDetails;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.services.transactions.SendMoneyService;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.base.rx.SingleSubscriptionHandler;
import com.fenvetix.android.ui.misc.ShowProgressAction;
import com.fenvetix.android.ui.settings.AllCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.transactions.recipient.SelectRecipientActivity;
import com.fenvetix.android.ui.transactions.view.SendMoneyView;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;
import rx.util.functions.Func3;
import rx.util.functions.Func9;

import timber.log.Timber;

public class SendMoneyFragment extends BaseFragment implements SendMoneyView.UserActionsListener {

    @Inject FirebaseDataRepository firebaseDataRepository;
    @Inject WalletsService walletsService;
    @Inject ExchangeService exchangeService;
    @Inject DirectExchangeService directExchangeService;

    /**
     * The provider's current crypto currency drives the fee, the totals and the title, and it is
     * also watched as a stream through observeCurrency.
     */
    @Crypto @Inject
    CurrencyProvider cryptoCurrencyProvider;
    @Fiat @Inject
    CurrencyProvider inputCurrencyProvider;

    @Fiat
    @Inject
    CurrencyProvider fiatCurrencyProvider;

    /**
     * These view fields are set by the view injector and set back to null by its reset.
     */
    @InjectView(R.id.send_money_view)
    SendMoneyView sendMoneyView;
    @InjectView(R.id.send_transaction_currency)
    TextView inputCurrencyView;
    @InjectView(R.id.send_transaction_amount)
    EditText inputAmountView;
    @InjectView(R.id.send_total_amount)
    TextView totalAmountView;
    @InjectView(R.id.send_estimated_amount)
    TextView estimatedAmountView;
    @InjectView(R.id.send_received_amount)
    TextView receivedAmountView;

    private ShowProgressAction showProgressAction;
    /**
     * This stays null until the service connects, which is why onPause checks it first.
     */
    private Subscription transactionProgressSubscription;

    /**
     * This stays null until a recipient is chosen or restored, and it is what goes into the
     * TransactionDetails sent for confirmation.
     */
    private Recipient selectedRecipient;

    private Observable<Money> inputAmountObservable;

    //sum of inputAmountObservable and feeObservable
    private Observable<Money> transactionAmountCryptoObservable;

    //sum of inputAmountObservable and feeObservable
    private Observable<Money> transactionAmountFiatObservable;
    private Observable<Money> receivedAmountObservable;
    private Observable<Money> feeObservable;
    private Observable<Money> rateObservable;

    /**
     * This subject is created with the crypto currency but is not combined into any stream below.
     */
    @SuppressWarnings("unused")
    private BehaviorSubject<Currency> cryptoCurrencySubject;

    /**
     * Holds the currency in which the typed amount is meant, either the crypto currency or the
     * fiat currency, switched by the toggle and by activity results.
     */
    private BehaviorSubject<Currency> inputCurrencySubject;

    /**
     * The default is an empty EMAIL recipient, so the combined streams can emit, with a zero fee,
     * before the user chooses anyone.
     */
    private BehaviorSubject<Recipient> recipientSubject;

    //internal crypto currency
    private BehaviorSubject<Money> inputAmountSubject;

    private BehaviorSubject<Money> totalAmountCryptoSubject;
    private BehaviorSubject<Money> totalAmountFiatSubject;

    private BehaviorSubject<Money> receivedAmountSubject;
    private BehaviorSubject<Money> feeSubject;

    @SuppressWarnings("unused")
    private BehaviorSubject<ExchangeRate> rateSubject;

    private SingleSubscriptionHandler titleSubscriptionHandler;

    /**
     * Request codes that tell apart the results handled in onActivityResult.
     */
    private static final int REQUEST_RECIPIENT = 0;
    private static final int REQUEST_AMOUNT_CURRENCY = 1;
    private static final int REQUEST_CRYPTO_CURRENCY = 3;

    private static final String ARG_TRANSACTION_DETAILS = "ARG_TRANSACTION_DETAILS";
    private static final String ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE";

    private static final String STATE_RECIPIENT = "STATE_RECIPIENT";
    private static final String STATE_SELECTED_CURRENCY = "STATE_SELECTED_CURRENCY";

    /**
     * The FragmentManager keeps the confirmation dialog under this tag, so onActivityCreated can
     * find it again after recreation.
     */
    private static final String TAG_CONFIRMATION_DIALOG = "TAG_CONFIRMATION_DIALOG";

    /**
     * Set when the service connects and set to null when it disconnects.
     */
    private SendMoneyService sendMoneyService;
    private final ServiceConnection serviceConnection = new TransactionServiceConnection();

    private TransactionDetails argumentTransactionDetails;
    /**
     * -1 means that no error message was passed in the arguments.
     */
    private int errorMessageResourceId = -1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout parameters, because attachToRoot is false.
        return inflater.inflate(R.layout.fragment_send_btc, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive recreation, so the transaction keys are removed once they are read; a
        // recreated fragment then neither applies them again nor shows the error twice.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_TRANSACTION_DETAILS)) {
                argumentTransactionDetails = getArguments().getParcelable(ARG_TRANSACTION_DETAILS);
                // The crypto currency is switched before the subjects below are seeded, so their
                // zero amounts already carry the passed currency.
                cryptoCurrencyProvider.setCurrency(argumentTransactionDetails.getAmount().getCurrency());
                errorMessageResourceId = getArguments().getInt(ARG_ERROR_MESSAGE, -1);
                getArguments().remove(ARG_TRANSACTION_DETAILS);
                getArguments().remove(ARG_ERROR_MESSAGE);
            }
        }

        // Every subject starts with a value, so each combineLatest built from them can emit at
        // once instead of waiting for user input.
        showProgressAction = new ShowProgressAction(getActivity(), "");
        cryptoCurrencySubject = BehaviorSubject.create(getCryptoCurrency());
        feeSubject = BehaviorSubject.create(new Money(new BigDecimal(0), getCryptoCurrency()));
        recipientSubject = BehaviorSubject.create(new Recipient("", AddressType.EMAIL));
        inputAmountSubject = BehaviorSubject.create(new Money(new BigDecimal(0), getCryptoCurrency()));
        totalAmountCryptoSubject = BehaviorSubject.create(new Money(new BigDecimal(0), getCryptoCurrency()));
        totalAmountFiatSubject = BehaviorSubject.create(new Money(new BigDecimal(0), fiatCurrencyProvider.getCurrency()));
        receivedAmountSubject = BehaviorSubject.create(new Money(new BigDecimal(0), getCryptoCurrency()));
        titleSubscriptionHandler = new SingleSubscriptionHandler(new TitleSubscription());

        // On recreation the input currency comes back from the saved state; otherwise it starts as
        // the current crypto currency.
        if (savedInstanceState != null) {
            // After recreation the restored recipient, if one was chosen, is pushed into the
            // subject. Without this the fee stream would fall back to the empty EMAIL default.
            selectedRecipient = savedInstanceState.getParcelable(STATE_RECIPIENT);
            if (selectedRecipient != null) {
                recipientSubject.onNext(selectedRecipient);
            }
            inputCurrencySubject = BehaviorSubject.create((Currency) savedInstanceState.getParcelable(STATE_SELECTED_CURRENCY));
        } else {
            inputCurrencySubject = BehaviorSubject.create(cryptoCurrencyProvider.getCurrency());
        }

        // Keeps the typed value and attaches the selected input currency; for example a value of
        // 1.5 with fiat selected emits 1.5 in that fiat currency, not in crypto.
        inputAmountObservable = Observable.combineLatest(
                inputAmountSubject,
                inputCurrencySubject, new Func2<Money, Currency, Money>() {

                    @Override
                    public Money call(Money inputAmount, Currency inputCurrency) {
                        return new Money(inputAmount.getValue(), inputCurrency);
                    }
                }
        ).observeOn(Schedulers.io());

        // The feeSubject value is ignored, and a new value only triggers a recompute: a CRYPTO
        // recipient costs SupportedCurrencies.getFee for the current crypto currency, and any
        // other recipient costs zero.
        feeObservable = Observable.combineLatest(
                feeSubject,
                recipientSubject,
                cryptoCurrencyProvider.observeCurrency(), new Func3<Money, Recipient, Currency, Money>() {

                    @Override
                    public Money call(Money fee, Recipient recipient, Currency currency) {
                        //determine if the recipient is crypto (if it has estimated fee) or email/phone (0 fee)
                        return recipient.getAddressType() == AddressType.CRYPTO ? SupportedCurrencies.getFee(currency) : new Money(new BigDecimal(0), currency);
                    }
                }
        ).observeOn(Schedulers.io());

        // Input, recipient and currency changes arrive on the main thread, while the totals below
        // wait on rates; so their sources hand over to a background thread first.
        final Observable<Currency> cryptoCurrencyObservable = cryptoCurrencyProvider.observeCurrency().observeOn(Schedulers.io());

        // Total in crypto: a crypto amount gets the fee added directly, while a fiat amount is
        // exchanged at the fetched rate first; for example 100 fiat at rate r with fee f gives 100
        // exchanged at r, plus f.
        transactionAmountCryptoObservable = Observable.combineLatest(
                inputAmountObservable,
                feeObservable,
                cryptoCurrencyObservable, new Func3<Money, Money, Currency, Money>() {
                    @Override
                    public Money call(Money inputAmount, Money fee, Currency currency) {
                        // The rate is fetched again, blocking, on every emission, which is why the
                        // sources above hop to Schedulers.io first.
                        ExchangeRate rate = firebaseRate(inputCurrencyProvider.getCurrency(), cryptoCurrencyProvider.getCurrency());

                        Money result;

                        //if transaction is done in crypto, add directly or do exchange first and then add the fee

                        //if input currency already is the crypto currency, don't need to exchange
                        if (inputAmount.getCurrency().equals(currency)) {
                            result = inputAmount.add(fee);
                        } else {
                            Timber.d(rate.toString());
                            result = inputAmount.exchange(rate).add(fee);
                        }
                        return result;
                    }
                }
        );

        // Total shown in fiat: a crypto amount plus the fee is exchanged once; a fiat amount is
        // exchanged, has the fee added, and is then exchanged again with the same rate object.
        transactionAmountFiatObservable = Observable.combineLatest(
                inputAmountObservable,
                feeObservable,
                cryptoCurrencyObservable, new Func3<Money, Money, Currency, Money>() {
                    @Override
                    public Money call(Money inputAmount, Money fee, Currency currency) {
                        Money result;

                        ExchangeRate rate = firebaseRate(inputCurrencyProvider.getCurrency(), cryptoCurrencyProvider.getCurrency());

                        //if input currency already is the crypto currency, add the fee before exchanging
                        if (inputAmount.getCurrency().equals(currency)) {
                            result = inputAmount.add(fee).exchange(rate);
                        } else {
                            //if transaction is done in fiat,
                            //exchange input currency to crypto currency
                            //plus the fee
                            //and convert back to fiat
                            result = inputAmount.exchange(rate).add(fee).exchange(rate);
                        }

                        return result;
                    }

                }
        );


        // The received amount leaves out the fee, and it is exchanged only when the input currency
        // is not the crypto currency.
        receivedAmountObservable = Observable.combineLatest(
                inputAmountObservable,
                feeObservable,
                cryptoCurrencyObservable, new Func3<Money, Money, Currency, Money>() {
                    @Override
                    public Money call(Money inputAmount, Money fee, Currency currency) {
                        Money result;
                        ExchangeRate rate = firebaseRate(inputCurrencyProvider.getCurrency(), cryptoCurrencyProvider.getCurrency());

                        //if input currency already is the crypto currency, don't need to exchange
                        if (!inputAmount.getCurrency().equals(currency)) {
                            result = inputAmount.exchange(rate);
                        } else {
                            result = inputAmount;
                        }

                        return result;
                    }

                }
        );
    }

    private ExchangeRate firebaseRate(Currency from, Currency to) {
        // Blocks the calling thread until the service emits its first rate; if the observable
        // completes without one, first() throws, and the error reaches onSubscribe's error
        // handler.
        return directExchangeService.rate(from, to).toBlockingObservable().first();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.title_send_money);

        // A dialog restored under this tag gets a new listener, because the listener attached in
        // onSendTransactionClicked belonged to the earlier fragment instance.
        SendConfirmationDialogFragment dialog = (SendConfirmationDialogFragment) getFragmentManager().findFragmentByTag(TAG_CONFIRMATION_DIALOG);
        if (dialog != null) {
            dialog.setListener(new OnTransactionConfirmedListener());
        }

        // The error comes only from the arguments, which onCreate removed, so this dialog shows
        // only once for a given transaction.
        if (errorMessageResourceId != -1) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.error_not_authorized)
                    .setMessage(errorMessageResourceId)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show();
        }
    }

    @Override
    public Subscription onSubscribe() {
        // Emits only after all nine sources have emitted once, then again on any change; any error
        // ends the subscription after the system-error alert is shown.
        return Observable.combineLatest(
                currentWallet(),
                walletConverted(),
                recipientSubject,
                inputCurrencySubject,
                feeObservable,
                inputAmountObservable,
                transactionAmountCryptoObservable,
                transactionAmountFiatObservable,
                receivedAmountObservable,
                new DataToSendMoneyViewContent()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ShowContentAction(),
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                BaseActivity.get(getActivity()).showAlertDialog(getString(R.string.system_error));
                            }
                        }
                );
    }

    private Observable<Wallet> currentWallet() {
        return walletsService.getAvailableBalanceForCurrentCurrencyObservable();
    }

    private Observable<Money> walletConverted() {
        // Each wallet emission is converted to the current fiat currency by flatMap, so a slow
        // exchange can hold up the combined content.
        return currentWallet()
                .flatMap(new WalletToCurrentFiat());
    }

    /**
     * Produces the same values as inputAmountObservable, but without moving them to Schedulers.io.
     */
    public Observable<Money> inputAmount() {
        return Observable.combineLatest(
                inputAmountSubject,
                inputCurrencySubject,
                new Func2<Money, Currency, Money>() {
                    @Override
                    public Money call(Money inputAmount, Currency inputCurrency) {
                        return new Money(inputAmount.getValue(), inputCurrency);
                    }

                }
        );
    }

    private Observable<Money> fee() {
        return exchangeService.getFeeObservable();
    }

    private Observable<Money> feeConverted() {
        return exchangeService.getFeeConvertedObservable();
    }

    private Observable<Money> totalAmount() {
        return inputAmountSubject
                .flatMap(new AmountToCurrentCrypto());
    }

    private Observable<Money> totalAmountConverted() {
        return totalAmountCryptoSubject
                .flatMap(new AmountToCurrentFiat());
    }

    @OnClick(R.id.send_wallet_currency_view)
    public void walletCurrencyClicked() {
        onCryptoCurrencyClicked();
    }

    public void onCryptoCurrencyClicked() {
        startActivityForResult(new Intent(getActivity(), CryptoCurrencySettingsActivity.class), REQUEST_CRYPTO_CURRENCY);
    }

    @Override
    public void onSelectRecipientClicked() {
        startActivityForResult(new Intent(getActivity(), SelectRecipientActivity.class), REQUEST_RECIPIENT);
    }

    /**
     * Compares the displayed currency name with the crypto currency name: a match switches to
     * fiat, and any other text switches back to crypto.
     */
    @Override
    public void onSelectTransactionCurrencyClicked() {
        //toggle between fiat and crypto
        if (inputCurrencyView.getText().equals(cryptoCurrencyProvider.getCurrency().getName())) {
            inputCurrencySubject.onNext(fiatCurrencyProvider.getCurrency());
        } else {
            inputCurrencySubject.onNext(cryptoCurrencyProvider.getCurrency());
        }
    }

    /**
     * Text that doesn't parse, such as an empty field, sets every amount to zero; for example "2"
     * gives an entered and received amount of 2 in crypto and a total of 2 plus the crypto fee.
     */
    @Override
    public void onTransactionAmountChanged(String s) {
        Money newAmountEntered, newReceivedAmount, newTotalAmountCrypto;
        try{
            // Amounts always carry the crypto currency here; inputAmountObservable replaces it
            // with the selected input currency.
            newAmountEntered = new Money(new BigDecimal(s), getCryptoCurrency());
            newReceivedAmount = new Money(new BigDecimal(s), getCryptoCurrency());
            Timber.d(newReceivedAmount.renderAmount());
            Timber.d("feeSubject: " + SupportedCurrencies.getFee(getCryptoCurrency()).renderAmount());
            Timber.d(getInputCurrency().toString());
            newTotalAmountCrypto = newReceivedAmount.add(SupportedCurrencies.getFee(getCryptoCurrency()));
            Timber.d(newTotalAmountCrypto.renderAmount());
        }catch (Exception e){
            newAmountEntered = new Money(new BigDecimal(0), getCryptoCurrency());
            newReceivedAmount = new Money(new BigDecimal(0), getCryptoCurrency());
            newTotalAmountCrypto = new Money(new BigDecimal(0), getCryptoCurrency());
            Timber.d(e.toString());
        }

        totalAmountCryptoSubject.onNext(newTotalAmountCrypto);
        receivedAmountSubject.onNext(newReceivedAmount);

        // Any value pushed into feeSubject only retriggers feeObservable, which computes the fee
        // from the recipient and the currency instead.
        feeSubject.onNext(newReceivedAmount);
        inputAmountSubject.onNext(newAmountEntered);

        Timber.d("total: " + newTotalAmountCrypto.renderAmount());
        Timber.d("received: " + newReceivedAmount.renderAmount());

    }

    @Override
    public void onSendTransactionClicked() {

        // Nothing happens unless the view parses a wallet amount and that amount is not zero.
        final Money walletAmount = sendMoneyView.parseAmount();

        if (walletAmount != null && !walletAmount.isZero()) {

            Editable inputEditable = inputAmountView.getText();
            assert inputEditable != null;
            String inputAmount;
            // An empty field is treated as "0", and the entered amount takes the wallet amount's
            // currency.
            if (inputEditable.length() == 0) {
                inputAmount = "0";
            } else {
                inputAmount = inputEditable.toString();
            }

            Money amountEntered = new Money(new BigDecimal(inputAmount), walletAmount.getCurrency());

            String amountTotal = "";
            // The total is passed on as the estimate text exactly as it is displayed, or as an
            // empty string when there is no text.
            if (estimatedAmountView.getText() == null) {
                //ignore
            } else {
                amountTotal = estimatedAmountView.getText().toString();
            }

            final TransactionDetails transactionDetails = new TransactionDetails(walletAmount, amountEntered, amountTotal, selectedRecipient);
            // Confirming in the dialog leads to executeTransaction through
            // OnTransactionConfirmedListener.
            SendConfirmationDialogFragment dialog = SendConfirmationDialogFragment.forTransaction(transactionDetails);
            dialog.setListener(new OnTransactionConfirmedListener());
            dialog.show(getFragmentManager(), TAG_CONFIRMATION_DIALOG);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setRecipientSubject(Recipient recipient) {
        setSendMoneyViewRecipient(recipient);
        recipientSubject.onNext(recipient);

        List<Currency> allowedCurrencyList = recipient.getCurrencyAssociated();

        if (allowedCurrencyList.size() > 0) {
            cryptoCurrencyProvider.setCurrency(allowedCurrencyList.get(0));

            //if input currency is not fiat
            if (!getInputCurrency().isFiat()) {
                inputCurrencySubject.onNext(allowedCurrencyList.get(0));
            }
        }
    }

    /**
     * Returns true for non-crypto recipients and when the amount or the recipient's currency list
     * is null; otherwise the recipient must list the amount's currency.
     */
    public Boolean recipientAddressAssociatedWithAmountCurrency(Recipient recipient, Money amount) {
        //if the recipient type is not crypto address, no need to check
        if (recipient.getAddressType() != AddressType.CRYPTO) {
            return true;
        } else {
            //if the recipient type is crypto address, proceed to validation
            if (amount == null
                    || recipient == null
                    || recipient.getCurrencyAssociated() == null
                    ) {
                return true;
            } else {
                //check if the currently selected recipient is associated with the amount currency
                return recipient.getCurrencyAssociated().contains(amount.getCurrency());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d(String.valueOf(requestCode));
        Timber.d(String.valueOf(resultCode));

        if (requestCode == REQUEST_RECIPIENT && resultCode == Activity.RESULT_OK) {

            // The recipient is read from the "SELECTED_ADDRESS" extra that the recipient screen
            // returns.
            Recipient recipient = data.getParcelableExtra("SELECTED_ADDRESS");
            setRecipientSubject(recipient);
            // A scanned payment code carries its amount too; a code without one leaves the field.
            Money scannedAmount = data.getParcelableExtra("RESULT_ENTERED_AMOUNT");
            if (scannedAmount != null && !scannedAmount.isZero()) {
                setAmountEntered(scannedAmount);
            }
        }

        // This runs whatever the result code: if the displayed currency is a crypto currency, the
        // input follows the crypto currency that may have just been changed, and a fiat input is
        // left as it is.
        if (requestCode == REQUEST_CRYPTO_CURRENCY){
            //when returning here after exiting crypto currency settings
            //determine if the current input currency is crypto, set it to crypto currency in settings
            Currency textInputCurrency = SupportedCurrencies.getByName(inputCurrencyView.getText().toString());

            if(textInputCurrency != null && SupportedCurrencies.crypto().contains(textInputCurrency)){
                inputCurrencySubject.onNext(cryptoCurrencyProvider.getCurrency());
            }

        }

        if (requestCode == REQUEST_AMOUNT_CURRENCY && resultCode == Activity.RESULT_OK) {
            setInputCurrencySubject(AllCurrencySettingsActivity.getResult(data));
        }
    }

    private Currency getInputCurrency() {
        // A BehaviorSubject always holds a value here, so this returns the current input currency
        // without waiting.
        return inputCurrencySubject.toBlockingObservable().first();
    }

    private Currency getCryptoCurrency() {
        return cryptoCurrencyProvider.getCurrency();
    }

    private void executeTransaction(final TransactionDetails transactionDetails) {

        // Only the first exchange result is used; once it arrives the original details go to the
        // bound service, and an error shows the system-error alert.
        exchangeService.exchangeToCurrentCrypto(transactionDetails.getAmount())
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Money>() {
                            @Override
                            public void call(Money exchangeAmountForCurrentCrypto) {
                                sendMoneyService.makePayment(transactionDetails);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                BaseActivity.get(getActivity()).showAlertDialog(getString(R.string.system_error));
                            }
                        }
                );
    }

    private void setInputCurrencySubject(Currency currency) {
        inputCurrencySubject.onNext(currency);
    }

    /**
     * A crypto amount also switches the crypto currency; either way the input currency becomes the
     * amount's currency before the text is filled.
     */
    private void setAmountEntered(Money amountEntered) {
        Currency cryptoCurrency = amountEntered.getCurrency();
        if (!cryptoCurrency.isFiat()) {
            cryptoCurrencyProvider.setCurrency(cryptoCurrency);
        }
        inputCurrencySubject.onNext(cryptoCurrency);
        inputAmountView.setText(amountEntered.getRawAmount());
    }

    /**
     * Keeps the subject, the saved field and the view in agreement about the chosen recipient.
     */
    private void setSendMoneyViewRecipient(Recipient recipient) {
        recipientSubject.onNext(recipient);
        selectedRecipient = recipient;
        sendMoneyView.setRecipient(selectedRecipient);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_RECIPIENT, selectedRecipient);
        // The recipient may be null here, and the input currency is read from the subject, which
        // always holds a value.
        outState.putParcelable(STATE_SELECTED_CURRENCY, getInputCurrency());
    }

    private class DetermineCryptoFeeFromRecipient implements Func1<Recipient, Observable<Money>> {
        @Override
        public Observable<Money> call(Recipient recipient) {

            if (recipient.getAddressType() == AddressType.CRYPTO) {

            }
            return null;
        }
    }

    /**
     * The order of the parameters must match the order of the sources in onSubscribe's
     * combineLatest, because the values are matched by position.
     */
    private static class DataToSendMoneyViewContent implements Func9<Wallet, Money, Recipient, Currency, Money, Money, Money, Money, Money, SendMoneyView.Content> {
        @Override
        public SendMoneyView.Content call(Wallet wallet, Money walletConverted, Recipient recipient, Currency selectedCrypto, Money fee, Money inputAmount, Money totalAmountCrypto, Money totalAmountFiat, Money receivedAmount) {
            return new SendMoneyView.Content(wallet, walletConverted, recipient, selectedCrypto, fee, inputAmount, totalAmountCrypto, totalAmountFiat, receivedAmount);
        }
    }

    /**
     * Keeps the activity title as the send-money title followed by the current crypto currency
     * name, for as long as the handler is subscribed.
     */
    private class TitleSubscription implements SingleSubscriptionHandler.Subscriber {
        @Override
        public Subscription onSubscribe() {
            return cryptoCurrencyProvider.observeCurrency().subscribe(new Action1<Currency>() {
                @Override
                public void call(Currency currency) {
                    getActivity().setTitle(getString(R.string.title_send_money) + " " + currency.getName());
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Each step here is undone in onPause: the receiver, the service binding and the title
        // subscription; BIND_AUTO_CREATE starts the service if it is not already running.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("SEND_MONEY_EVENT"));
        super.onResume();
        getActivity().bindService(new Intent(getActivity(), SendMoneyService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        titleSubscriptionHandler.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        titleSubscriptionHandler.unsubscribe();
        // Closes any open progress display, so it does not outlive the paused screen.
        showProgressAction.destroyProgress();
        // the service may not have connected yet
        if (transactionProgressSubscription != null) {
            transactionProgressSubscription.unsubscribe();
        }
        getActivity().unbindService(serviceConnection);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without ARG_MESSAGE_ID show the default money-transfer error.
            int errorId = intent.getIntExtra("ARG_MESSAGE_ID", R.string.notification_error_transfering_money);
            BaseActivity.get(getActivity()).showAlertDialog(getString(errorId));
        }
    };

    private class TransactionServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to SendMoneyServiceBinder, which works only because the service
            // returns that binder type.
            sendMoneyService = ((SendMoneyService.SendMoneyServiceBinder) service).getService();
            onServiceBound(sendMoneyService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sendMoneyService = null;
        }
    }

    private void onServiceBound(SendMoneyService service) {
        // Progress events from the service drive showProgressAction until onPause unsubscribes.
        transactionProgressSubscription = service.transactionProgressObservable().subscribe(showProgressAction);
    }

    private class OnTransactionConfirmedListener implements SendConfirmationDialogFragment.Listener {

        @Override
        public void onTransactionConfirmed(TransactionDetails transactionDetails) {
            executeTransaction(transactionDetails);
        }
    }

    private class ShowContentAction implements Action1<SendMoneyView.Content> {


        @Override
        public void call(SendMoneyView.Content content) {

            // The view is refreshed on every emission, and the listener is set again each time.
            sendMoneyView.setRecipient(selectedRecipient);
            sendMoneyView.setContent(content);

            sendMoneyView.setUserActionsListener(SendMoneyFragment.this);

            // Arguments passed to the fragment are applied on the first content emission and then
            // cleared, so later emissions leave the user's edits in place.
            if (argumentTransactionDetails != null) {
                Timber.d("======================------------------------- arguments passed");
                Timber.d(argumentTransactionDetails.getRecipient().getAddressType().toString());
                Timber.d(argumentTransactionDetails.getRecipient().getAddress());
                sendMoneyView.setRecipient(new Recipient(argumentTransactionDetails.getAddress(), argumentTransactionDetails.getRecipient().getAddressType()));
                selectedRecipient = argumentTransactionDetails.getRecipient();
                Toast.makeText(getActivity(), getString(R.string.send_choose_recipient) + ": " + argumentTransactionDetails.getRecipient().getAddress(), Toast.LENGTH_SHORT).show();


                Timber.d(argumentTransactionDetails.getAmount().getValue().toPlainString() + ": " + argumentTransactionDetails.getAmount().getRawAmount());

                recipientSubject.onNext(selectedRecipient);
                // Trailing zeros are stripped; for example an entered value of 1.500 is shown as
                // "1.5".
                inputAmountView.setText(argumentTransactionDetails.getAmountEntered().getValue().stripTrailingZeros().toPlainString());

                argumentTransactionDetails = null;
            }
            showContent();
        }
    }

    /**
     * The error resource id may be -1, which onCreate treats as no error.
     */
    public static Fragment forTransaction(TransactionDetails details, int errorMessageResourceId) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_TRANSACTION_DETAILS, details);
        arguments.putInt(ARG_ERROR_MESSAGE, errorMessageResourceId);

        SendMoneyFragment fragment = new SendMoneyFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Converts a wallet's money to the current fiat currency through exchangeService; it is used
     * by walletConverted.
     */
    private class WalletToCurrentFiat implements Func1<Wallet, Observable<Money>> {
        @Override
        public Observable<Money> call(Wallet wallet) {
            return exchangeService.exchangeToCurrentFiat(wallet.getMoney());
        }
    }

    private class AmountToCurrentCrypto implements Func1<Money, Observable<Money>> {
        @Override
        public Observable<Money> call(Money amount) {
            return exchangeService.exchangeToCurrentCrypto(amount);
        }
    }

    private class AmountToCurrentFiat implements Func1<Money, Observable<Money>> {
        @Override
        public Observable<Money> call(Money amount) {
            return exchangeService.exchangeToCurrentFiat(amount);
        }
    }
}
