/*
 * Screen that fetches a debit card recharge quote and lets the user confirm or cancel it.
 * onSubscribe asks DebitcardService for a quote on an io thread and, back on the main thread,
 * ShowContentAction logs it and publishResult writes the two amounts and shows the content. The
 * confirm button shows progress and sends a confirm request; on success a toast appears and
 * forceRefresh drops the cached alerts list and refreshes, while cancel backs out of the activity.
 * The injected services and the view fields are filled from outside this class by the companion
 * adapter and view injector.
 */
package com.fenvetix.android.ui.debitcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteResponse;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.model.DebitCardQuoteDetails;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.settings.AlertsSettingsActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.inject.Inject;

import net.simonvt.numberpicker.NumberPicker;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;

import timber.log.Timber;

public class DebitcardQuoteConfirmationFragment extends BaseFragment {

    /**
     * Cache key for the alerts list, removed both after a successful confirmation and when the
     * fragment is destroyed.
     */
    public static final String ALERTS_LIST_CACHE_KEY = "alerts_list";
    /**
     * Pattern "00" pads to two digits, so 5 formats as "05".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");

    @Inject @Crypto CurrencyProvider cryptoCurrencyProvider;
    @Inject @Fiat CurrencyProvider fiatCurrencyProvider;
    @Inject DebitcardService debitcardService;
    @Inject TickerService tickerService;
    @Inject AlertsSettingsActivity.AlertsSettingsManager alertsSettingsManager;
    @Inject Cache cache;


    @InjectView(R.id.debitcard_quote_debit_amount)     TextView debitAmountView;
    @InjectView(R.id.debitcard_quote_recharge_amount)  TextView rechargeAmountView;
    @InjectView(R.id.debitcard_quote_countdown)        TextView countdownView;
    @InjectView(R.id.debitcard_quote_countdown_bar)    View countdownBar;
    @InjectView(R.id.confirm_quote_cancel)             Button cancelButton;
    @InjectView(R.id.confirm_quote_confirm)            Button confirmButton;

    @Override
    protected View createView(final LayoutInflater inflater,
                              final ViewGroup container,
                              final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_debitcard_quote, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.debitcard_quote_dialog_title);
    }

    @Override
    public Subscription onSubscribe() {
        // The quote request runs on an io thread and results are delivered on the main thread,
        // where the views may be touched; errors go to the shared handler.
        return observeQuoteReturned()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowContentAction(), getErrorHandler());
    }

    private Observable<DebitcardGetQuoteResponse> observeQuoteReturned() {
        // Builds the request from a default DebitCardQuoteDetails and returns it unsubscribed, so
        // the caller picks the threads.
        return debitcardService.getRechargeQuote(new DebitCardQuoteDetails());
    }

    private void publishResult(DebitcardGetQuoteResponse debitcardGetQuoteResponse) {

        // The settlement currency amount fills the debit field and the traded currency amount the
        // recharge field.
        debitAmountView.setText(debitcardGetQuoteResponse.quoteResponse.quotedSettlementCurrencyAmount);

        rechargeAmountView.setText(debitcardGetQuoteResponse.quoteResponse.quotedTradedCurrencyAmount);
        // Content is revealed only after both texts are set.
        showContent();
    }

    // Two-digit labels in steps of five: 00, 05, ..., 95
    private String[] getDecimalValues() {
        String[] decimalValues = new String[20];

        for (int i = 0; i < decimalValues.length; ++i)
            decimalValues[i] = DECIMAL_FORMAT.format(i * 5);

        return decimalValues;
    }

    // The decimal picker index is the fractional part in hundredths, divided by five
    private void setPickerValue(BigDecimal price, NumberPicker pickerView, NumberPicker decimalPicker) {
        pickerView.setValue(price.intValue());
        // For 12.37, FLOOR gives 12, the fraction 0.37 times 100 is 37, and 37 / 5 in integer
        // division is 7, the index of the 35 label; the integer picker gets 12.
        int position = price.subtract(price.setScale(0, RoundingMode.FLOOR)).multiply(new BigDecimal(100)).intValue() / 5;
        decimalPicker.setValue(position);
        // invalidate asks the decimal picker to redraw with the new value.
        decimalPicker.invalidate();
    }

    @OnClick(R.id.confirm_quote_confirm)
    public void onConfirmButtonClicked(){

        confirm();

    }

    @OnClick(R.id.confirm_quote_cancel)
    public void onCancelButtonClicked(){

        getActivity().onBackPressed();

    }

    /**
     * Progress is shown before the request goes out. On success the user gets a toast and a
     * refresh, and failures go to the shared error handler; an answer that comes back after the
     * user has left is not handed on.
     */
    private void confirm() {
        showProgress();
        // fromFragment delivers on the main thread, so no observeOn is chained; the confirm call
        // itself runs on an io thread.
        AndroidObservable.fromFragment(this, debitcardService.confirmRechargeQuote(new DebitcardConfirmQuoteRequest("quoteId","customRef",new BigDecimal(1)))
                .subscribeOn(Schedulers.io()))
                .subscribe(new Action1<DebitcardConfirmQuoteResponse>() {
                    @Override
                    public void call(DebitcardConfirmQuoteResponse debitcardConfirmQuoteResponse) {
                        Toast.makeText(getActivity(), getString(R.string.debitcard_quote_request_successful), Toast.LENGTH_SHORT).show();
                        forceRefresh();
                    }
                }, getErrorHandler());
    }

    private void forceRefresh() {
        // Clearing the key before refresh() means anything refresh reads under it has to be loaded
        // again.
        showProgress();
        cache.removeFromCache(ALERTS_LIST_CACHE_KEY);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cache.removeFromCache(ALERTS_LIST_CACHE_KEY);
    }

    private class ShowContentAction implements Action1<DebitcardGetQuoteResponse> {
        @Override
        public void call(DebitcardGetQuoteResponse debitcardGetQuoteResponse) {
            // Logs a separator line and the response timestamp at debug level before the amounts
            // are shown.
            Timber.d("~~~~~~~~~~~~~~~~~~~~~~~");
            Timber.d(String.valueOf(debitcardGetQuoteResponse.getTimestamp()));
            publishResult(debitcardGetQuoteResponse);
        }
    }

}
