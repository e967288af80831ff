/*
 * Lets the user buy or sell a crypto currency against a fiat currency, in three steps: quote,
 * countdown and trade. onCreate reads the side and both currencies from the intent extras.
 * quotePrice sends the amount typed in either field; TradeCurrencyAction stores the response,
 * fills both fields with the quoted amounts, swaps the quote button for the trade view and starts
 * a countdown over the quote's lifetime. When the countdown ends it asks for a new quote, while a
 * tap on the trade view calls doBuySell with the stored quote. The fields countDownTimer and
 * quoteCurrencyResponse carry that state between these callbacks.
 */
package com.fenvetix.android.ui.buysellcurrency;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService;
import com.fenvetix.android.data.api.server.model.buysellcurrency.DoBuySellRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteCurrencyResponse;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteSettlementCurrencyRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteTradedCurrencyRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.SettlementCurrency;
import com.fenvetix.android.data.api.server.model.buysellcurrency.TradedCurrency;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;
import com.fenvetix.android.ui.view.TooltipPresenter;
import com.todddavies.components.progressbar.ProgressWheel;

import javax.inject.Inject;

import rx.util.functions.Action1;

public class BuySellCurrencyActivity extends BaseActivity {
    /**
     * These are the intent extra keys; ACTION_PARA holds BUY or SELL.
     */
    public final static String ACTION_PARA = "ACTION_PARA";
    public final static String BUY = "BUY";
    public final static String SELL = "SELL";
    public final static String CRYPTO_CURRENCY = "CRYPTO_CURRENCY";
    public final static String FIAT_CURRENCY = "FIAT_CURRENCY";
    /**
     * This stays null when the intent has no extras.
     */
    private String mType;
    /**
     * Both quote requests pass the crypto code first and the fiat code second.
     */
    Currency cryptoCurrency;
    Currency fiatCurrency;

    @InjectView(R.id.txt_title_enter)
    TextView title;

    @InjectView(R.id.sell_tv)
    TextView tvSell;

    @InjectView(R.id.with_tv)
    TextView tvWith;

    @InjectView(R.id.pw_spinner)
    ProgressWheel progressbar;

    @InjectView(R.id.quote_price_btn)
    Button quotePriceBtn;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;

    @InjectView(R.id.sell_buy_amount_edt)
    EditText edtTradedAmount;

    @InjectView(R.id.with_amount_edt)
    EditText edtSettlementAmount;

    @InjectView(R.id.view_quote_process)
    LinearLayout quoteProcess;

    @InjectView(R.id.txt_time_show)
    TextView timeShow;

    @Inject
    TooltipPresenter tooltipPresenter;

    /**
     * This is null until the first OK quote, and each later OK quote replaces it with a new timer.
     */
    CountDownTimer countDownTimer;

    /**
     * This holds the last quote response, even a failed one; doBuySell reads its quote id and
     * settlement amount.
     */
    QuoteCurrencyResponse quoteCurrencyResponse;

    @Inject
    RemoteServerAPI remoteServerAPI;

    @Inject
    BuySellCurrencyService buySellCurrencyService;

    @Inject
    RequestSigner requestSigner;

    ImageButton imgQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it.
        setContentView(R.layout.activity_buysell_currency);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.inject(this);


        // Without extras no text is set here and mType and both currencies stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString(ACTION_PARA);
            cryptoCurrency = bundle.getParcelable(CRYPTO_CURRENCY);
            fiatCurrency = bundle.getParcelable(FIAT_CURRENCY);

            // Only an exact SELL takes the sell texts; null or any other value shows the buy
            // texts.
            if (mType != null && mType.equals(SELL)) {
                setTitle(String.format(getString(R.string.sell_currency), cryptoCurrency.getName()));
                tvSell.setText(String.format(getString(R.string.sell_currency), cryptoCurrency.getName()));
            } else {
                setTitle(String.format(getString(R.string.buy_currency), cryptoCurrency.getName()));
                tvSell.setText(String.format(getString(R.string.buy_currency), cryptoCurrency.getName()));
            }
            tvWith.setText(String.format(getString(R.string.with_currency), fiatCurrency.getName()));
            title.setText(String.format(getString(R.string.enter_currency_amount), cryptoCurrency.getName(), fiatCurrency.getName()));

        }
    }

    /**
     * A running countdown would re-quote, and show its progress dialog, after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.question, menu);
        // A tap on the question item's action view shows the receive-money tooltip anchored to
        // that view.
        imgQuestion = (ImageButton) menu.findItem(R.id.menu_action_question).getActionView();
        imgQuestion.setImageResource(R.drawable.help_circle_inversed);
        imgQuestion.setBackgroundResource(R.color.actionBarColor);
        imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltipPresenter.presentText(R.string.tooltip_receive_money, view);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The amounts are read from the edit texts, so this has to run before resetValue(true) clears
     * them, which is the order doBuySell uses.
     */
    protected void showDialogSuccessful() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy_sell_success);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView txtSell = (TextView) dialog.findViewById(R.id.txt_sell);
        TextView txtBuy = (TextView) dialog.findViewById(R.id.txt_buy);
        // Any mType other than BUY, including null, is shown as a sell.
        boolean buy = BUY.equals(mType);
        // When buying, the crypto line uses the buy format and the fiat line the sell format; when
        // selling, the two are swapped.
        txtSell.setText(String.format(getString(buy ? R.string.buy_currency : R.string.sell_currency), cryptoCurrency.getName()) + ": " + edtTradedAmount.getText());
        txtBuy.setText(String.format(getString(buy ? R.string.sell_currency : R.string.buy_currency), fiatCurrency.getName()) + ": " + edtSettlementAmount.getText());

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.quote_price_btn)
    void onClickedQuotePrice() {
        quotePrice();
    }

    /**
     * This is called from the quote button and again when the countdown finishes. Nothing happens
     * if both fields are empty. The traded amount wins when both are filled; because an OK quote
     * fills both fields, every re-quote after expiry is priced from the traded amount.
     */
    public void quotePrice() {
        String tradedAmountStr = edtTradedAmount.getText().toString();
        String settlementAmountStr = edtSettlementAmount.getText().toString();
        if (!TextUtils.isEmpty(tradedAmountStr) || !TextUtils.isEmpty(settlementAmountStr)) {
            // Only an exact BUY makes the request a buy; null or any other value sends false.
            boolean buyTradedCurrency = false;
            if (BUY.equals(mType)) {
                buyTradedCurrency = true;
            }
            // The dialog is hidden by TradeCurrencyAction, by ExceptionAction, or by the catch
            // below.
            showProgressDialog();
            try {
                if (!TextUtils.isEmpty(tradedAmountStr)) {
                    // Float.valueOf throws NumberFormatException on text that is not a number, such
                    // as a lone ".", after the progress dialog has already been shown.
                    float tradedAmount = Float.valueOf(tradedAmountStr);
                    // The "androidRetail" string and the false flag are passed as they are, the
                    // same for both request kinds.
                    QuoteTradedCurrencyRequest request = new QuoteTradedCurrencyRequest(new TradedCurrency(cryptoCurrency.getCode(), fiatCurrency.getCode(), tradedAmount, buyTradedCurrency, "androidRetail", false));
                    buySellCurrencyService.quoteTradedCurrency(request, new TradeCurrencyAction(), new ExceptionAction());
                } else {
                    float settlementAmount = Float.valueOf(settlementAmountStr);
                    QuoteSettlementCurrencyRequest request = new QuoteSettlementCurrencyRequest(new SettlementCurrency(cryptoCurrency.getCode(), fiatCurrency.getCode(), settlementAmount, buyTradedCurrency, "androidRetail", false));
                    buySellCurrencyService.quoteSettlementCurrency(request, new TradeCurrencyAction(), new ExceptionAction());
                }
            } catch (NumberFormatException e) {
                // No quote is asked for; the dialog goes and the user is told to enter an amount.
                hideProgressDialog();
                showAlertDialog(getString(R.string.invalid_transaction_value));
            }
        }

    }

    @OnClick(R.id.btn_cancel)
    void onClickCancel() {
        resetValue(true);
    }

    /**
     * This returns the screen to the quote step: the trade view is hidden, the quote button is
     * shown, and the timer is stopped with the wheel emptied. Passing false keeps the typed
     * amounts so the user can quote again without retyping.
     */
    void resetValue(boolean clearAmounts) {
        if (clearAmounts) {
            edtTradedAmount.setText("");
            edtSettlementAmount.setText("");
        }
        quoteProcess.setVisibility(View.GONE);
        quotePriceBtn.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            progressbar.setProgress(0);
        }

    }

    @OnClick(R.id.view_quote_process)
    void doBuySell() {
        // The timer is stopped first so that quote expiry cannot start a re-quote while the trade
        // is in flight.
        countDownTimer.cancel();
        showProgressDialog();
        DoBuySellRequest.TradeRequest trade = new DoBuySellRequest.TradeRequest();
        trade.setQuoteId(quoteCurrencyResponse.getQuoteResponse().getQuoteId());
        // The amount sent is the server's quoted settlement amount, not the text in the edit
        // field.
        trade.setAmount(quoteCurrencyResponse.getQuoteResponse().getQuotedSettlementCurrencyAmount());
        DoBuySellRequest request = new DoBuySellRequest(trade);
        buySellCurrencyService.doBuySell(request, new Action1<QuoteCurrencyResponse>() {
            @Override
            public void call(QuoteCurrencyResponse quoteCurrencyResponse) {
                hideProgressDialog();
                // The top-level result code decides success; only on failure is the nested
                // response code checked for INSUFFICIENT_FUND, which keeps the amounts for another
                // try.
                if ("OK".equals(quoteCurrencyResponse.getResultCode())) {
                    showDialogSuccessful();
                    resetValue(true);
                } else if ("INSUFFICIENT_FUND".equals(quoteCurrencyResponse.getQuoteResponse().getResponseCode())) {
                    showAlertDialog(getString(R.string.buy_sell_insufficient_fund_error));
                    resetValue(false);
                } else {
                    // For other failures the trade view and the stopped timer are left as they
                    // are.
                    showAlertDialog(getString(R.string.transaction_failed_msg));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideProgressDialog();
                showAlertDialog(getString(R.string.transaction_failed_msg));
                // On an error the screen goes back to the quote step but keeps the amounts.
                resetValue(false);
            }
        });
    }

    /**
     * This ticks once a second over total milliseconds; colorFloat is the share of time left. For
     * example, with total 30000, 25000 left gives 0.83, so the colour is green, 25 is shown and
     * the wheel is at 300; 12000 left gives 0.4, orange and 144; 5000 left gives 0.17, red and 60.
     */
    private void countDown(final long total) {
        countDownTimer = new CountDownTimer(total, 1000) {
            public void onTick(long millisUntilFinished) {
                float colorFloat = (float) millisUntilFinished / total;
                int sec = (int) millisUntilFinished / 1000;
                String colorRGB = "#bdbdbd";
                if (colorFloat > .66) {
                    colorRGB = "#009900";
                } else if (colorFloat > 0.33) {
                    colorRGB = "#ffa500";
                } else if (colorFloat > 0) {
                    colorRGB = "#ff0000";
                }

                // Grey shows only when the share left is zero or less.
                timeShow.setTextColor(Color.parseColor(colorRGB));
                timeShow.setText(String.valueOf(sec));
                progressbar.setBarColor(Color.parseColor(colorRGB));
                progressbar.refreshTheWheel();
                // The wheel takes degrees, so 360 times the share left draws the remaining part of
                // a full circle.
                progressbar.setProgress((int) (360 * colorFloat));
            }

            public void onFinish() {
                timeShow.setText("0");
                progressbar.setProgress(0);
                // An OK re-quote starts a new countdown through TradeCurrencyAction, so this
                // repeats until the user trades, cancels, or a quote fails.
                quotePrice();
            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go home
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This is the shared failure handler for both quote requests; it leaves the fields and the
     * trade view as they were.
     */
    private class ExceptionAction implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            Log.d("test", "errors happened");
            showAlertDialog(getString(R.string.quote_general_error));
            hideProgressDialog();
        }
    }

    /**
     * Stores every response, even a failed one; a failed one also takes the trade view away, so
     * doBuySell never reads a response whose result code was not OK.
     */
    private class TradeCurrencyAction implements Action1<QuoteCurrencyResponse> {
        @Override
        public void call(QuoteCurrencyResponse quoteCurrencyResponse) {
            BuySellCurrencyActivity.this.quoteCurrencyResponse = quoteCurrencyResponse;
            hideProgressDialog();
            if (quoteCurrencyResponse.getResultCode().equals("OK")) {
                QuoteCurrencyResponse.QuoteResponse quoteResponse = quoteCurrencyResponse.getQuoteResponse();
                edtTradedAmount.setText(String.valueOf(quoteResponse.getQuotedTradedCurrencyAmount()));
                edtSettlementAmount.setText(String.valueOf(quoteResponse.getQuotedSettlementCurrencyAmount()));
                quoteProcess.setVisibility(View.VISIBLE);
                quotePriceBtn.setVisibility(View.GONE);
                // The difference between the expiry and creation values is passed straight to
                // CountDownTimer, which counts in milliseconds.
                long total = (quoteResponse.getQuoteExpiresAt() - quoteResponse.getQuoteCreatedAt());
                countDown(total);
            } else {
                showAlertDialog(getString(R.string.quote_general_error));
                // The typed amounts are kept so the user can retry the quote.
                resetValue(false);
            }

        }
    }
}
