package com.fenvetix.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.homescreen.MarketsHomeActivity;
import com.fenvetix.android.ui.view.adapters.DoubleText;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrencySettingsJobTest {

    /**
     * Held so tests can change exchange rates while screens are open.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppDriver.server();
    }

    /**
     * Alice switches the home screen's fiat to Euro from the ticker's currency, sees the markets
     * in it (the ticker follows the euro, not the dollar), and switches the crypto to
     * LTC from the markets' crypto button: both screens follow.
     */
    @Test
    public void switchTheCurrentCurrencies() {
        final MainActivity main = AppDriver.logInAsAlice();
        waitForText(main, R.id.ticker_currency_view, "US Dollar");
        // The value is read only after the currency label shows US Dollar, so the number belongs
        // to the dollar pair.
        assertEquals("251.6129", text(main, R.id.ticker_value_view));

        main.findViewById(R.id.ticker_currency_view).performClick();
        pick(AppDriver.next(main, BaseCurrencySettingsActivity.class), "Euro");
        waitForText(main, R.id.ticker_currency_view, "Euro");
        // The ticker value changes with the chosen fiat alone, with no change on the server.
        assertEquals("226.7442", text(main, R.id.ticker_value_view));
        waitForText(main, R.id.account_total_currency_view, "Euro");
        // The ticker follows a move of the euro, and keeps to the euro pair when the dollar moves.
        server.setRate("EUR", "8.7");
        // Waiting for a new value shows the ticker reacts to a euro rate pushed while the screen
        // is open.
        waitForText(main, R.id.ticker_value_view, "224.1379");
        server.setRate("USD", "7.8");
        // The condition depends only on the clock: it lets about two seconds pass, so any late
        // update from the dollar move would have landed before the value is checked.
        final long settled = System.currentTimeMillis() + 2000;
        AppDriver.waitFor("the feed to settle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settled;
            }
        });
        assertEquals("224.1379", text(main, R.id.ticker_value_view));

        shadowOf(main).clickMenuItem(R.id.menu_action_market);
        MarketsHomeActivity markets = AppDriver.next(main, MarketsHomeActivity.class);
        // The markets screen picks up the fiat chosen on the home screen, while its crypto stays
        // at Bitcoin.
        waitForText(markets, R.id.markets_fiat_button, "Euro");
        assertEquals("Bitcoin", text(markets, R.id.markets_crypto_button));

        markets.findViewById(R.id.markets_crypto_button).performClick();
        pick(AppDriver.next(markets, CryptoCurrencySettingsActivity.class), "LTC");
        waitForText(markets, R.id.markets_crypto_button, "LTC");
        // Changing the crypto on the markets screen also updates the main screen behind it.
        waitForText(main, R.id.wallet_currency_view, "LTC");
        assertEquals("40.00000000", text(main, R.id.wallet_value_view));
    }

    /**
     * Alice turns SMS alerts on from the settings, whose row follows when she is back; she stores
     * Hong Kong Dollar and DOGE as her defaults; after the app starts again, the home screen opens
     * in them.
     */
    @Test
    public void storedDefaultsHoldAfterARestart() {
        final MainActivity main = AppDriver.logInAsAlice();
        waitForText(main, R.id.wallet_currency_view, "Bitcoin");
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_options);
        // Row 1 of the settings list holds the default pair and row 2 the SMS alert state, each as
        // its text2.
        waitForRow(main, 1, "US Dollar / Bitcoin");
        waitForRow(main, 2, main.getString(R.string.off));
        clickRow(main, 2);
        AlertsSettingsActivity alerts = AppDriver.next(main, AlertsSettingsActivity.class);
        ((CompoundButton) alerts.findViewById(R.id.alerts_by_sms)).setChecked(true);
        // Finishing the alerts screen and bringing the main screen back lets the settings row
        // refresh with the new state.
        alerts.finish();
        AppDriver.comeBack(main);
        waitForRow(main, 2, main.getString(R.string.on));
        clickRow(main, 1);
        final CurrencySettingsActivity defaults = AppDriver.next(main, CurrencySettingsActivity.class);
        // Row 0 of the defaults list is the fiat and row 1 the crypto.
        waitForRow(defaults, 0, "US Dollar");

        clickRow(defaults, 0);
        pick(AppDriver.next(defaults, BaseCurrencySettingsActivity.class), "Hong Kong Dollar");
        clickRow(defaults, 1);
        pick(AppDriver.next(defaults, CryptoCurrencySettingsActivity.class), "DOGE");
        waitForRow(defaults, 0, "Hong Kong Dollar");
        waitForRow(defaults, 1, "DOGE");

        ((AnxApp) RuntimeEnvironment.getApplication()).onCreate();
        // The application was created again just above, so only what was stored carries into this
        // new main screen.
        MainActivity again = AppDriver.launch(MainActivity.class, new Intent());
        waitForText(again, R.id.ticker_currency_view, "Hong Kong Dollar");
        waitForText(again, R.id.wallet_currency_view, "DOGE");
    }

    /**
     * The currency settings cached at an earlier start listed the Pound too; once the server's
     * present settings are in, Alice's fiat picker offers only the currencies these list.
     */
    @Test
    public void pickerOffersTheCurrenciesTheServerListsNow() {
        // Seeds the cached currency settings with a displayed GBP entry before the application is
        // created again, so the app starts from this cache.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(SupportedCurrencies.SHARE_CURRENCIES, "{\"currencyStatic\":{\"currencies\":{\"GBP\":"
                        + "{\"type\":\"FIAT\",\"engineSettings\":{\"displayEnabled\":true}}}}}").commit();
        ((AnxApp) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity main = AppDriver.logInAsAlice();
        waitForText(main, R.id.ticker_currency_view, "US Dollar");
        main.findViewById(R.id.ticker_currency_view).performClick();
        Activity picker = AppDriver.next(main, BaseCurrencySettingsActivity.class);
        // Exactly these three names, in this order; the cached GBP must be absent once the
        // server's settings are in.
        assertEquals(Arrays.asList("Euro", "Hong Kong Dollar", "US Dollar"),
                AppDriver.rows((ListView) picker.findViewById(android.R.id.list)));
    }

    /** Taps the currency of this name in a picker's list. */
    static void pick(Activity picker, String name) {
        // Items are cast to Currency and matched exactly on getName, so a non-Currency adapter
        // fails the cast.
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Currency) adapter.getItem(i)).getName().equals(name)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // No row's name matched; the error names the currency that was missing.
        throw new AssertionError(name + " is not offered");
    }

    private static void clickRow(Activity activity, int row) {
        // Clicks by position through the shadow list, with no need for the row's view.
        shadowOf((ListView) activity.findViewById(android.R.id.list)).performItemClick(row);
    }

    /** Waits until the settings list's row shows this value. */
    private static void waitForRow(final Activity activity, final int row, final String value) {
        AppDriver.waitFor(value, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list, its adapter and the row may not exist yet while the screen loads, so
                // each is checked before the row's text2 is compared.
                ListView list = (ListView) activity.findViewById(android.R.id.list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > row
                        && value.equals(((DoubleText) list.getAdapter().getItem(row)).text2);
            }
        });
    }

    private static void waitForText(final Activity activity, final int id, final String expected) {
        AppDriver.waitFor(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A missing view counts as not yet shown, so the wait goes on instead of failing.
                TextView view = (TextView) activity.findViewById(id);
                return view != null && expected.equals(view.getText().toString());
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
