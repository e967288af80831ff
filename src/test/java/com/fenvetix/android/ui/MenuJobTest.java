/*
 * Drives the main screen's navigation drawer under Robolectric, after logging in through AppDriver
 * against the server it starts. The choose helper opens the drawer and picks an entry by its
 * label. It then waits until the container holds the expected fragment class with the drawer
 * closed, and compares the activity title. The verify step captures the entry count first so it
 * can wait for exactly one fewer. Within a test the steps depend on order, since each entry is
 * chosen from the screen the previous one left.
 */
package com.fenvetix.android.ui;

import android.support.v4.app.Fragment;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.address.AddressListFragment;
import com.fenvetix.android.ui.alerts.AlertsFragment;
import com.fenvetix.android.ui.debitcard.DebitcardListFragment;
import com.fenvetix.android.ui.help.LargeTextFragment;
import com.fenvetix.android.ui.history.TransactionHistoryFragment;
import com.fenvetix.android.ui.homescreen.HomePagerFragment;
import com.fenvetix.android.ui.settings.MainSettingsFragment;
import com.fenvetix.android.ui.wallets.WalletsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {

    /**
     * Each entry of the drawer shows its screen in the container, under its title, and closes the
     * drawer. Alice is verified, so choosing Verify identity takes that entry off the menu.
     */
    @Test
    public void eachEntryOpensItsScreenAndClosesTheDrawer() {
        AppDriver.server();
        final MainActivity main = AppDriver.logInAsAlice();

        choose(main, R.string.menu_entry_account_summary, WalletsFragment.class, R.string.title_account_summary);
        choose(main, R.string.menu_entry_transactions, TransactionHistoryFragment.class, R.string.title_transaction_history);
        choose(main, R.string.menu_entry_addresses, AddressListFragment.class, R.string.title_addresses);
        // From here on, the menu label itself serves as the title. Help and About both land on
        // LargeTextFragment, so only the title tells them apart.
        choose(main, R.string.menu_entry_price_alert, AlertsFragment.class, R.string.menu_entry_price_alert);
        choose(main, R.string.menu_entry_debitcard, DebitcardListFragment.class, R.string.menu_entry_debitcard);
        choose(main, R.string.menu_entry_options, MainSettingsFragment.class, R.string.menu_entry_options);
        choose(main, R.string.menu_entry_help, LargeTextFragment.class, R.string.menu_entry_help);
        choose(main, R.string.menu_entry_about, LargeTextFragment.class, R.string.menu_entry_about);
        // Home is chosen last, and the check after the verify step expects the home pager to be
        // what shows.
        choose(main, R.string.menu_entry_home, HomePagerFragment.class, R.string.title_home);

        // Counted before Verify is chosen. The wait below needs exactly this number minus one, so
        // an entry removed twice or not at all fails it.
        final int entries = main.menuView.getCount();
        main.menuDrawer.openMenu(false);
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        AppDriver.waitFor("the verify entry to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.menuView.getCount() == entries - 1;
            }
        });
        // After the entry is gone, the container must hold the home pager.
        assertTrue(shown(main) instanceof HomePagerFragment);
    }

    /**
     * The up button opens the drawer; back closes an open drawer and stays, and with nothing on
     * the back stack, back leaves the main screen.
     */
    @Test
    public void upOpensTheDrawerAndBackClosesItThenLeaves() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();

        // android.R.id.home is the action bar's up item.
        shadowOf(main).clickMenuItem(android.R.id.home);
        // idleFor moves the main looper's clock on by one second, so delayed drawer work runs
        // before visibility is read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.menuDrawer.isMenuVisible());
        main.onBackPressed();
        // The same one-second step before the closed state is read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.menuDrawer.isMenuVisible());
        assertFalse(main.isFinishing());

        // The drawer is now closed and nothing is on the back stack, so this press finishes the
        // activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The wait is named after the fragment's simple class name, so a timeout says which screen
     * never came. The title is compared only after both conditions hold.
     */
    private static void choose(final MainActivity main, int entry, final Class<? extends Fragment> screen, int title) {
        main.menuDrawer.openMenu(false);
        AppDriver.chooseMenuEntry(main, entry);
        AppDriver.waitFor(screen.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring the closed drawer as well keeps the title check from running while the
                // drawer is still open.
                return screen.isInstance(shown(main)) && !main.menuDrawer.isMenuVisible();
            }
        });
        assertEquals(main.getString(title), main.getTitle().toString());
    }

    private static Fragment shown(MainActivity main) {
        // The visible screen is whatever fragment occupies R.id.container, or null if none does.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
