/*
 * Tests the transaction history screen against the server that AppDriver starts, with Alice logged
 * in and the history chosen from the menu. Each test waits through waitForEntries until the list
 * holds a given number of deposit rows, then checks the row texts, paging by scrolling, Refresh
 * after a failed request, and saving a row's address. waitForEntries and count read the list
 * through AppDriver.rows, so a count covers the pending and processed deposits but not the section
 * headers.
 */
package com.fenvetix.android.ui.history;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    /**
     * The address that Alice's pending BTC deposit comes from; it is the first text of that row
     * and what the address dialog offers.
     */
    private static final String PAYER = "1PayerTb6Ns3Kq8Hm5Vc2Wf7Rx4Lz";

    /** Alice's history: her pending BTC deposit, then her two processed deposits, in US dollars too. */
    @Test
    public void historyShowsPendingAndProcessedEntries() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_transactions);
        ListView list = waitForEntries(main, 3);

        List<String> rows = AppDriver.rows(list);
        // Five rows are two section headers plus three deposits: the pending header, one pending
        // deposit, the completed header and two processed deposits.
        assertEquals(5, rows.size());
        assertEquals(main.getString(R.string.history_pending), rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith(PAYER) && rows.get(1).endsWith("0.10000000 Bitcoin US Dollar 25.16"));
        assertEquals(main.getString(R.string.history_completed), rows.get(2));
        assertTrue(rows.get(3), rows.get(3).startsWith("Bank deposit Wire transfer") && rows.get(3).endsWith("1,200.50 US Dollar US Dollar 1,200.50"));
        assertTrue(rows.get(4), rows.get(4).startsWith("1SenderXk4Hf8Tm2Qn6Vb3Wd9Rz7Lp") && rows.get(4).endsWith("2.40000000 Bitcoin US Dollar 603.87"));
    }

    /**
     * With eleven processed entries, the first page holds ten; scrolling to its end loads the
     * next. A deposit that comes later shows after Refresh, though the last page is in. A Refresh
     * that fails leaves the next one working, and once new entries fill the pages again, scrolling
     * loads the rest.
     */
    @Test
    public void scrollingLoadsTheNextPageAndRefreshLoadsAgain() {
        StandInServer server = AppDriver.server();
        // Alice starts with two processed deposits, so nine more make eleven, one more than the
        // first page holds.
        for (int i = 0; i < 9; i++) {
            server.deposit(AppDriver.ALICE, "BTC", "0.01");
        }
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_transactions);
        // One pending deposit plus the first page of ten processed deposits.
        ListView list = waitForEntries(main, 1 + 10);

        // Selecting the last row scrolls to the end of the list, which asks for the next page and
        // brings in the eleventh processed deposit.
        list.setSelection(list.getCount() - 1);
        waitForEntries(main, 1 + 11);

        // A twelfth processed deposit; the Refresh below must show it even though the last page
        // had already loaded.
        server.deposit(AppDriver.ALICE, "BTC", "0.02");
        shadowOf(main).clickMenuItem(R.id.menu_item_refresh);
        waitForEntries(main, 1 + 12);

        // With the server down, this Refresh fails and shows the error panel; the next Refresh
        // must still load.
        server.setDown(true);
        shadowOf(main).clickMenuItem(R.id.menu_item_refresh);
        AppDriver.waitForErrorPanel(main);
        server.setDown(false);
        // Nine more deposits make twenty-one processed, so after Refresh two full pages of ten
        // show and scrolling loads the twenty-first.
        for (int i = 0; i < 9; i++) {
            server.deposit(AppDriver.ALICE, "BTC", "0.03");
        }
        shadowOf(main).clickMenuItem(R.id.menu_item_refresh);
        waitForEntries(main, 1 + 20);
        list.setSelection(list.getCount() - 1);
        waitForEntries(main, 1 + 21);
    }

    /**
     * Tapping the pending deposit offers its address for the address book, or the payer's code
     * scanned into it; saved, the row shows the name.
     */
    @Test
    public void tappingARowOffersToSaveItsAddress() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_transactions);
        final ListView list = waitForEntries(main, 3);

        // Position 1 is the pending deposit, because position 0 is the pending header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(main.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(TransactionHistoryFragment.TAG_DIALOG_CREATE_ADDRESS)).getDialog();
        TextView address = (TextView) dialog.findViewById(R.id.add_address_dialog_address);
        assertEquals(PAYER, address.getText().toString());
        // Clearing the field first shows that the scan result, not the offered address, fills it
        // again.
        address.setText("");
        dialog.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Hands back the scan as a successful result, with the payer's address in SCAN_RESULT as a
        // QR code.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", PAYER).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals(PAYER, address.getText().toString());
        ((TextView) dialog.findViewById(R.id.add_address_dialog_name)).setText("Payer");
        dialog.findViewById(R.id.add_address_dialog_create_action).performClick();

        AppDriver.waitFor("the saved name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Once saved, the row starts with the name and then the address.
                return AppDriver.rows(list).get(1).startsWith("Payer " + PAYER);
            }
        });
    }

    /** Waits until the list shows this many transactions, pending and processed together. */
    private static ListView waitForEntries(MainActivity main, final int entries) {
        final ListView list = (ListView) main.findViewById(android.R.id.list);
        try {
            AppDriver.waitFor(entries + " transactions", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The adapter stays null until the first result arrives, so it is checked
                    // before the rows are counted.
                    return list.getAdapter() != null && count(list) == entries;
                }
            });
        } catch (AssertionError e) {
            // Adds the rows the screen actually showed to the timeout message.
            throw new AssertionError("expected " + entries + " transactions, the screen showed " + AppDriver.rows(list));
        }
        return list;
    }

    private static int count(ListView list) {
        int entries = 0;
        for (String row : AppDriver.rows(list)) {
            // Only deposit rows contain DEPOSIT, so the section headers add nothing; a history of
            // other kinds of transactions would count zero here.
            entries += row.contains("DEPOSIT") ? 1 : 0;
        }
        return entries;
    }
}
