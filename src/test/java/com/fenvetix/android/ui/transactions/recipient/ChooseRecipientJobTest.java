/*
 * Drives the recipient screen that the send form opens, with Alice logged in and one favourite,
 * Carol, written to the default shared preferences before log in. Each test opens the recipient
 * list from the send form. It then taps a row found by its title, or builds a list row and taps
 * inside it. The result is handed back so that the send form's recipient button, address line,
 * amount and total can be checked. Results travel back one screen at a time: a picker returns to
 * the recipient screen, which returns to the send form.
 */
package com.fenvetix.android.ui.transactions.recipient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.db.SharedPreferencesAddressDatabase;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.SupportedAddressCategories;
import com.fenvetix.android.services.transactions.SendMoneyService;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.address.PickAddressActivity;
import com.fenvetix.android.ui.transactions.SendMoneyActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the recipient of a send: from the address book, from the favourites, scanned from a
 * payment code, and typed in (typed and recent ones are also driven by SendJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseRecipientJobTest {

    private static final String ALICE_BTC = "1AliceQm8XyKc3Fh2Tn7Vb9Wd4Rz6Ls";
    private static final String CAROL_BTC = "1CarolRt5Kp8Wm3Nx7Qb2Vd9Hz4Ls";

    private SendMoneyActivity send;

    @Before
    public void openTheSendForm() {
        AppDriver.server();
        // Carol, a favourite, was put in the address book in an earlier run of the app.
        Context app = RuntimeEnvironment.getApplication();
        // Written before log in, so the app finds Carol already stored when the address book and
        // favourites are first read.
        new SharedPreferencesAddressDatabase(PreferenceManager.getDefaultSharedPreferences(app), new Gson())
                .addAddress(new Address(CAROL_BTC, "Carol", "", "", Collections.singleton(
                        SupportedAddressCategories.FAVORITES.getAddressCategory(app))));
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.waitForText(main, R.id.wallet_value_view, "2.50000000");
        AppDriver.bindableService(SendMoneyService.class);
        main.findViewById(R.id.send_button).performClick();
        send = AppDriver.next(main, SendMoneyActivity.class);
        AppDriver.waitForText(send, R.id.send_wallet_value, "2.40000000");
    }

    @Test
    public void fromTheAddressBookAndTheFavourites() {
        SelectRecipientActivity select = openRecipients();
        tapAction(select, "Pick from the address book");
        PickAddressActivity pick = AppDriver.nextForResult(select, PickAddressActivity.class);
        ((ListView) pick.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // Row 0 of the address book must be Carol for the checks below to pass. The hand-backs go
        // in order: the address book answers the recipient screen, then the recipient screen
        // answers the send form.
        AppDriver.handBack(select, pick);
        AppDriver.handBack(send, select);
        AppDriver.waitForText(send, R.id.send_choose_recipient_button, "Carol");
        // The button shows the contact's name, while the address goes to the recipient line.
        AppDriver.waitForText(send, R.id.send_recipient_email, CAROL_BTC);

        select = openRecipients();
        // The favourites row is built by footer; the click goes to the parent of Carol's address
        // text, the row view that holds it.
        TextView favourite = AppDriver.findText(footer(select, 4), CAROL_BTC);
        ((View) favourite.getParent()).performClick();
        AppDriver.handBack(send, select);
        AppDriver.waitForText(send, R.id.send_choose_recipient_button, "Carol");
    }

    @Test
    public void scannedPaymentCodeBringsItsAmount() {
        // An amount typed before the scan, which the scanned URI's amount must replace.
        type("0.3");
        SelectRecipientActivity select = openRecipients();
        tapAction(select, "Scan a QR code");
        Intent scan = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The scanner app answers as it does on a device.
        shadowOf(select).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "bitcoin:" + ALICE_BTC + "?amount=0.2")
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        // The scan result went to the recipient screen, and handing that screen back moves the
        // address and amount to the send form.
        AppDriver.handBack(send, select);

        AppDriver.waitForText(send, R.id.send_choose_recipient_button, ALICE_BTC);
        AppDriver.waitForText(send, R.id.send_transaction_amount, "0.20000000");
        // The total is 0.2 from the URI plus the 0.0001 fee, which gives 0.2001.
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.20010000");
    }

    @Test
    public void emptyTypedAddressIsRefused() {
        SelectRecipientActivity select = openRecipients();
        tapAction(select, "Type an address");
        DialogFragment input = (DialogFragment) select.getSupportFragmentManager()
                .findFragmentByTag(SelectRecipientFragment.TAG_INPUT_DIALOG_FRAGMENT);
        ((TextView) input.getDialog().findViewById(R.id.address_input)).setText("  ");
        // Only spaces were typed, so the address must be refused as empty.
        input.getDialog().findViewById(R.id.address_input_ok).performClick();

        assertEquals("Please enter an address.",
                String.valueOf(((TextView) input.getDialog().findViewById(R.id.address_input)).getError()));
        // The refusal keeps the recipient screen open rather than handing an empty choice back.
        assertFalse(select.isFinishing());
    }

    private void type(String amount) {
        ((TextView) send.findViewById(R.id.send_transaction_amount)).setText(amount);
    }

    private SelectRecipientActivity openRecipients() {
        send.findViewById(R.id.send_choose_recipient_button).performClick();
        // Starts the recipient screen for a result from the send form; callers return it with
        // handBack.
        return AppDriver.nextForResult(send, SelectRecipientActivity.class);
    }

    /** Taps the recipient screen's row that shows this title. */
    private static void tapAction(SelectRecipientActivity select, String title) {
        ListView list = (ListView) select.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter and searched for the title. The first match is
            // clicked, and the main looper is idled so that any dialog the click opens is
            // committed.
            if (AppDriver.findText(list.getAdapter().getView(i, null, list), title) != null) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row shows the title.
        throw new AssertionError("no row " + title);
    }

    /** Row 3 of the list is the recent recipients, row 4 the favourites. */
    private static View footer(SelectRecipientActivity select, int position) {
        ListView list = (ListView) select.findViewById(android.R.id.list);
        // Builds a fresh view for the row, so its content reflects the adapter at the time of the
        // call.
        return list.getAdapter().getView(position, null, list);
    }
}
