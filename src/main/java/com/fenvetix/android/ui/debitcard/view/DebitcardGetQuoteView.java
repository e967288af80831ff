/*
 * Displays a debit card recharge quote: the amount to be debited, the amount to be recharged, a
 * countdown with a bar whose width follows the remaining time, and cancel and confirm buttons. A
 * caller builds a Content from a quote response, passes it to setContent and registers a
 * UserActionsListener, then calls setTimer repeatedly to refresh the countdown. On confirm, the
 * stored Content becomes a DebitcardConfirmQuoteRequest for the listener, so setContent has to run
 * before the confirm button is pressed. Dependency injection runs at construction, and view
 * binding runs after inflation.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteResponse;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;

import java.math.BigDecimal;

import timber.log.Timber;

public class DebitcardGetQuoteView extends LinearLayout {

    /**
     * These are callbacks for the two buttons. Both buttons do nothing while no listener is set.
     */
    public interface UserActionsListener {
        void onCancelButtonClicked();
        void onConfirmButtonClicked(DebitcardConfirmQuoteRequest debitcardConfirmQuoteRequest);
    }

    /**
     * Holds a snapshot of one quote: what the screen shows and what confirmation sends back. All
     * fields are private and have no setters.
     */
    public static class Content {
        private Money debitAmount;
        private Money rechargeAmount;
        private String quoteId;
        private String customRef;
        private long duration;

        /**
         * This package-private constructor takes values that are already built and does no
         * conversion.
         */
        Content(Money debitAmount, Money rechargeAmount, String quoteId, String customRef, long duration) {
            this.debitAmount = debitAmount;
            this.rechargeAmount = rechargeAmount;
            this.quoteId = quoteId;
            this.customRef = customRef;
            this.duration = duration;
        }

        /**
         * Puts the settlement currency amount on the debit side and the traded currency amount on
         * the recharge side, building each value through new BigDecimal. Duration comes from the
         * caller, not from the response.
         */
        public Content(DebitcardGetQuoteResponse debitcardGetQuoteResponse, long duration){
            this.debitAmount = new Money(new BigDecimal(debitcardGetQuoteResponse.quoteResponse.quotedSettlementCurrencyAmount), SupportedCurrencies.getByCode(debitcardGetQuoteResponse.quoteResponse.settlementCurrency));
            this.rechargeAmount = new Money(new BigDecimal(debitcardGetQuoteResponse.quoteResponse.quotedTradedCurrencyAmount), SupportedCurrencies.getByCode(debitcardGetQuoteResponse.quoteResponse.tradedCurrency));
            this.quoteId = debitcardGetQuoteResponse.quoteResponse.quoteId;
            this.customRef = debitcardGetQuoteResponse.quoteResponse.customRef;
            this.duration = duration;
        }

        /**
         * Unlike the two-argument form, this constructor puts the traded currency on the debit
         * side and the settlement currency on the recharge side. Duration is quoteExpiresAt minus
         * quoteCreatedAt, so 1060 and 1000 give 60.
         */
        public Content(DebitcardGetQuoteResponse debitcardGetQuoteResponse) {
            this.debitAmount = new Money(new BigDecimal(debitcardGetQuoteResponse.quoteResponse.quotedTradedCurrencyAmount), SupportedCurrencies.getByCode(debitcardGetQuoteResponse.quoteResponse.tradedCurrency));
            this.rechargeAmount = new Money(new BigDecimal(debitcardGetQuoteResponse.quoteResponse.quotedSettlementCurrencyAmount), SupportedCurrencies.getByCode(debitcardGetQuoteResponse.quoteResponse.settlementCurrency));
            this.quoteId = debitcardGetQuoteResponse.quoteResponse.quoteId;
            this.customRef = debitcardGetQuoteResponse.quoteResponse.customRef;
            this.duration = debitcardGetQuoteResponse.quoteResponse.quoteExpiresAt - debitcardGetQuoteResponse.quoteResponse.quoteCreatedAt;
        }

        public Money getDebitAmount() {
            return debitAmount;
        }

        public Money getRechargeAmount() {
            return rechargeAmount;
        }

        public String getQuoteId() {
            return quoteId;
        }

        public String getCustomRef() {
            return customRef;
        }

        public long getDuration() {
            return duration;
        }
    }

    @InjectView(R.id.debitcard_get_quote_debit_amount)
    TextView debitcardGetQuoteDebitAmount;

    @InjectView(R.id.debitcard_get_quote_recharge_amount)
    TextView debitcardGetQuoteRechargeAmount;

    @InjectView(R.id.debitcard_get_quote_countdown)
    TextView debitcardGetQuoteCountdown;

    @InjectView(R.id.debitcard_get_quote_countdown_bar)
    View debitcardGetQuoteCountdownbar;

    @InjectView(R.id.debitcard_get_quote_cancel)
    Button debitcardGetQuoteButtonCancel;

    @InjectView(R.id.debitcard_get_quote_confirm)
    Button debitcardGetQuoteButtonConfirm;

    /**
     * Holds the latest quote passed to setContent. confirmButtonClicked reads it without a null
     * check, so it must be set before confirm is pressed.
     */
    private DebitcardGetQuoteView.Content content;

    private DebitcardGetQuoteView.UserActionsListener userActionsListener;

    public DebitcardGetQuoteView(Context context) {
        super(context);
        init();
    }

    public DebitcardGetQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Injection is skipped in edit mode, where the view is shown in a design-time preview rather
     * than inside a running BaseActivity.
     */
    private void init() {
        if (!isInEditMode()) {
            BaseActivity.get(getContext()).inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // The injected fields stay null until this runs, so setContent, the amount setters and
        // setTimer must not be called earlier.
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Keeps content for the later confirm request and renders both amounts with their currencies.
     * setDebitAmount and setRechargeAmount can later overwrite these texts without changing
     * content.
     */
    public void setContent(DebitcardGetQuoteView.Content content) {
        this.content = content;
        debitcardGetQuoteDebitAmount.setText(content.getDebitAmount().renderAmountWithCurrency());
        debitcardGetQuoteRechargeAmount.setText(content.getRechargeAmount().renderAmountWithCurrency());
    }

    public void setUserActionsListener(DebitcardGetQuoteView.UserActionsListener userActionsListener) {
        this.userActionsListener = userActionsListener;
    }

    public void setDebitAmount(String amount) {
        this.debitcardGetQuoteDebitAmount.setText(amount);
    }

    public void setRechargeAmount(String amount) {
        this.debitcardGetQuoteRechargeAmount.setText(amount);
    }

    /**
     * The division runs in long arithmetic before rounding. With remainingTime 45999, the label
     * shows "45 s", and the bar is clipped to a width of 45999 / 60 = 766 with a fixed height of
     * 20.
     */
    public void setTimer(long remainingTime, long duration) {
        debitcardGetQuoteCountdown.setText(String.valueOf(Math.round(remainingTime / 1000)) + " s");
        // setClipBounds needs API 18; older devices hide the bar instead
        if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
            debitcardGetQuoteCountdownbar.setClipBounds(new Rect(0, 0, Math.round(remainingTime / 60), 20));
        } else {
            debitcardGetQuoteCountdownbar.setVisibility(GONE);
        }
    }

    @OnClick(R.id.debitcard_get_quote_cancel)
    public void cancelButtonClicked(){
        if(userActionsListener != null) {
            userActionsListener.onCancelButtonClicked();
        }
    }

    @OnClick(R.id.debitcard_get_quote_confirm)
    public void confirmButtonClicked(){
        if(userActionsListener != null) {
            Timber.d("Confirm");
            Timber.d(content.getQuoteId());
            userActionsListener.onConfirmButtonClicked(new DebitcardConfirmQuoteRequest(content.getQuoteId(), content.getCustomRef(), content.getDebitAmount().getValue()));
        }
    }
}
