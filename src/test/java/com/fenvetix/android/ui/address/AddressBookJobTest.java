/*
 * Exercises the address book screen under Robolectric. Each test logs in through AppDriver and
 * opens the Addresses entry in @Before, then works the add/edit dialog and the category filter.
 * Every helper goes through main, which the restart step replaces with a newly launched
 * MainActivity, so they reach the current screen. Dialog lookups and taps idle the main looper,
 * because dialog fragments and list changes appear only once queued work has run.
 */
package com.fenvetix.android.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    /**
     * One fixed address, entered both through the scan result and by typing. The duplicate test
     * depends on entering it twice.
     */
    private static final String CAROL_BTC = "1CarolRt5Kp8Wm3Nx7Qb2Vd9Hz4Ls";

    /**
     * Reassigned in the restart step, so helpers look views up through it each time instead of
     * holding them.
     */
    private MainActivity main;

    @Before
    public void openTheAddressBook() {
        AppDriver.server();
        main = AppDriver.logInAsAlice();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_addresses);
    }

    /**
     * Add (the address scanned into the dialog), filter by category, edit, keep after a restart,
     * delete.
     */
    @Test
    public void addFilterEditAndDelete() {
        // Before anything is added, the list's empty view must show this text.
        assertEquals("No addresses yet.", ((TextView) main.findViewById(android.R.id.empty)).getText().toString());

        DialogFragment dialog = openAdd();
        dialog.getDialog().findViewById(R.id.scan).performClick();
        // The scan button starts an activity for a result; the shadow hands back its intent
        // instead of running it.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Replies RESULT_OK with SCAN_RESULT and SCAN_RESULT_FORMAT extras. The next check
        // requires the dialog to copy SCAN_RESULT into its address field.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", CAROL_BTC).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals(CAROL_BTC, field(dialog, R.id.add_address_dialog_address).getText().toString());
        field(dialog, R.id.add_address_dialog_name).setText("Carol");
        // The category is picked by its visible label inside the category container, not by a view
        // id.
        AppDriver.findText(dialog.getDialog().findViewById(R.id.add_address_dialog_category_container), "Friends")
                .performClick();
        tap(dialog, R.id.add_address_dialog_create_action);
        assertEquals(1, list().getCount());
        assertNotNull(AppDriver.findText(row(0), "Carol"));

        // The entry is filed under Friends, so the Work filter shows 0 rows and the Friends filter
        // shows 1.
        tapFilter("Work");
        assertEquals(0, list().getCount());
        tapFilter("Friends");
        assertEquals(1, list().getCount());

        // Clicking row 0 with a null view reopens the dialog under the same tag, now prefilled for
        // editing.
        list().performItemClick(null, 0, 0);
        dialog = openedDialog();
        assertEquals("Carol", field(dialog, R.id.add_address_dialog_name).getText().toString());
        field(dialog, R.id.add_address_dialog_name).setText("Carol Smith");
        tap(dialog, R.id.add_address_dialog_update_action);
        assertNotNull(AppDriver.findText(row(0), "Carol Smith"));

        // The app starts again: the entry is still there.
        ((AnxApp) RuntimeEnvironment.getApplication()).onCreate();
        main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_addresses);
        assertNotNull(AppDriver.findText(row(0), "Carol Smith"));

        list().performItemClick(null, 0, 0);
        // Remove in the edit dialog empties the list again.
        tap(openedDialog(), R.id.add_address_dialog_remove_action);
        assertEquals(0, list().getCount());
    }

    @Test
    public void duplicateAddressIsRefused() {
        // Two rounds use the same address, with names ending in 0 and 1; only the round-0 entry
        // may survive.
        for (int i = 0; i < 2; i++) {
            DialogFragment dialog = openAdd();
            field(dialog, R.id.add_address_dialog_address).setText(CAROL_BTC);
            field(dialog, R.id.add_address_dialog_name).setText("Carol " + i);
            tap(dialog, R.id.add_address_dialog_create_action);
        }
        // The refusal comes as a toast. The list count and the name in row 0 show that the first
        // entry is kept unchanged.
        assertEquals("This address is already in your address book.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list().getCount());
        assertNotNull(AppDriver.findText(row(0), "Carol 0"));
    }

    private DialogFragment openAdd() {
        shadowOf(main).clickMenuItem(R.id.menu_action_add);
        return openedDialog();
    }

    private DialogFragment openedDialog() {
        // The dialog fragment is added by a queued transaction, so the looper idles before the
        // lookup by TAG_EDIT_DIALOG. The lookup yields null if no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AddressListFragment.TAG_EDIT_DIALOG);
    }

    private static TextView field(DialogFragment dialog, int id) {
        return (TextView) dialog.getDialog().findViewById(id);
    }

    private static void tap(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        // Idling after the click lets the list reflect it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapFilter(String category) {
        // The filter is found by its visible label inside R.id.address_category_filter.
        AppDriver.findText(main.findViewById(R.id.address_category_filter), category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list() {
        return (ListView) main.findViewById(android.R.id.list);
    }

    private View row(int position) {
        // A null convertView makes the adapter bind a new row, so the text read is the adapter's
        // current data.
        return list().getAdapter().getView(position, null, list());
    }
}
