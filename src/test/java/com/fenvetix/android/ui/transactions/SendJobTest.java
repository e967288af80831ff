/*
 * Drives the send form as Bob, and each test starts logged in with his one-time password and his
 * 0.75 bitcoin wallet shown. Small helpers fill the form: they type the amount, pick a typed
 * recipient through the recipient screen, open the confirmation dialog and confirm it with a
 * password. The tests then read totals, fees, toasts, alerts and the home screen's balance to see
 * what the server took. Dialogs are found by their fragment tags after the main looper is idled,
 * so they must be committed before the lookup.
 */
package com.fenvetix.android.ui.transactions;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.services.transactions.SendMoneyService;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.transactions.recipient.SelectRecipientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending crypto from the home screen, from a payment URI, and the refusals on the way. Bob's
 * account asks for a one-time password on log in and on every send.
 */
@RunWith(RobolectricTestRunner.class)
public class SendJobTest {

    /**
     * Package-visible, like chooseTypedRecipient, so tests in the same package can reuse them.
     */
    static final String ALICE_BTC = "1AliceQm8XyKc3Fh2Tn7Vb9Wd4Rz6Ls";
    /**
     * Used both at log in and to confirm sends; refusedSendsShowTheirMessage confirms with a
     * different code to get the server's refusal.
     */
    private static final String BOB_OTP = "246810";

    private MainActivity main;

    @Before
    public void logInAsBob() {
        AppDriver.server();
        main = AppDriver.logIn("bob@example.com", "bob-pass-2", BOB_OTP);
        AppDriver.waitForText(main, R.id.wallet_value_view, "0.75000000");
        AppDriver.bindableService(SendMoneyService.class);
    }

    @Test
    public void sendBitcoinConfirmedWithTheOtp() {
        main.findViewById(R.id.send_button).performClick();
        SendMoneyActivity send = AppDriver.next(main, SendMoneyActivity.class);
        AppDriver.waitForText(send, R.id.send_wallet_value, "0.75000000");
        // The device turns before a recipient is chosen.
        send = AppDriver.recreate(send);
        // recreate returns a new activity, so send is reassigned before this wait; the balance
        // must show again after the turn.
        AppDriver.waitForText(send, R.id.send_wallet_value, "0.75000000");

        type(send, "0.1");
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.10000000");
        AppDriver.waitForText(send, R.id.send_estimated_amount, "US Dollar 25.16");
        // The toggle reads the typed amount in fiat: 0.1 USD at 251.6 USD a bitcoin.
        send.findViewById(R.id.send_transaction_currency).performClick();
        AppDriver.waitForText(send, R.id.send_transaction_currency, "US Dollar");
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.00039744");
        send.findViewById(R.id.send_transaction_currency).performClick();
        AppDriver.waitForText(send, R.id.send_transaction_currency, "Bitcoin");

        // The network fee appears only after a recipient is chosen, and the total grows by it: 0.1
        // + 0.0001 = 0.1001.
        chooseTypedRecipient(send, ALICE_BTC);
        AppDriver.waitForText(send, R.id.send_network_fee, "Bitcoin 0.00010000");
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.10010000");

        DialogFragment confirmation = openConfirmation(send);
        assertEquals("Send Bitcoin 0.10010000 in total", text(confirmation, R.id.send_confirmation_amount));
        confirm(confirmation, BOB_OTP);
        // The toast comes first; the home screen's balance then drops to 0.75 - 0.1001 = 0.6499.
        AppDriver.waitFor("the sent toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "The transfer was sent.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The server debits the confirmed total, fee included.
        AppDriver.waitForText(main, R.id.wallet_value_view, "0.64990000");

        // The address is now a recent recipient.
        send.findViewById(R.id.send_choose_recipient_button).performClick();
        SelectRecipientActivity select = AppDriver.nextForResult(send, SelectRecipientActivity.class);
        // Row 3 of the recipient list holds the recent recipients, so the address must be found in
        // that row's built view.
        assertNotNull(AppDriver.findText(((ListView) select.findViewById(android.R.id.list)).getAdapter()
                .getView(3, null, null), ALICE_BTC));
    }

    @Test
    public void paymentUriFillsTheForm() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("bitcoin:" + ALICE_BTC + "?amount=0.25"));
        // Checks that the manifest routes a bitcoin: view intent to the send form before launching
        // it directly with the same intent.
        assertEquals(SendMoneyActivity.class.getName(), view.resolveActivity(main.getPackageManager()).getClassName());

        SendMoneyActivity send = AppDriver.launch(SendMoneyActivity.class, view);
        AppDriver.waitForText(send, R.id.send_transaction_amount, "0.25");
        AppDriver.waitForText(send, R.id.send_choose_recipient_button, ALICE_BTC);
        // The amount and recipient come from the URI, and the total adds the fee: 0.25 + 0.0001 =
        // 0.2501.
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.25010000");
    }

    /**
     * A send the server refuses comes back as its mapped message; one above the available balance
     * is refused on the form before anything is sent.
     */
    @Test
    public void refusedSendsShowTheirMessage() {
        main.findViewById(R.id.send_button).performClick();
        SendMoneyActivity send = AppDriver.next(main, SendMoneyActivity.class);
        AppDriver.waitForText(send, R.id.send_wallet_value, "0.75000000");
        chooseTypedRecipient(send, ALICE_BTC);

        type(send, "0.75");
        // 0.75 + 0.0001 = 0.7501 exceeds the 0.75 balance, so the next tap sets an error on the
        // amount field and adds no confirmation dialog.
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.75010000");
        send.findViewById(R.id.send_transaction_button).performClick();
        assertEquals("Your available balance is too low for this amount and the fee.",
                String.valueOf(((TextView) send.findViewById(R.id.send_transaction_amount)).getError()));
        assertNull(send.getSupportFragmentManager().findFragmentByTag("TAG_CONFIRMATION_DIALOG"));

        type(send, "0.1");
        AppDriver.waitForText(send, R.id.send_total_amount, "Bitcoin 0.10010000");
        openConfirmation(send);
        // The device turns while the confirmation shows; the confirmed send still goes out.
        send = AppDriver.recreate(send);
        // Idling lets the restored confirmation fragment attach to the remade activity before it
        // is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Any code other than BOB_OTP; the server's refusal must come back as the mapped alert and
        // leave the balance at 0.75.
        confirm((DialogFragment) send.getSupportFragmentManager().findFragmentByTag("TAG_CONFIRMATION_DIALOG"), "135790");
        AppDriver.waitForAlert("The one-time password is wrong.");
        AppDriver.waitForText(main, R.id.wallet_value_view, "0.75000000");

        // Another coin, whose rate is not loaded yet: the screen answers while the rate comes in.
        // As Android reports an app whose main thread stays blocked for 5 seconds, the main thread
        // is interrupted from then on until the tap returns.
        send.findViewById(R.id.send_wallet_currency_view).performClick();
        CryptoCurrencySettingsActivity coins = AppDriver.nextForResult(send, CryptoCurrencySettingsActivity.class);
        final Thread mainThread = Thread.currentThread();
        // A daemon timer, so it cannot keep the test JVM alive; it first fires after 5000 ms and
        // then every 1000 ms until cancelled.
        Timer notResponding = new Timer(true);
        notResponding.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThread.interrupt();
            }
        }, 5000, 1000);
        ListView list = (ListView) coins.findViewById(android.R.id.list);
        // Every row whose currency is named DOGE is clicked; the timer stays armed through the
        // whole loop, so a click that blocks the main thread for 5 seconds or more gets that
        // thread interrupted.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("DOGE".equals(((Currency) list.getAdapter().getItem(i)).getName())) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Cancelled right after the taps so that later waits are not interrupted.
        notResponding.cancel();
        AppDriver.handBack(send, coins);
        AppDriver.waitForText(send, R.id.send_wallet_currency_view, "DOGE");
        // Bob's DOGE wallet is empty, so the form shows 0.00000000 once the switch is handed back.
        AppDriver.waitForText(send, R.id.send_wallet_value, "0.00000000");
    }

    /**
     * Sets the amount text only; callers then wait on the totals that follow from it.
     */
    private static void type(SendMoneyActivity send, String amount) {
        ((TextView) send.findViewById(R.id.send_transaction_amount)).setText(amount);
    }

    /** Chooses "Type an address" on the recipient screen, types it and hands the choice back. */
    static void chooseTypedRecipient(SendMoneyActivity send, String address) {
        send.findViewById(R.id.send_choose_recipient_button).performClick();
        SelectRecipientActivity select = AppDriver.nextForResult(send, SelectRecipientActivity.class);
        ((ListView) select.findViewById(android.R.id.list)).performItemClick(null, 2, 2);
        // Position 2 opened the address input dialog; idling commits that dialog fragment so the
        // tag lookup finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment input = (DialogFragment) select.getSupportFragmentManager()
                .findFragmentByTag("TAG_INPUT_DIALOG_FRAGMENT");
        ((TextView) input.getDialog().findViewById(R.id.address_input)).setText(address);
        input.getDialog().findViewById(R.id.address_input_ok).performClick();
        // Returns the recipient screen's result to the send form, which must then show the address
        // on its recipient button.
        AppDriver.handBack(send, select);
        AppDriver.waitForText(send, R.id.send_choose_recipient_button, address);
    }

    /**
     * Returns null when the form refuses the send and adds no dialog.
     */
    private static DialogFragment openConfirmation(SendMoneyActivity send) {
        send.findViewById(R.id.send_transaction_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (DialogFragment) send.getSupportFragmentManager().findFragmentByTag("TAG_CONFIRMATION_DIALOG");
    }

    /**
     * Types the password and taps confirm without idling; callers wait for the toast, alert or
     * balance that follows.
     */
    private static void confirm(DialogFragment confirmation, String otp) {
        ((TextView) confirmation.getDialog().findViewById(R.id.send_transaction_otp_input)).setText(otp);
        confirmation.getDialog().findViewById(R.id.send_confirmation_confirm).performClick();
    }

    private static String text(DialogFragment dialog, int id) {
        // Reads a view inside the dialog's own view tree, not the activity's.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
