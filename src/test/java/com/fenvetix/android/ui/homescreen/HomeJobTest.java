package com.fenvetix.android.ui.homescreen;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.alerts.AlertsFragment;
import com.fenvetix.android.ui.buysellcurrency.BuySellCurrencyActivity;
import com.fenvetix.android.ui.login.LoginActivity;
import com.fenvetix.android.ui.transactions.ReceiveMoneyActivity;
import com.fenvetix.android.ui.transactions.SendMoneyActivity;
import com.fenvetix.android.ui.wallets.WalletsActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * As on a fresh install, only the app's own currencies are known until the server's settings
     * come; the registry is static, so a test run earlier in this JVM may have filled it.
     */
    @Before
    public void freshInstall() {
        // Clears whatever currencies an earlier test's server settings registered. The empty
        // currency map leaves only the ones built into the app.
        SupportedCurrencies.updateSettings(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{currencyStatic: {currencies: {}}}", CurrencyStaticResponse.class), false);
    }

    /**
     * Alice's home screen after logging in: the BTC/USD ticker, her BTC wallet and the total of
     * all six wallets in US dollars, LTC and DOGE (currencies the server's settings bring)
     * included: (2.5*1950 + 40*30.5 + 15000*0.0012 + 1200.5*7.75 + 8000 + 300*8.6) / 7.75.
     */
    @Test
    public void homeShowsTickerWalletAndTotalFromTheFeed() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();

        // The numerator adds up to 25,996.875, and 25,996.875 / 7.75 = 3,354.4355, shown to two
        // places.
        AppDriver.waitForText(main, R.id.account_total_view, "3,354.44");
        // 1950 / 7.75 = 251.6129. High and low are 1989 and 1911 over the same 7.75, that is 2%
        // either side.
        AppDriver.waitForText(main, R.id.ticker_value_view, "251.6129");
        AppDriver.waitForText(main, R.id.ticker_currency_view, "US Dollar");
        AppDriver.waitForText(main, R.id.ticker_real_high_view, "256.6452");
        AppDriver.waitForText(main, R.id.ticker_real_low_view, "246.5806");
        AppDriver.waitForText(main, R.id.wallet_value_view, "2.50000000");
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");
        AppDriver.waitForText(main, R.id.account_total_currency_view, "US Dollar");
    }

    /**
     * Send, Receive, Buy and Sell start their screens (buy and sell for the shown pair), the
     * wallet and the total open the wallets to pick from, and the ticker shows the alerts.
     */
    @Test
    public void buttonsAndPanelsOpenTheirScreens() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");

        main.findViewById(R.id.send_button).performClick();
        // Each click is checked against the next started intent before the next click, so an
        // intent cannot be matched to the wrong button.
        assertEquals(SendMoneyActivity.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.receive_button).performClick();
        assertEquals(ReceiveMoneyActivity.class.getName(), started(main).getComponent().getClassName());
        for (String action : new String[] {"BUY", "SELL"}) {
            main.findViewById(action.equals("BUY") ? R.id.buy_button : R.id.sell_button).performClick();
            Intent trade = started(main);
            assertEquals(BuySellCurrencyActivity.class.getName(), trade.getComponent().getClassName());
            assertEquals(action, trade.getStringExtra("ACTION_PARA"));
            // Buy and Sell carry the pair the home screen shows, BTC against USD.
            assertEquals(SupportedCurrencies.BTC.get(), trade.getParcelableExtra("CRYPTO_CURRENCY"));
            assertEquals(SupportedCurrencies.USD.get(), trade.getParcelableExtra("FIAT_CURRENCY"));
        }
        for (int panel : new int[] {R.id.wallet_container, R.id.account_total_container}) {
            main.findViewById(panel).performClick();
            Intent pick = started(main);
            assertEquals(WalletsActivity.class.getName(), pick.getComponent().getClassName());
            // Both panels open the wallets for picking, not just for viewing.
            assertTrue(pick.getBooleanExtra(WalletsActivity.ARG_TO_PICK, false));
        }

        main.findViewById(R.id.ticker_container).performClick();
        // The alerts fragment is swapped in by a posted task, so the looper must run before the
        // container is checked.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlertsFragment);
    }

    /**
     * Home is a pager of the home screen and the markets: it opens on the page last left, also
     * when the app starts again, and on the home page after logging out and in. Its World markets
     * action leaves with it.
     */
    @Test
    public void homeOpensOnTheLastVisitedPage() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(main.getString(R.string.title_home), main.getTitle().toString());
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_help);
        MenuItem market = shadowOf(main).getOptionsMenu().findItem(R.id.menu_action_market);
        // Away from home, the market action may be missing from the menu or only hidden; either
        // passes.
        assertTrue(market == null || !market.isVisible());
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_home);
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_action_market).isVisible());
        // Looked up again after returning home, because the earlier reference may not be the pager
        // now on screen.
        pager = (ViewPager) main.findViewById(R.id.pager);

        pager.setCurrentItem(1);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(main.getString(R.string.world_markets), main.getTitle().toString());
        AppDriver.close(main);
        ((AnxApp) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity again = AppDriver.launch(MainActivity.class, new Intent());
        // The page last left outlives the restart.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());

        AppDriver.chooseMenuEntry(again, R.string.menu_entry_logout);
        AppDriver.next(again, LoginActivity.class);
        AppDriver.close(again);
        MainActivity back = AppDriver.logInAsAlice();
        // After logging out and in, the pager is back on the home page, not the markets page left
        // before.
        assertEquals(0, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
    }

    private static Intent started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }
}
