/*
 * Shows the send-money form (wallet balance, recipient, amount entry, network fee and resulting
 * totals) and relays user actions to a UserActionsListener. Dagger fields are filled in the
 * constructors and the view fields in onFinishInflate. An owner then pushes state in with
 * setRecipient, setContent and setTransactionValue and reads the checked total back with
 * parseAmount. Content is the snapshot shared between setContent and parseAmount, so parseAmount
 * depends on setContent having run.
 */
package com.fenvetix.android.ui.transactions.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenvetix.android.R;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.AddressType;
import com.fenvetix.android.data.model.Recipient;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;
import com.fenvetix.android.ui.view.TooltipPresenter;

import javax.inject.Inject;

import timber.log.Timber;

public class SendMoneyView extends LinearLayout {

  // @formatter:off
  @Inject WalletsService walletsService;
  @Inject TooltipPresenter tooltipPresenter;
  @Inject AddressDatabase addressDatabase;

  @InjectView(R.id.send_wallet_currency_view) TextView walletCurrencyView;
  @InjectView(R.id.send_wallet_value) TextView walletAmountView;
  @InjectView(R.id.send_wallet_value_exchanged) TextView walletAmountConvertedView;
  @InjectView(R.id.send_choose_recipient_button) Button chooseRecipientButton;
  @InjectView(R.id.recipient_tooltip_trigger) View recipientTooltipTrigger;
  @InjectView(R.id.send_recipient_email) TextView recipientNameView;
  @InjectView(R.id.send_transaction_currency) TextView inputCurrencyView;
  @InjectView(R.id.send_transaction_amount) EditText transactionAmountView;
  @InjectView(R.id.send_network_fee) TextView networkFeeView;
  @InjectView(R.id.send_total_label) TextView totalView;
  @InjectView(R.id.send_total_amount) TextView totalAmountCryptoView;
  @InjectView(R.id.send_estimated_label) TextView estimatedLabelView;
  @InjectView(R.id.send_estimated_amount) TextView estimatedAmountView;
  @InjectView(R.id.send_received_label) TextView receivedLabelView;
  @InjectView(R.id.send_received_amount) TextView receivedAmountView;
  @InjectView(R.id.send_transaction_button) Button sendTransactionButton;
  // @formatter:on

  private UserActionsListener userActionsListener;

  private Content content;

  public SendMoneyView(Context context) {
    super(context);
    init();
  }

  public SendMoneyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Injection is skipped when isInEditMode is true, as in layout preview tools, so the injected
    // services stay null there.
    if (!isInEditMode()) {
      BaseActivity.get(getContext()).inject(this);
    }
  }

  @OnClick(R.id.send_transaction_currency)
  public void transactionCurrencyClicked() {
    userActionsListener.onSelectTransactionCurrencyClicked();
  }

  private void changeWallet() {
    CryptoCurrencySettingsActivity.start(getContext());
  }

  @OnClick(R.id.recipient_tooltip_trigger)
  public void onRecipientTooltipTriggerClicked() {
    // Shows the fixed send-money tooltip text, anchored to the trigger view itself.
    tooltipPresenter.presentText(R.string.tooltip_send_money, recipientTooltipTrigger);
  }

  @OnClick(R.id.send_choose_recipient_button)
  public void chooseRecipientButtonClicked() {
    if (userActionsListener != null) {
      userActionsListener.onSelectRecipientClicked();
    }
  }

  @OnClick(R.id.send_transaction_button)
  public void sendTransactionClicked() {
    if (userActionsListener != null) {
      userActionsListener.onSendTransactionClicked();
    }
  }

  @OnTextChanged(R.id.send_transaction_amount)
  void transactionAmountChanged(CharSequence amount) {
    Timber.d("------------------------");
    Timber.d(amount.toString());
    Timber.d(transactionAmountView.getText().toString());

    if (userActionsListener != null) {
      userActionsListener.onTransactionAmountChanged(amount.toString());
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // View fields are bound only here, after the children exist, so the setters below must not be
    // called before inflation finishes.
    ButterKnife.inject(this);
  }

  /**
   * For example, a null recipient or address shows the choose-recipient prompt, clears the
   * secondary line and disables sending. An address found in addressDatabase shows the entry's
   * name, with its email below when the type is EMAIL and its crypto address otherwise. An unknown
   * address shows the raw address with an empty line below.
   */
  public void setRecipient(Recipient recipient) {
    String address = recipient == null ? null : recipient.getAddress();
    String recipientSecondaryString = "";

    if (address != null) {
      Address addressBookEntry = addressDatabase.findByString(address);

      if (addressBookEntry != null) {
        if (recipient.getAddressType() == AddressType.EMAIL) {
          recipientSecondaryString = addressBookEntry.getEmailAddress();
        } else {
          recipientSecondaryString = addressBookEntry.getCryptoAddress();
        }
        chooseRecipientButton.setText(addressBookEntry.getNameIfAvailable());
      } else {
        chooseRecipientButton.setText(address);
      }
    } else {
      chooseRecipientButton.setText(R.string.send_choose_recipient);
    }
    recipientNameView.setText(recipientSecondaryString);
    sendTransactionButton.setEnabled(address != null);
  }

  /**
   * Keeps content for parseAmount and renders it, so content and every Money read here must be
   * non-null. The wallet amount is shown bare beside its currency name, and the other amounts are
   * shown with their currency.
   */
  public void setContent(Content content) {
    this.content = content;

    walletAmountView.setText(content.wallet.getMoney().renderAmount());
    walletCurrencyView.setText(content.wallet.getMoney().getCurrency().getName());
    walletAmountConvertedView.setText(content.walletConverted.renderAmountWithCurrency());

    inputCurrencyView.setText(content.inputCurrency.getName());
    networkFeeView.setText(content.fee.renderAmountWithCurrency());
    totalAmountCryptoView.setText(content.totalAmountCrypto.renderAmountWithCurrency());
    estimatedAmountView.setText(content.totalAmountFiat.renderAmountWithCurrency());
    receivedAmountView.setText(content.receivedAmount.renderAmountWithCurrency());
  }

  public void setUserActionsListener(UserActionsListener userActionsListener) {
    this.userActionsListener = userActionsListener;
  }

  public void setTransactionValue(Money amount) {
    // Writes the amount without its currency; this also fires the text watcher and so reaches
    // onTransactionAmountChanged.
    transactionAmountView.setText(amount.renderAmount());
  }

  /**
   * Returns null and sets an error on the amount field when the input is zero, when the total
   * exceeds the available balance, or when anything throws, such as unparsable text or content not
   * yet set. Otherwise it returns content.totalAmountCrypto; the parsed input only feeds the zero
   * check.
   */
  public Money parseAmount() {
    try {
      transactionAmountView.setError(null);
      Money amount = new Money(transactionAmountView.getText().toString(), content.inputCurrency);
      if (amount.isZero()) {
        showTransactionValueError();
        return null;
      }

      // Blocks until the balance observable emits. For example, a total of 1.5 against 1.2
      // available fails, while a total equal to the balance passes, since only a positive
      // compareTo result fails.
      if (content.totalAmountCrypto.compareTo(walletsService.getAvailableBalanceForCurrentCurrencyObservable().toBlockingObservable().first().getMoney()) > 0) {
        showInsufficientFundsError();
        return null;
      }

      return content.totalAmountCrypto;
    } catch (Throwable e) {
      Timber.e(e, "The amount could not be checked.");
      showTransactionValueError();
      return null;
    }
  }

  private void showTransactionValueError() {
    transactionAmountView.setError(getContext().getString(R.string.invalid_transaction_value));
  }

  private void showInsufficientFundsError() {
    transactionAmountView.setError(getContext().getString(R.string.error_insufficient_available_ballance));
  }

  /**
   * Immutable snapshot of the values the form renders; setContent and parseAmount read its fields
   * directly.
   */
  public static class Content {

    private final Wallet wallet;
    private final Money walletConverted;
    private final Recipient recipient;
    private final Currency inputCurrency;
    private final Money fee;
    private final Money inputAmount;
    private final Money totalAmountCrypto;
    private final Money totalAmountFiat;
    private final Money receivedAmount;

    public Content(Wallet wallet, Money walletConverted, Recipient recipient,
                                    Currency inputCurrency, Money fee,
                                    Money inputAmount, Money totalAmountCrypto,
                                    Money totalAmountFiat, Money receivedAmount) {
      this.wallet = wallet;
      this.walletConverted = walletConverted;
      this.recipient = recipient;
      this.inputCurrency = inputCurrency;
      this.fee = fee;
      this.inputAmount = inputAmount;
      this.totalAmountCrypto = totalAmountCrypto;
      this.totalAmountFiat = totalAmountFiat;
      this.receivedAmount = receivedAmount;
    }
  }

  /**
   * Callbacks the view raises for user input; the amount callback gets the raw text and leaves
   * parsing to the listener.
   */
  public interface UserActionsListener {

    void onSelectRecipientClicked();

    void onSelectTransactionCurrencyClicked();

    void onTransactionAmountChanged(String newValue);

    void onSendTransactionClicked();
  }
}
