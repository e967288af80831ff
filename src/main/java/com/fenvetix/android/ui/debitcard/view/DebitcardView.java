/*
 * Shows a debit card with a funding wallet and an amount-and-currency input, and checks the typed
 * amount before a quote is requested. The constructors inject tooltipPresenter through the hosting
 * BaseActivity, onFinishInflate binds the child views, and setContent must follow, since
 * parseAmount, getInputCurrency and setCurrency all read the Content it stores. Taps on the card,
 * account, currency and quote controls are passed to an optional UserActionsListener and dropped
 * while none is set.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TextView;
import com.fenvetix.android.ui.view.TooltipPresenter;

import java.math.BigDecimal;

import javax.inject.Inject;

import timber.log.Timber;

public class DebitcardView extends LinearLayout {

  @InjectView(R.id.debitcard_name)
  TextView debitcardNameView;

  @InjectView(R.id.debitcard_balance)
  TextView debitcardBalanceView;

  @InjectView(R.id.debitcard_info_section)
  LinearLayout infoSection;

  @InjectView(R.id.debitcard_picker)
  Button debitcardButton;

  @InjectView(R.id.debitcard_transaction_history_button)
  Button transactionsButton;

  @InjectView(R.id.debitcard_account_picker)
  Button accountButton;

  @InjectView(R.id.debitcard_input_currency)
  TextView inputCurrencyView;

  @InjectView(R.id.debitcard_input_amount)
  EditText inputAmountView;

  @InjectView(R.id.debitcard_quote_button)
  Button quoteButton;

  @InjectView(R.id.debitcard_qr_icon)
  ImageView qrIconView;

  @Inject
  TooltipPresenter tooltipPresenter;

  public interface UserActionsListener {
    void onCardButtonClicked();

    void onAccountButtonClicked();

    void onInputCurrencyButtonClicked();

    void onQuoteButtonClicked();
  }

  /**
   * Holds the model behind the view: debitcard and wallet are fixed once built, while
   * inputCurrency is replaced by setCurrency and read by parseAmount and getInputCurrency.
   */
  public static class Content {

    private final Debitcard debitcard;
    private final Wallet wallet;
    private Currency inputCurrency;

    public Content(Debitcard debitcard, Wallet wallet, Currency inputCurrency) {
      this.debitcard = debitcard;
      this.wallet = wallet;
      this.inputCurrency = inputCurrency;
    }
  }

  private UserActionsListener userActionsListener;
  private Content content;

  public DebitcardView(Context context) {
    super(context);
    init();
  }

  public DebitcardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // The layout editor runs in edit mode with no BaseActivity to inject from, so injection is
    // skipped there and tooltipPresenter stays null.
    if (!isInEditMode()) {
      BaseActivity.get(getContext()).inject(this);
    }
  }

  @OnClick(R.id.debitcard_picker)
  public void cardButtonClicked() {
    if (userActionsListener != null) {
      userActionsListener.onCardButtonClicked();
    }
  }

  @OnClick(R.id.debitcard_account_picker)
  public void accountButtonClicked() {
    if (userActionsListener != null) {
      userActionsListener.onAccountButtonClicked();
    }
  }

  @OnClick(R.id.debitcard_input_currency)
  public void inputCurrencyButtonClicked() {
    if (userActionsListener != null) {
      userActionsListener.onInputCurrencyButtonClicked();
    }
  }

  @OnClick(R.id.debitcard_quote_button)
  public void quoteButtonClicked() {
    Timber.d("quoteButtonClicked");
    if (userActionsListener != null) {
      Timber.d("userActionsListener.onQuoteButtonClicked");
      userActionsListener.onQuoteButtonClicked();
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding happens only once the children are inflated; until then every view field is null, so
    // setContent cannot run before this.
    ButterKnife.inject(this);
  }

  /**
   * Returns the typed amount or null, in which case an error is already shown on the input. For
   * example "0.00" is refused as zero, "12.5" against a 10 wallet in the same currency is refused
   * for funds, and "12.5" in another currency passes without any balance check.
   */
  public BigDecimal parseAmount() {
    BigDecimal parsedAmount = null;
    try {
      parsedAmount = new BigDecimal(inputAmountView.getText().toString());
      Timber.d(content.wallet.getMoney().getCurrency().getCode());
      Timber.d(content.inputCurrency.getCode());
      // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero, which equals would
      // not do.
      if (parsedAmount.compareTo(BigDecimal.ZERO) == 0) {
        parsedAmount = null;
        showInputAmountError();
      } else if (content.wallet.getMoney().getCurrency().equals(content.inputCurrency)
          && content.wallet.getMoney().getValue().compareTo(parsedAmount) < 0) {
        // Reached only when the wallet and input currencies are equal and the wallet value is
        // below the amount; the error is set before the result is cleared.
        showInsufficientFundsError();
        parsedAmount = null;
      }
    } catch (Throwable throwable) {
      showInputAmountError();
      parsedAmount = null;
    }
    return parsedAmount;
  }

  public Currency getInputCurrency() {
    return content.inputCurrency;
  }

  public void setCurrency(Currency currency) {
    // Updates the model and the label together so that getInputCurrency and the shown name stay in
    // step.
    content.inputCurrency = currency;
    inputCurrencyView.setText(content.inputCurrency.getName());
  }

  private void showInputAmountError() {
    inputAmountView.setError(getContext().getString(R.string.invalid_transaction_value));
  }

  private void showInsufficientFundsError() {
    inputAmountView.setError(getContext().getString(R.string.error_insufficient_available_ballance));
  }

  @OnTextChanged(R.id.debitcard_input_amount)
  void inputAmountChanged(CharSequence text) {
    // Clears any error left by parseAmount as soon as the text changes, so a stale message never
    // sits on new input.
    inputAmountView.setError(null);
  }

  public void setContent(Content content) {
    this.content = content;
    debitcardButton.setText(content.debitcard.getName());
    debitcardNameView.setText(content.debitcard.getName());
    // The balance view shows only the card balance's currency name in square brackets, not an
    // amount.
    debitcardBalanceView.setText("[" + content.debitcard.getBalance().getCurrency().getName() + "]");
    accountButton.setText(content.wallet.getMoney().renderAmountWithCurrency());
    inputCurrencyView.setText(content.inputCurrency.getName());
  }

  public void setUserActionsListener(UserActionsListener listener) {
    userActionsListener = listener;
  }
}
