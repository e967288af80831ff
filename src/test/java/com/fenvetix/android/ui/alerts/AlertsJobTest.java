/*
 * Tests the price alert screen and the RemoteAlertService it holds, under Robolectric, against the
 * server AppDriver starts in @Before. Both tests reach the screen through openAlerts, which logs
 * in, picks the price alert entry and waits until the confirm button reads Set alert. That one
 * button both sets and removes an alert: its label flips between Set alert and Remove alert, and
 * waitForButton is how each step knows the server round trip ended. Service calls return rx
 * Observables, which first blocks on, and assertRefused turns a refusal into a check on its
 * message resource id.
 */
package com.fenvetix.android.ui.alerts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.server.alert.RemoteAlertService;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.settings.AlertsSettingsActivity;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertsJobTest {

    /**
     * Every alert built here converts from BTC; only the target currency changes.
     */
    private static final Currency BTC = SupportedCurrencies.BTC.get();

    @Before
    public void startServer() {
        AppDriver.server();
    }

    /**
     * Alice opens the price alerts; her seeded lone rising alert is no pair, so BTC/USD has none.
     * Set sends her to the alert settings first; with e-mail on (kept when the settings open
     * again) she sets an alert with the pickers, the screen reloads it from the server, and she
     * removes it.
     */
    @Test
    public void setAndRemoveAnAlert() {
        MainActivity main = openAlerts();
        // Once the screen has loaded, the ticker must read 251.61.
        assertEquals("251.61", text(main, R.id.alert_ticker));

        main.findViewById(R.id.confirm_button).performClick();
        // The first Set opens a dialog whose positive button leads on to the alert settings,
        // picked up as the next started activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertsSettingsActivity settings = AppDriver.next(main, AlertsSettingsActivity.class);
        ((CompoundButton) settings.findViewById(R.id.alerts_by_email)).setChecked(true);
        settings.finish();
        // A new settings instance reads the switch state again, so a checked switch here means the
        // choice outlived the finished one.
        settings = AppDriver.launch(AlertsSettingsActivity.class, new Intent());
        assertTrue(((CompoundButton) settings.findViewById(R.id.alerts_by_email)).isChecked());

        // The high limit is set as integer 320 plus decimal picker 2, and the low limit as 230.
        // After the round trip all three pickers must hold these values again.
        picker(main, R.id.alert_high_value).setValue(320);
        picker(main, R.id.alert_high_value_decimal).setValue(2);
        picker(main, R.id.alert_low_value).setValue(230);
        main.findViewById(R.id.confirm_button).performClick();
        // The flip to Remove alert marks the end of the set request, so the toast is checked only
        // after it.
        waitForButton(main, "Remove alert");
        assertEquals("The alert is set.", ShadowToast.getTextOfLatestToast());
        assertEquals(320, picker(main, R.id.alert_high_value).getValue());
        assertEquals(2, picker(main, R.id.alert_high_value_decimal).getValue());
        assertEquals(230, picker(main, R.id.alert_low_value).getValue());

        // Same button, now removing, and its label flips back to Set alert.
        main.findViewById(R.id.confirm_button).performClick();
        waitForButton(main, "Set alert");
        assertEquals("The alert is removed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The alert service the screen uses, against the server: a pair lists as one alert with the
     * highest rising and lowest falling limit of its pair (here the seeded 300), a lone limit is no
     * alert, and the server's refusals come back as their messages, on the screen too.
     */
    @Test
    public void alertListPairsAndServerRefusals() {
        MainActivity main = openAlerts();
        // The fragment is found by its tag ALERTS and its remoteAlertService field is used
        // directly, so these calls go through the screen's own service.
        RemoteAlertService service = ((AlertsFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ALERTS")).remoteAlertService;
        Currency usd = SupportedCurrencies.USD.get();
        Currency eur = SupportedCurrencies.EUR.get();

        // Traced: the new rising 280 is below the existing 300, so the listed alert keeps 300,
        // while the falling limit 200 comes from this call.
        first(service.createAlert(new RemoteAlertService.Alert(new BigDecimal("280"), new BigDecimal("200"), BTC, usd)));
        RemoteAlertService.AlertList alerts = first(service.getAlertList());
        assertEquals(1, alerts.size());
        RemoteAlertService.Alert alert = alerts.get(0);
        assertEquals(new BigDecimal("300"), alert.risingLimit);
        assertEquals(new BigDecimal("200"), alert.fallingLimit);

        // BTC/EUR is accepted alongside BTC/USD; a further alert, BTC/HKD, is refused with the
        // too-many-active-alerts message.
        first(service.createAlert(new RemoteAlertService.Alert(new BigDecimal("260"), new BigDecimal("190"), BTC, eur)));
        assertRefused(R.string.error_too_many_active_alerts,
                service.createAlert(new RemoteAlertService.Alert(new BigDecimal("2100"), new BigDecimal("1800"), BTC,
                        SupportedCurrencies.HKD.get())));
        // The screen's own set is refused too, and its pickers show again behind the message.
        ((CompoundButton) AppDriver.launch(AlertsSettingsActivity.class, new Intent())
                .findViewById(R.id.alerts_by_email)).setChecked(true);
        // With e-mail alerts on, the screen's own set reaches the server and fails with the same
        // message, shown in an alert.
        main.findViewById(R.id.confirm_button).performClick();
        AppDriver.waitForAlert(main.getString(R.string.error_too_many_active_alerts));
        assertTrue(picker(main, R.id.alert_high_value).isShown());

        // removeAlert emits true. Afterwards only the EUR alert lists, and removing the USD alert
        // again is refused as not found.
        assertTrue(first(service.removeAlert(alert)));
        alerts = first(service.getAlertList());
        assertEquals(1, alerts.size());
        assertEquals(eur, alerts.get(0).to);
        assertRefused(R.string.error_alert_not_found, service.removeAlert(alert));
    }

    private static MainActivity openAlerts() {
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_price_alert);
        waitForButton(main, "Set alert");
        return main;
    }

    /**
     * Blocks until the first emitted item. An error the observable emits is thrown from here
     * instead, which assertRefused depends on.
     */
    private static <T> T first(Observable<T> observable) {
        return observable.toBlockingObservable().first();
    }

    private static void assertRefused(int message, Observable<?> call) {
        try {
            first(call);
            // fail throws AssertionError, which the MessageException catch does not take, so a
            // call the server accepts still fails the test.
            fail("the server took it");
        } catch (MessageException e) {
            // The resource id is compared rather than the text.
            assertEquals(message, e.getMessageResourceId());
        }
    }

    private static void waitForButton(final MainActivity main, final String label) {
        AppDriver.waitFor("the button to read " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView button = (TextView) main.findViewById(R.id.confirm_button);
                // The button may be absent or hidden while the screen loads, so all three
                // conditions must hold before its label counts.
                return button != null && button.isShown() && label.equals(button.getText().toString());
            }
        });
    }

    private static NumberPicker picker(MainActivity main, int id) {
        return (NumberPicker) main.findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
