/*
 * Robolectric tests of the wallets list as it appears in the main activity's account summary and
 * in WalletsActivity. Each test logs a user in, brings up the list and waits until its rows equal
 * the expected strings. The first three rows are headers: "Total", the US dollar total and "Funds
 * available". After them comes one row per wallet with its amount and US dollar value, and crypto
 * rows end in "QR". The shared waitForRows helper polls the list through AppDriver and, when it
 * gives up, reports both the expected rows and the rows on screen.
 */
package com.fenvetix.android.ui.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletsJobTest {

    /**
     * Alice's account summary: the total in US dollars, then her six wallets, crypto first, each
     * with its value in US dollars.
     */
    @Test
    public void accountSummaryListsTheWalletsWithFiatValuesAndTotal() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_account_summary);

        // The total is checked as its own string rather than summed from the rows: the six shown
        // dollar values add up to 3,354.43.
        waitForRows(main, "Total", "US Dollar 3,354.44", "Funds available",
                "Bitcoin 2.50000000 US Dollar 629.03 QR",
                "DOGE 15,000.00000000 US Dollar 2.32 QR",
                "LTC 40.00000000 US Dollar 157.42 QR",
                "Euro 300.00 US Dollar 332.90",
                "Hong Kong Dollar 8,000.00 US Dollar 1,032.26",
                "US Dollar 1,200.50 US Dollar 1,200.50");

        // An update notice that names no path changes nothing.
        main.sendBroadcast(new Intent("UPDATE_FIREBASE_VIEW"));
        // Idling the main looper delivers the broadcast, and anything it posts, before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picked from the home screen's wallet panel, LTC becomes the wallet and ticker home shows. */
    @Test
    public void pickingAWalletMakesItTheHomeCurrency() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        // Waiting for Bitcoin as the home currency makes sure the home screen has loaded before
        // the wallet panel is clicked.
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");

        main.findViewById(R.id.wallet_container).performClick();
        WalletsActivity wallets = AppDriver.next(main, WalletsActivity.class);
        ListView list = waitForRows(wallets, "Total", "US Dollar 3,354.44", "Funds available",
                "Bitcoin 2.50000000 US Dollar 629.03 QR",
                "DOGE 15,000.00000000 US Dollar 2.32 QR",
                "LTC 40.00000000 US Dollar 157.42 QR",
                "Euro 300.00 US Dollar 332.90",
                "Hong Kong Dollar 8,000.00 US Dollar 1,032.26",
                "US Dollar 1,200.50 US Dollar 1,200.50");
        // Position 5 is the LTC row: positions 0 to 2 are the three header rows, then Bitcoin is 3
        // and DOGE is 4. The row id passed is also 5.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        // Picking a row closes the wallets screen, so the choice shows on the main activity that
        // is still open.
        assertTrue(wallets.isFinishing());

        AppDriver.waitForText(main, R.id.wallet_value_view, "40.00000000");
        AppDriver.waitForText(main, R.id.wallet_currency_view, "LTC");
        // The ticker value is the wallet's dollar value per coin: 157.42 / 40 = 3.9355.
        AppDriver.waitForText(main, R.id.ticker_value_view, "3.9355");
    }

    /** Bob's empty LTC wallet is left out of his summary. */
    @Test
    public void emptyWalletsAreLeftOut() {
        AppDriver.server();
        // Bob logs in through the same driver steps as Alice, but with his own credentials.
        MainActivity main = AppDriver.logIn("bob@example.com", "bob-pass-2", "246810");
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_account_summary);

        // Only Bob's two non-empty wallets appear, and the total is their sum: 188.71 + 50.00 =
        // 238.71.
        waitForRows(main, "Total", "US Dollar 238.71", "Funds available",
                "Bitcoin 0.75000000 US Dollar 188.71 QR",
                "US Dollar 50.00 US Dollar 50.00");
    }

    /**
     * Returns the list once it matches, so a caller can go on to click its rows.
     */
    private static ListView waitForRows(Activity activity, String... rows) {
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        final List<String> expected = Arrays.asList(rows);
        try {
            AppDriver.waitFor("the wallets", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The adapter is checked first, because the list has none until its data
                    // arrives.
                    return list.getAdapter() != null && expected.equals(AppDriver.rows(list));
                }
            });
        } catch (AssertionError e) {
            // Replaces the timeout error with one that shows both row lists, which makes a failing
            // match readable.
            throw new AssertionError("expected " + expected + ", the screen showed " + AppDriver.rows(list));
        }
        return list;
    }
}
