/*
 * Runs buy and sell trades under Robolectric, against the server AppDriver starts in @Before. Each
 * test reaches home through homeScreen, which logs in and waits until the BTC wallet reads
 * 2.50000000. From there the buy or sell button opens BuySellCurrencyActivity. A trade goes from
 * amount to quote request, then a wait for a quote with the trade view shown, then confirm, the
 * success dialog and waitForHome for the new balances. The quote countdown advances with the main
 * looper's clock, and waitForQuote compares quote ids to tell a renewed quote from the one before.
 */
package com.fenvetix.android.ui.buysellcurrency;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuySellJobTest {

    @Before
    public void startServer() {
        AppDriver.server();
    }

    /**
     * Buy typed in crypto from the home screen: the quote shows the price and counts down, a fresh
     * quote replaces it when it runs out, the trade moves both balances and home shows them.
     */
    @Test
    public void buyFromHomeScreen() {
        MainActivity main = homeScreen();
        main.findViewById(R.id.buy_button).performClick();
        final BuySellCurrencyActivity screen = AppDriver.next(main, BuySellCurrencyActivity.class);
        assertEquals("Buy Bitcoin", screen.getTitle().toString());

        // A lone decimal point is no amount: it is refused, and no quote is asked for.
        ((TextView) screen.findViewById(R.id.sell_buy_amount_edt)).setText(".");
        screen.findViewById(R.id.quote_price_btn).performClick();
        // The refusal shows as an alert carrying the invalid transaction text.
        AppDriver.waitForAlert(screen.getString(R.string.invalid_transaction_value));
        assertNull(screen.quoteCurrencyResponse);

        ((TextView) screen.findViewById(R.id.sell_buy_amount_edt)).setText("0.01");
        screen.findViewById(R.id.quote_price_btn).performClick();
        waitForQuote(screen, null);
        // 0.01 BTC is quoted at 2.54 USD, and the countdown starts at 29.
        assertEquals("2.54", text(screen, R.id.with_amount_edt));
        assertEquals("29", text(screen, R.id.txt_time_show));
        // Half a second past ten ticks, as a tick may come a few milliseconds late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        // 10.5 seconds of clock take the countdown from 29 to 19.
        assertEquals("19", text(screen, R.id.txt_time_show));

        // The first quote's id is kept so the wait below can require a different one.
        String first = screen.quoteCurrencyResponse.getQuoteResponse().getQuoteId();
        // Another 20 seconds puts the clock 30.5 seconds past the quote, beyond the countdown. A
        // new quote must then replace it, with the countdown back at 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitForQuote(screen, first);
        assertEquals("29", text(screen, R.id.txt_time_show));

        screen.findViewById(R.id.view_quote_process).performClick();
        Dialog done = waitForSuccess();
        assertEquals("Buy Bitcoin: 0.01000000", text(done, R.id.txt_sell));
        assertEquals("Sell US Dollar: 2.54", text(done, R.id.txt_buy));
        // BTC wallet: 2.50000000 + 0.01 = 2.51000000. The USD total must read 3,354.41.
        waitForHome(main, "2.51000000", "3,354.41");
    }

    /**
     * Sell: a trade over the balance is refused with the server's code, shown as its message;
     * an amount typed in fiat is quoted into crypto and sold.
     */
    @Test
    public void sellOverTheBalanceIsRefusedAndAFiatAmountSells() {
        MainActivity main = homeScreen();
        main.findViewById(R.id.sell_button).performClick();
        final BuySellCurrencyActivity screen = AppDriver.next(main, BuySellCurrencyActivity.class);
        assertEquals("Sell Bitcoin", screen.getTitle().toString());

        ((TextView) screen.findViewById(R.id.sell_buy_amount_edt)).setText("3");
        // 3 BTC exceeds the 2.50000000 balance. The quote is still given; the refusal comes only
        // when the trade is processed.
        screen.findViewById(R.id.quote_price_btn).performClick();
        waitForQuote(screen, null);
        screen.findViewById(R.id.view_quote_process).performClick();
        AppDriver.waitForAlert("Your balance is too low for this trade.");

        // Cancel leaves the refused quote before the fiat amount is typed.
        screen.findViewById(R.id.btn_cancel).performClick();
        ((TextView) screen.findViewById(R.id.with_amount_edt)).setText("100");
        screen.findViewById(R.id.quote_price_btn).performClick();
        waitForQuote(screen, null);
        // 100 USD is quoted as 0.40145040 BTC, written back into the crypto field.
        assertEquals("0.40145040", text(screen, R.id.sell_buy_amount_edt));
        screen.findViewById(R.id.view_quote_process).performClick();
        Dialog done = waitForSuccess();
        assertEquals("Sell Bitcoin: 0.40145040", text(done, R.id.txt_sell));
        assertEquals("Buy US Dollar: 100.00", text(done, R.id.txt_buy));
        // 2.50000000 − 0.40145040 = 2.09854960 BTC left.
        waitForHome(main, "2.09854960", "3,353.43");
    }

    /** Closing the screen stops the countdown: nothing re-quotes or shows a dialog for it later. */
    @Test
    public void closingTheScreenStopsTheCountdown() {
        MainActivity main = homeScreen();
        main.findViewById(R.id.buy_button).performClick();
        // Built from the intent main started, so the test holds the controller and can run pause,
        // stop and destroy itself.
        ActivityController<BuySellCurrencyActivity> controller = Robolectric.buildActivity(
                BuySellCurrencyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BuySellCurrencyActivity screen = controller.get();
        ((TextView) screen.findViewById(R.id.sell_buy_amount_edt)).setText("0.01");
        screen.findViewById(R.id.quote_price_btn).performClick();
        waitForQuote(screen, null);

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // Dialogs shown so far are counted. 31 seconds of clock exceed the countdown, so any tick
        // or re-quote still running would add one.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private static MainActivity homeScreen() {
        final MainActivity main = AppDriver.logInAsAlice();
        AppDriver.waitFor("home to show the BTC wallet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2.50000000".equals(text(main, R.id.wallet_value_view));
            }
        });
        return main;
    }

    private static void waitForHome(final MainActivity main, final String wallet, final String total) {
        AppDriver.waitFor("home to show " + wallet + " BTC and " + total + " USD", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wallet.equals(text(main, R.id.wallet_value_view)) && total.equals(text(main, R.id.account_total_view));
            }
        });
    }

    /** Waits for a quote other than {@code old} to be shown, with the trade view up. */
    private static void waitForQuote(final BuySellCurrencyActivity screen, final String old) {
        AppDriver.waitFor("a quote", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With old null the id check always passes, since equals(null) is false, so any
                // first quote counts.
                return screen.quoteCurrencyResponse != null
                        && !screen.quoteCurrencyResponse.getQuoteResponse().getQuoteId().equals(old)
                        && screen.findViewById(R.id.view_quote_process).isShown();
            }
        });
    }

    private static Dialog waitForSuccess() {
        AppDriver.waitFor("the success dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Checking for txt_sell picks the success dialog out from any other dialog shown
                // last.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_sell) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }
}
