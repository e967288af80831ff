/*
 * Shows one debit card with the balance of the current crypto wallet and lets the user choose a
 * card, an account, the input currency and an amount, then opens the quote screen or a QR dialog
 * for the card's address. onCreate takes the card from the fragment arguments or saved state.
 * onSubscribe then loads the current wallet, and publishResult fills DebitcardView, registers this
 * fragment as its action listener and builds the QR dialog. View callbacks start the card picker,
 * the account picker and the quote activity, and onActivityResult takes back a picked card or the
 * quote screen's error message.
 */
package com.fenvetix.android.ui.debitcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteResponse;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.DebitCardQuoteDetails;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.debitcard.view.DebitcardView;
import com.fenvetix.android.ui.qrcode.QrDialogFragment;
import com.fenvetix.android.ui.qrcode.view.QrDialogView;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;

import java.math.BigDecimal;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

public class DebitcardFragment extends BaseFragment implements DebitcardView.UserActionsListener {

    /**
     * Request code for the card picker; the quote screen uses
     * DebitcardGetQuoteActivity.REQUEST_CODE instead.
     */
    private static final int REQUEST_CARD = 1;
    private static final int REQUEST_ACCOUNT = 2;

    /**
     * One key serves both the opening arguments and the saved state bundle.
     */
    private static final String ARG_DEBITCARD = "ARG_DEBITCARD";
    private static final String TAG_QR_DIALOG = "TAG_QR_DIALOG";
    private static final String TAG_QUOTE_DIALOG = "TAG_QUOTE_DIALOG";

    @Inject
    WalletsService walletsService;
    @Inject
    DebitcardService debitcardService;
    @Inject
    @Crypto
    CurrencyProvider cryptoCurrencyProvider;
    /**
     * inputCurrencyProvider and fiatCurrencyProvider carry the same Fiat qualifier, so both are
     * resolved from the same binding.
     */
    @Inject
    @Fiat
    CurrencyProvider inputCurrencyProvider;
    @Inject
    @Fiat
    CurrencyProvider fiatCurrencyProvider;
    @Inject
    ExchangeService exchangeService;

    /**
     * Filled by DebitcardFragment$$ViewInjector.inject and set back to null by its reset.
     */
    @InjectView(R.id.debitcard_view)
    DebitcardView debitcardView;
    @InjectView(R.id.debitcard_input_amount)
    EditText inputAmountView;
    @InjectView(R.id.debitcard_input_currency)
    TextView inputCurrencyView;
    private boolean inProgress = false;
    private boolean complete = false;
    private int errorMessageResourceId = -1;

    /**
     * The card on screen; the card picker result replaces it and it is written to the saved state.
     */
    private Debitcard argumentDebitcard;

    /**
     * Set only in publishResult once a wallet arrives, so clickQR depends on that having happened
     * first.
     */
    private QrDialogFragment qrDialog;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_debitcard, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null
                && getArguments().containsKey(ARG_DEBITCARD)) {
            // The card is read once and then removed from the arguments, so a recreated fragment
            // takes it, or the card picked since, from its saved state instead; later code
            // dereferences argumentDebitcard without a null check, so this fragment expects to be
            // opened with ARG_DEBITCARD.
            argumentDebitcard = getArguments().getParcelable(ARG_DEBITCARD);
            getArguments().remove(ARG_DEBITCARD);
        } else if (savedInstanceState != null) {
            argumentDebitcard = savedInstanceState.getParcelable(ARG_DEBITCARD);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current card, which may have been picked since opening, so onCreate can
        // restore it once the arguments no longer carry it.
        outState.putParcelable(ARG_DEBITCARD, argumentDebitcard);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_debitcard);

        getFragmentManager().findFragmentByTag(TAG_QR_DIALOG);
    }

    @Override
    public Subscription onSubscribe() {
        // Loads the wallet of the current crypto currency (the account picker sets it) off the
        // main thread and delivers it on the main thread, where the views are touched.
        return currentWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowDebitcardListAction(), getErrorHandler());
    }

    private Observable<DebitcardService.DebitcardList> observeDebitcardsReturned() {
        return debitcardService.getDebitcards();
    }

    private void publishResult(Wallet result) {
        // A null wallet leaves the view, its listener and the QR dialog as they were.
        if (null != result) {

            DebitcardView.Content debitcardContent = new DebitcardView.Content(argumentDebitcard, result, result.getMoney().getCurrency());
            debitcardView.setContent(debitcardContent);
            debitcardView.setUserActionsListener(this);
            showContent();

            // Settings are looked up by the default crypto currency code, as the card's address
            // does not follow the paying account; a missing entry or prefix falls back to the
            // plain address below.
            CurrencyStaticResponse.CurrencySettings cryptoCurrencySettings = SupportedCurrencies.allSettings().get(SupportedCurrencies.cryptoDefault);

            if ((null != cryptoCurrencySettings) && (null != cryptoCurrencySettings.getUrlPrefix())) {
                // When that currency has a URL prefix, the QR payload is that prefix
                // followed by the card address; otherwise it is the bare address.
                qrDialog = QrDialogFragment.forTransaction(new QrDialogView.Content(cryptoCurrencySettings.getUrlPrefix() + argumentDebitcard.getAddress(),
                                getString(R.string.debitcard_qr_dialog_title),
                                getString(R.string.debitcard_qr_dialog_description)
                        )
                );
            } else {
                qrDialog = QrDialogFragment.forTransaction(new QrDialogView.Content(argumentDebitcard.getAddress(),
                                getString(R.string.debitcard_qr_dialog_title),
                                getString(R.string.debitcard_qr_dialog_description)
                        )
                );
            }

        }
    }

    private Observable<Wallet> currentWallet() {
        return walletsService.getAvailableBalanceForCurrentCurrencyObservable();
    }

    /**
     * flatMap subscribes to one exchange Observable per wallet emitted and merges the converted
     * amounts into a single stream of Money.
     */
    private Observable<Money> walletConverted() {
        return currentWallet().flatMap(new WalletToCurrentFiat());
    }

    @Override
    public void onCardButtonClicked() {
        // ARG_TO_PICK asks the picker to return a card, which comes back in onActivityResult under
        // REQUEST_CARD.
        startActivityForResult(new Intent(getActivity(), CardPickerActivity.class)
                .putExtra(CardPickerActivity.ARG_TO_PICK, true), REQUEST_CARD);
    }

    @Override
    public void onAccountButtonClicked() {
        // Started without a request code, so onActivityResult receives nothing from the account
        // picker.
        AccountPickerActivity.startToPick(getActivity());
    }

    @Override
    public void onInputCurrencyButtonClicked() {
        toggleInputCurrency();
    }

    private void toggleInputCurrency() {
        // Flips between the current crypto currency and the card balance currency; any other
        // current value switches to crypto.
        if (debitcardView.getInputCurrency().equals(cryptoCurrencyProvider.getCurrency())) {
            debitcardView.setCurrency(argumentDebitcard.getBalance().getCurrency());
        } else {
            debitcardView.setCurrency(cryptoCurrencyProvider.getCurrency());
        }
    }

    /**
     * Launch the quote activity
     */
    @Override
    public void onQuoteButtonClicked() {
        Timber.d("onQuoteButtonClicked");
        // When parseAmount returns null, no quote screen is opened.
        BigDecimal inputAmount = debitcardView.parseAmount();
        if (null != inputAmount) {

            // The amount is in whichever currency the toggle currently shows, paired with the
            // current card, and the current crypto currency is passed alongside them.
            DebitCardQuoteDetails debitCardQuoteDetails = new DebitCardQuoteDetails(new Money(inputAmount, debitcardView.getInputCurrency()),
                    argumentDebitcard, cryptoCurrencyProvider.getCurrency());
            // Started for a result, so the quote screen's outcome arrives in onActivityResult
            // under DebitcardGetQuoteActivity.REQUEST_CODE.
            DebitcardGetQuoteActivity.startForDebitCardQuoteDetails(this, debitCardQuoteDetails);
        }
    }

    private Observable<DebitcardGetQuoteResponse> observeGetRechargeQuote(DebitCardQuoteDetails debitCardQuoteDetails) {
        // Returns the service Observable unchanged, with no scheduler applied here.
        return debitcardService.getRechargeQuote(debitCardQuoteDetails);
    }


    private void setProgress(boolean progress) {
        // runOnUiThread runs the Runnable at once when already on the main thread and posts it
        // otherwise, so inProgress is only written on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                inProgress = progress;
            }
        });
    }

    /*
     * Confirm a quote
     */
    private class OnTransactionConfirmedListener implements DebitcardQuoteConfirmationDialogFragment.Listener {
        @Override
        public void onTransactionConfirmed(DebitcardConfirmQuoteRequest transactionRequest) {
            executeTransaction(transactionRequest);
        }
    }


    private void executeTransaction(DebitcardConfirmQuoteRequest transactionRequest) {
        debitcardService.confirmRechargeQuote(transactionRequest);
    }

    /**
     * Used by walletConverted to turn a wallet's money into the current fiat currency through
     * ExchangeService.
     */
    private class WalletToCurrentFiat implements Func1<Wallet, Observable<Money>> {
        @Override
        public Observable<Money> call(Wallet wallet) {
            return exchangeService.exchangeToCurrentFiat(wallet.getMoney());
        }
    }

    @OnClick(R.id.debitcard_qr_icon)
    void clickQR() {
        // The tag is the one onActivityCreated looks up in the fragment manager.
        qrDialog.show(getFragmentManager(), TAG_QR_DIALOG);
    }

    /**
     * Receives each wallet emitted in onSubscribe, on the main thread, and hands it to
     * publishResult.
     */
    private class ShowDebitcardListAction implements Action1<Wallet> {
        @Override
        public void call(Wallet result) {
            publishResult(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From the quote screen an error message is shown even though the result code is OK, and
        // OK without the extra shows nothing. A card picked in the card picker replaces the card.
        if (requestCode == DebitcardGetQuoteActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String errorMessage = data.getStringExtra(DebitcardGetQuoteActivity.ARG_ERROR_MESSAGE);
                if (errorMessage != null) {
                    BaseActivity.get(getActivity()).showAlertDialog(errorMessage);
                }
            }
            // Returning here keeps a quote result from being read as a card result.
            return;
        }
        if (requestCode == REQUEST_CARD && resultCode == Activity.RESULT_OK) {
            // The picked card replaces the current one and is kept in the saved state from now on,
            // before refresh is called.
            argumentDebitcard = data.getParcelableExtra(DebitcardPickerFragment.RESULT_DEBITCARD);
            refresh();
        }
    }
}
