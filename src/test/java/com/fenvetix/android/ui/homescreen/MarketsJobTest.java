/*
 * Tests the world markets screens, both from the login screen and from the home screen, and the
 * news pages, against the server that AppDriver starts. Each test first gets a fresh server in
 * startServer. Some tests then change that server while they run: setDown makes its requests fail,
 * setRate moves a price and expireDataTokens refuses data requests. Results load asynchronously,
 * so each check waits through AppDriver.waitFor until the list, a text or the refresh spinner
 * reaches the state it needs; refresh, choose and the text helpers are shared by all six tests.
 */
package com.fenvetix.android.ui.homescreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.login.LoginActivity;
import com.fenvetix.android.ui.login.MarketsNotLoggedInActivity;
import com.fenvetix.android.ui.register.ConfirmRegistrationActivity;
import com.fenvetix.android.ui.register.CreateAccountActivity;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.LanguagePreferences;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import me.relex.circleindicator.CircleIndicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The markets jobs: world markets before and after logging in, and the news pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketsJobTest {

    /**
     * Reassigned before each test, so a server that one test changed never carries over to the
     * next.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppDriver.server();
    }

    /**
     * From the login screen: the tickers of the three markets for BTC/USD, the volume, the news
     * teaser and the login box; register and confirm open their screens, login goes back.
     */
    @Test
    public void marketsLoggedOut() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_markets_button).performClick();
        MarketsNotLoggedInActivity markets = AppDriver.next(login, MarketsNotLoggedInActivity.class);
        // ANX is the market selected when the list first shows.
        waitForMarkets(markets, "ANX");
        waitForText(markets, R.id.txt_news, "Dogecoin withdrawals are back");

        // Three markets, one row each, all for BTC/USD.
        assertEquals(3, list(markets).getCount());
        assertEquals("251.61290", text(markets, R.id.markets_last_price));
        assertEquals("413", text(markets, R.id.markets_volume));
        assertEquals(View.VISIBLE, markets.findViewById(R.id.volumeRow).getVisibility());
        assertEquals("Bitcoin", text(markets, R.id.markets_crypto_button));
        assertEquals("US Dollar", text(markets, R.id.markets_fiat_button));
        assertEquals(View.VISIBLE, markets.findViewById(R.id.login_wrapper).getVisibility());
        assertEquals(View.GONE, markets.findViewById(R.id.market_funds_box).getVisibility());
        ListView rows = (ListView) markets.findViewById(android.R.id.list);
        // Tapping the second row selects BITSTAMP and shows its price instead of ANX's.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals("BITSTAMP", text(markets, R.id.markets_name));
        assertEquals("250.60645", text(markets, R.id.markets_last_price));

        // A refresh that fails while the server is down leaves the markets; the next one, with
        // the server back, shows the moved price.
        server.setDown(true);
        // refresh returns once the spinner is gone, so it ends whether the request fails or
        // succeeds.
        refresh(markets);
        server.setDown(false);
        // After the new BTC rate, the price shown for the selected market must change to the new
        // value.
        server.setRate("BTC", "1937.5");
        refresh(markets);
        waitForText(markets, R.id.markets_last_price, "249.00000");

        markets.findViewById(R.id.register_button).performClick();
        // The register button opens a dialog with two choices; each choice starts its own screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_register_new).performClick();
        AppDriver.next(markets, CreateAccountActivity.class);
        markets.findViewById(R.id.register_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppDriver.next(markets, ConfirmRegistrationActivity.class);

        markets.findViewById(R.id.login_button).performClick();
        // Login goes back by finishing the markets screen.
        assertTrue(markets.isFinishing());
    }

    /**
     * From the home screen's globe: the same markets with Alice's balances; choosing EUR and then
     * LTC asks for the new pairs (an alt coin is priced in the default crypto).
     */
    @Test
    public void marketsLoggedIn() {
        MainActivity main = AppDriver.logInAsAlice();
        // Logged in, the home screen shows the market action that opens the markets.
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_action_market).isVisible());
        shadowOf(main).clickMenuItem(R.id.menu_action_market);
        MarketsHomeActivity markets = AppDriver.next(main, MarketsHomeActivity.class);
        waitForMarkets(markets, "ANX");
        waitForText(markets, R.id.markets_balance_fiat, "1,200.50");
        assertEquals("251.61290", text(markets, R.id.markets_last_price));
        assertEquals(View.VISIBLE, markets.findViewById(R.id.market_funds_box).getVisibility());
        assertEquals(View.GONE, markets.findViewById(R.id.login_wrapper).getVisibility());

        markets.findViewById(R.id.markets_fiat_button).performClick();
        // choose taps Euro and checks that the settings screen finishes, so the markets load the
        // BTC/EUR pair.
        choose(AppDriver.next(markets, BaseCurrencySettingsActivity.class), "Euro");
        waitForText(markets, R.id.markets_last_price, "226.74419");
        waitForText(markets, R.id.markets_balance_fiat_currency, "Euro");

        markets.findViewById(R.id.markets_crypto_button).performClick();
        choose(AppDriver.next(markets, CryptoCurrencySettingsActivity.class), "LTC");
        // LTC is an alt coin, so it is priced in Bitcoin, and the fiat button then shows Bitcoin.
        waitForText(markets, R.id.markets_last_price, "0.01564");
        waitForText(markets, R.id.markets_balance_crypto_currency, "LTC");
        assertEquals("Bitcoin", text(markets, R.id.markets_fiat_button));
    }

    /**
     * The teaser opens the news as pages, one per announcement, with one indicator dot each;
     * swiping shows the next announcement.
     */
    @Test
    public void news() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_markets_button).performClick();
        MarketsNotLoggedInActivity markets = AppDriver.next(login, MarketsNotLoggedInActivity.class);
        waitForText(markets, R.id.txt_news, "Dogecoin withdrawals are back");

        markets.findViewById(R.id.news_wrapper).performClick();
        NewsActivity news = AppDriver.next(markets, NewsActivity.class);
        ViewPager pager = (ViewPager) news.findViewById(R.id.pager);
        // Two announcements give two pages and two indicator dots.
        assertEquals(2, pager.getAdapter().getCount());
        CircleIndicator indicator = (CircleIndicator) news.findViewById(R.id.indicator);
        assertEquals(2, indicator.getChildCount());
        assertEquals("Dogecoin withdrawals are back", pageText(pager, R.id.txt_headline));

        pager.beginFakeDrag();
        // Dragging left by 60% of the width passes the halfway point, so the pager settles on the
        // next page.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Runs the main looper for one second so that the settling scroll and the indicator
        // animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("New debit card designs", pageText(pager, R.id.txt_headline));
        // The dot of the shown page is scaled up to 1.8 and the other dot stays at 1.0.
        assertEquals(1.8f, indicator.getChildAt(1).getScaleX(), 0.01f);
        assertEquals(1.0f, indicator.getChildAt(0).getScaleX(), 0.01f);
    }

    /**
     * When the first request fails (the server is down) before any markets arrive, the screen
     * says that no market data is available; with the server back, a refresh brings them.
     */
    @Test
    public void failedFirstRequestShowsNoMarkets() {
        MainActivity main = AppDriver.logInAsAlice();
        // The server goes down before the markets screen opens, so its first request fails.
        server.setDown(true);
        shadowOf(main).clickMenuItem(R.id.menu_action_market);
        MarketsHomeActivity markets = AppDriver.next(main, MarketsHomeActivity.class);
        // The fiat button text shows that the screen is set up, even though no market arrived.
        waitForText(markets, R.id.markets_fiat_button, "US Dollar");
        assertEquals(0, list(markets).getCount());
        assertEquals(markets.getString(R.string.market_data_not_available), text(markets, android.R.id.empty));

        server.setDown(false);
        refresh(markets);
        waitForMarkets(markets, "ANX");
    }

    /**
     * A balance the data feed refuses (the data token has run out) leaves the last markets on
     * screen.
     */
    @Test
    public void refusedBalanceKeepsTheLastMarkets() {
        MainActivity main = AppDriver.logInAsAlice();
        shadowOf(main).clickMenuItem(R.id.menu_action_market);
        MarketsHomeActivity markets = AppDriver.next(main, MarketsHomeActivity.class);
        waitForText(markets, R.id.markets_balance_fiat, "1,200.50");

        // From here on the data feed refuses requests, so changing the fiat currency gets no new
        // markets.
        server.expireDataTokens();
        markets.findViewById(R.id.markets_fiat_button).performClick();
        choose(AppDriver.next(markets, BaseCurrencySettingsActivity.class), "Euro");
        // No view shows the refusal, so the test waits a fixed 1.5 seconds before checking that
        // the old markets are still on screen.
        final long refused = System.currentTimeMillis() + 1500;
        AppDriver.waitFor("the data feed to refuse", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > refused;
            }
        });
        // The BTC/USD price and the three markets from before the change stay on screen.
        assertEquals("251.61290", text(markets, R.id.markets_last_price));
        assertEquals(3, list(markets).getCount());
    }

    /**
     * The news are asked for in the language the user chose, not the brand's default.
     */
    @Test
    public void newsInTheChosenLanguage() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        // The language is saved before the markets open, so their news request uses it.
        new LanguagePreferences(PreferenceManager.getDefaultSharedPreferences(login))
                .saveLanguage(LanguagePreferences.Language.ZH_CK);
        login.findViewById(R.id.login_markets_button).performClick();
        MarketsNotLoggedInActivity markets = AppDriver.next(login, MarketsNotLoggedInActivity.class);
        waitForText(markets, R.id.txt_news, "\u72d7\u72d7\u5e63\u63d0\u6b3e\u5df2\u6062\u5fa9");

        markets.findViewById(R.id.news_wrapper).performClick();
        NewsActivity news = AppDriver.next(markets, NewsActivity.class);
        // The news in the chosen language has only one announcement, so the pager has one page.
        assertEquals(1, ((ViewPager) news.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** Taps the refresh action and runs the main looper until its spinner is gone again. */
    private static void refresh(Activity markets) {
        // The item is looked up before the tap, so its action view can be checked against the same
        // object while the spinner shows.
        final MenuItem item = shadowOf(markets).getOptionsMenu().findItem(R.id.menu_item_refresh);
        shadowOf(markets).clickMenuItem(R.id.menu_item_refresh);
        // While the refresh runs, the item shows a spinner as its action view; the wait ends when
        // it is removed.
        assertNotNull(item.getActionView());
        AppDriver.waitFor("the refresh to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return item.getActionView() == null;
            }
        });
    }

    private static String pageText(ViewPager pager, int id) {
        NewsAdapter adapter = (NewsAdapter) pager.getAdapter();
        // Asks the news adapter for the fragment of the current page and reads the text view with
        // the given id from that fragment's view.
        return ((TextView) ((android.support.v4.app.Fragment) adapter.instantiateItem(pager, pager.getCurrentItem()))
                .getView().findViewById(id)).getText().toString();
    }

    /** Taps the row of this currency on a currency settings screen. */
    private static void choose(Activity settings, String name) {
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        // Compares each item's name with the name asked for, and taps the first row that matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Currency) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                assertTrue(settings.isFinishing());
                return;
            }
        }
        // Reached only when no item on the settings screen has this name.
        throw new AssertionError("no currency " + name);
    }

    private static ListAdapter list(Activity markets) {
        // Null until the screen sets its adapter, so callers check for null first.
        return ((ListView) markets.findViewById(android.R.id.list)).getAdapter();
    }

    private static void waitForMarkets(final Activity markets, String selected) {
        AppDriver.waitFor("the markets", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until at least one market row is in the list, then until the selected
                // market's name shows.
                return list(markets) != null && list(markets).getCount() > 0;
            }
        });
        waitForText(markets, R.id.markets_name, selected);
    }

    private static void waitForText(final Activity activity, final int id, final String expected) {
        AppDriver.waitFor(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the view's text equals the expected string exactly, so formatting
                // such as separators and decimals must also match.
                return expected.equals(text(activity, id));
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
