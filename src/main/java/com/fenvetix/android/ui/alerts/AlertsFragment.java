/*
 * Shows and edits one price alert for the currently selected crypto and home currency pair.
 * onSubscribe combines the alert list with the two currency streams, attaches live ticker data to
 * each combination, and publishResult fills the pickers either from the existing alert or around
 * the ticker average. The confirm button either removes that alert or creates one from the picker
 * values, then clears the cached list and refreshes. publishedAlerts carries the last shown state
 * from publishing to confirm.
 */
package com.fenvetix.android.ui.alerts;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.fenvetix.android.data.api.server.alert.RemoteAlertService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.base.rx.CachedObservableDecorator;
import com.fenvetix.android.ui.settings.AlertsSettingsActivity;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.inject.Inject;

import net.simonvt.numberpicker.NumberPicker;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

public class AlertsFragment extends BaseFragment {

    /**
     * The same key is read in observeAlertsList and removed in forceRefresh and onDestroy, so all
     * three must agree.
     */
    public static final String ALERTS_LIST_CACHE_KEY = "alerts_list";
    /**
     * Pads to two digits: 0 becomes "00", 5 becomes "05" and 95 stays "95".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");

    @InjectView(R.id.alert_home_currency_selection)
    TextView homeCurrencySelection;

    @InjectView(R.id.alert_crypto_currency_selection)
    TextView cryptoCurrencySelection;

    @InjectView(R.id.confirm_button)
    Button confirmButton;

    @InjectView(R.id.alert_high_value)
    NumberPicker highPicker;

    @InjectView(R.id.alert_high_value_decimal)
    NumberPicker highPickerDecimal;

    @InjectView(R.id.alert_low_value)
    NumberPicker lowPicker;

    @InjectView(R.id.alert_low_value_decimal)
    NumberPicker lowPickerDecimal;

    @InjectView(R.id.alert_ticker)
    TextView alertTicker;

    @Crypto
    @Inject
    CurrencyProvider cryptoCurrencyProvider;
    @Fiat
    @Inject
    CurrencyProvider fiatCurrencyProvider;
    @Inject
    RemoteAlertService remoteAlertService;
    @Inject
    TickerService tickerService;
    @Inject
    AlertsSettingsActivity.AlertsSettingsManager alertsSettingsManager;
    @Inject
    Cache cache;

    /**
     * The last object shown; publishResult compares against it by reference, and confirm reads the
     * alert and currencies from it.
     */
    private AlertsWithSelectedCurrencies publishedAlerts;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alerts, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.menu_entry_price_alert);
    }

    @Override
    public Subscription onSubscribe() {
        // combineLatest emits once both the alert list and the currency pair have emitted, then
        // again whenever either changes. Each combination is sent through flatMap into a ticker
        // stream for its crypto and home pair. Work runs on the io scheduler, and results reach
        // Publish on the main thread.
        return Observable.combineLatest(observeAlertsList(), observeCurrency(), new ConvertToContent())
                .flatMap(new Func1<AlertsWithSelectedCurrencies, Observable<AlertsWithSelectedCurrencies>>() {
                    @Override
                    public Observable<AlertsWithSelectedCurrencies> call(final AlertsWithSelectedCurrencies alertsWithSelectedCurrencies) {
                        return tickerService.observeTickerData(
                                alertsWithSelectedCurrencies.currencyContent.crypto,
                                alertsWithSelectedCurrencies.currencyContent.home
                        ).map(new Func1<TickerService.TickerData, AlertsWithSelectedCurrencies>() {
                            @Override
                            public AlertsWithSelectedCurrencies call(TickerService.TickerData tickerData) {
                                // setTickerData changes and returns the same instance, so every
                                // ticker update for one combination arrives as the same reference.
                                return alertsWithSelectedCurrencies.setTickerData(tickerData);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Publish(), getErrorHandler())
                ;


    }

    private Observable<RemoteAlertService.AlertList> observeAlertsList() {
        // Wraps the remote alert-list request with the cache under ALERTS_LIST_CACHE_KEY.
        return CachedObservableDecorator.cacheWithoutSubscriptionIfInCache(remoteAlertService.getAlertList(), cache, ALERTS_LIST_CACHE_KEY);

    }

    /**
     * The reference check below skips the whole refresh when the same object arrives again.
     * Because setTickerData reuses one instance per combination, only the first ticker value after
     * a list or currency change redraws the screen.
     */
    private void publishResult(AlertsWithSelectedCurrencies alerts) {
        //avoid UI refresh
        if (alerts == publishedAlerts) return;

        this.publishedAlerts = alerts;

        homeCurrencySelection.setText(alerts.currencyContent.home.getName());
        cryptoCurrencySelection.setText(alerts.currencyContent.crypto.getName());
        TickerService.TickerData tickerData = alerts.getTickerData();

        alertTicker.setText(tickerData.average.renderAmount());

        // halfAverage is half the ticker average; new BigDecimal(0.5d) is exact because 0.5 is a
        // power of two.
        BigDecimal halfAverage = tickerData.average.mul(new BigDecimal(0.5d), tickerData.average.getCurrency()).getValue();

        // With an average of 400.37, halfAverage is 200.185 and the high range is 400 to 600,
        // since intValue truncates 600.555. By the same steps the low range is 200 to 400.
        highPicker.setMinValue(tickerData.average.getValue().intValue());
        highPicker.setMaxValue(tickerData.average.getValue().add(halfAverage).intValue());
        // The decimal pickers use indexes 0 to 19, and index i stands for i × 0.05, shown as the
        // labels from getDecimalValues.
        highPickerDecimal.setMinValue(0);
        highPickerDecimal.setMaxValue(19);
        highPickerDecimal.setDisplayedValues(getDecimalValues());

        lowPicker.setMaxValue(tickerData.average.getValue().intValue());
        lowPicker.setMinValue(tickerData.average.getValue().subtract(halfAverage).intValue());
        lowPickerDecimal.setMinValue(0);
        lowPickerDecimal.setMaxValue(19);
        lowPickerDecimal.setDisplayedValues(getDecimalValues());

        // An existing alert for this pair fills both pickers from its limits and offers to unset
        // it. Otherwise both pickers start at the ticker average.
        final RemoteAlertService.Alert currentAlert = alerts.getAlertForSelectedCurrency();

        if (currentAlert != null) {
            //setting values
            confirmButton.setText(R.string.alarm_unset);
            setPickerValue(currentAlert.risingLimit, highPicker, highPickerDecimal );
            setPickerValue(currentAlert.fallingLimit, lowPicker, lowPickerDecimal);
        } else {


            setPickerValue(tickerData.average.getValue(), lowPicker, lowPickerDecimal);
            setPickerValue(tickerData.average.getValue(), highPicker, highPickerDecimal);

            confirmButton.setText(R.string.alarm_set);
        }

        // Wrapping is turned off so scrolling stops at the range ends. Blocking descendant focus
        // keeps the decimal pickers' inner views from taking focus.
        lowPicker.setWrapSelectorWheel(false);
        highPicker.setWrapSelectorWheel(false);
        lowPickerDecimal.setWrapSelectorWheel(false);
        highPickerDecimal.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        highPickerDecimal.setWrapSelectorWheel(false);
        lowPickerDecimal.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);




        // Shown only after every field is filled.
        showContent();
    }

    /**
     * Builds 20 labels, "00", "05", and so on up to "95", where index i shows i × 5.
     */
    private String[] getDecimalValues() {
        String[] result = new String[20];
        for (int i = 0; i < 20; i++) {
            int value = i * 5;
            result[i] = DECIMAL_FORMAT.format(value);
        }
        return result;
    }

    /**
     * Splits a value into a whole part and a 0.05 step, rounding down. For 412.37, the picker gets
     * 412 and the fraction 0.37 × 100 = 37 gives 37 / 5 = 7 in integer division, which is the
     * label "35".
     */
    private void setPickerValue(BigDecimal value, NumberPicker picker, NumberPicker decimalPicker) {
        picker.setValue(value.intValue());
        // Subtracting the value floored to scale 0 leaves just the fractional part.
        int decimal = value.subtract(value.setScale(0, RoundingMode.FLOOR))
                .multiply(new BigDecimal(100)).intValue() / 5;
        decimalPicker.setValue(decimal);
        decimalPicker.invalidate();
    }

    @OnClick(R.id.alert_home_currency_selection)
    public void onHomeCurrencySelectionClicked() {
        BaseCurrencySettingsActivity.start(getActivity());
    }

    @OnClick(R.id.alert_crypto_currency_selection)
    public void onCryptoCurrencySelectionClicked() {
        CryptoCurrencySettingsActivity.start(getActivity());
    }

    @OnClick(R.id.confirm_button)
    public void onConfirmButtonClicked() {

        // When isAnyEnabled() is false, the dialog pointing to the alert settings is shown and
        // nothing is sent to the server.
        if(alertsSettingsManager.isAnyEnabled() == false) {
            showInfoDialog();
        } else {
            confirm();
        }
    }

    /**
     * OK opens AlertsSettingsActivity; Cancel only closes the dialog.
     */
    private void showInfoDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.menu_settings)
                .setMessage(getString(R.string.alerts_dialog_enable_alert_method))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertsSettingsActivity.start(getActivity());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                })
                .create().show();
    }

    /**
     * Relies on publishedAlerts having been set; it decides between removing the existing alert
     * and creating one from the picker values.
     */
    private void confirm() {

        // Progress stays on until forceRefresh runs on success, or until ShowContentOnError brings
        // the content back on failure.
        showProgress();

        // The choice between remove and create follows the published alert, not the current picker
        // positions.
        RemoteAlertService.Alert remoteAlert = publishedAlerts.getAlertForSelectedCurrency();
        if (remoteAlert != null) {
            remoteAlertService.removeAlert(remoteAlert).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            Toast.makeText(getActivity(), getString(R.string.alert_removed_message), Toast.LENGTH_SHORT).show();
                            forceRefresh();
                        }
                    }, new ShowContentOnError());
        } else {
            //create alert
            final BigDecimal high = new BigDecimal(highPicker.getValue()).add(new BigDecimal(highPickerDecimal.getValue() * 5).divide(new BigDecimal(100)));
            // Picker 412 with decimal index 7 gives 7 × 5 = 35, and 35 / 100 = 0.35, so the limit
            // is 412.35. Dividing by 100 always terminates, so divide without a MathContext cannot
            // throw here.
            final BigDecimal low = new BigDecimal(lowPicker.getValue()).add(new BigDecimal(lowPickerDecimal.getValue() * 5).divide(new BigDecimal(100)));
            final RemoteAlertService.Alert newAlert = new RemoteAlertService.Alert(high, low, publishedAlerts.currencyContent.crypto, publishedAlerts.currencyContent.home);

            remoteAlertService.createAlert(newAlert).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RemoteAlertService.CreateAlertResult>() {
                        @Override
                        public void call(RemoteAlertService.CreateAlertResult createAlertResult) {

                            Toast.makeText(getActivity(), R.string.alert_set_message, Toast.LENGTH_SHORT).show();
                            forceRefresh();
                        }
                    }, new ShowContentOnError());

        }

    }

    /**
     * Removes the cached list under ALERTS_LIST_CACHE_KEY before calling refresh(), so the cache
     * no longer holds the list from before the change.
     */
    private void forceRefresh() {
        showProgress();
        cache.removeFromCache(ALERTS_LIST_CACHE_KEY);
        refresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the cached alert list so it does not outlive this fragment.
        cache.removeFromCache(ALERTS_LIST_CACHE_KEY);
    }

    private Observable<AlertsWithSelectedCurrencies.CurrencyContent> observeCurrency() {

        // The fiat stream comes first and the crypto stream second, which matches call(home,
        // crypto).
        return Observable.combineLatest(fiatCurrencyProvider.observeCurrency(), cryptoCurrencyProvider.observeCurrency(), new Func2<Currency, Currency, AlertsWithSelectedCurrencies.CurrencyContent>() {
            @Override
            public AlertsWithSelectedCurrencies.CurrencyContent call(Currency home, Currency crypto) {
                return new AlertsWithSelectedCurrencies.CurrencyContent(home, crypto);
            }
        });
    }

    /**
     * Receives each combination on the main thread, because onSubscribe observes on the main
     * thread, and forwards it to publishResult.
     */
    private class Publish implements rx.util.functions.Action1<AlertsWithSelectedCurrencies> {
        @Override
        public void call(AlertsWithSelectedCurrencies alert) {
            publishResult(alert);
        }
    }

    /**
     * Makes a new object for each list or currency change, so publishResult's reference check lets
     * that change redraw the screen.
     */
    private static class ConvertToContent implements Func2<RemoteAlertService.AlertList, AlertsWithSelectedCurrencies.CurrencyContent, AlertsWithSelectedCurrencies> {
        @Override
        public AlertsWithSelectedCurrencies call(RemoteAlertService.AlertList alerts, AlertsWithSelectedCurrencies.CurrencyContent currencyContent) {
            return new AlertsWithSelectedCurrencies(currencyContent, alerts);
        }
    }

    /**
     * A refused set or remove shows the content again behind the error's message, as confirm has
     * shown the progress.
     */
    private class ShowContentOnError implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            showContent();
            getErrorHandler().call(throwable);
        }
    }
}
