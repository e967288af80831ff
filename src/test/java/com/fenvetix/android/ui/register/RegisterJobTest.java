package com.fenvetix.android.ui.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.login.LoginActivity;
import com.fenvetix.android.ui.login.MarketsNotLoggedInActivity;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * An address the create and confirm tests expect to be free, unlike AppDriver.ALICE, which the
     * refusal test expects the server to know already.
     */
    private static final String CAROL = "carol@example.com";

    private StandInServer server;

    @Before
    public void startServer() {
        // Kept so tests can ask the server directly for the code it would mail to an address.
        server = AppDriver.server();
    }

    /**
     * Register from the logged-out markets screen: e-mail, a country from the country list, the
     * accepted terms; the server records the registration and the confirmation screen opens.
     */
    @Test
    public void register() throws InterruptedException {
        CreateAccountActivity create = openCreateAccount();
        fill(create, CAROL);
        create.findViewById(R.id.btn_create_account).performClick();
        // The request runs off the main thread: it reaches the server while the main looper stands.
        for (int i = 0; i < 750 && server.registrationCode(CAROL) == null; i++) {
            // Sleeping the test thread, rather than running looper tasks, gives the background
            // request time to arrive; 750 rounds of 20 ms bound the wait to about 15 seconds.
            Thread.sleep(20);
        }
        assertNotNull("the server holds a pending registration", server.registrationCode(CAROL));

        ConfirmRegistrationActivity confirm = confirmation(create);
        // The confirmation screen arrives with the registered address already filled in.
        assertEquals(CAROL, text(confirm, R.id.edt_email));
    }

    /**
     * Confirm with the mailed code and the new password twice, after having the mail sent again;
     * then the new user logs in.
     */
    @Test
    public void confirmRegistrationThenLogIn() {
        final ConfirmRegistrationActivity confirm = createAccount(CAROL);
        // The code from the first mail; the resend must replace it, which the assertions below
        // check.
        String firstCode = server.registrationCode(CAROL);
        confirm.findViewById(R.id.btn_resend).performClick();
        // A null answer means no alert followed the progress dialog, so the resend succeeded and
        // reports through a toast instead.
        assertNull(waitForAnswer());
        assertEquals(confirm.getString(R.string.register_email_sent), ShadowToast.getTextOfLatestToast());
        String code = server.registrationCode(CAROL);
        assertFalse("a new code was mailed", code.equals(firstCode));

        type(confirm, R.id.edt_verification_code, code);
        type(confirm, R.id.edt_password, "carol-pass-3");
        type(confirm, R.id.edt_password2, "carol-pass-3");
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Finishing the confirmation screen is the success signal waited for; the toast is read
        // only after it.
        AppDriver.waitFor("the confirmation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return confirm.isFinishing();
            }
        });
        assertEquals(confirm.getString(R.string.register_confirmed), ShadowToast.getTextOfLatestToast());

        // Logging in with the password set at confirmation shows the new account works; no
        // one-time code is passed.
        MainActivity main = AppDriver.logIn(CAROL, "carol-pass-3");
        assertFalse(main.isFinishing());
    }

    /**
     * An address already registered shows its own message; a wrong code is refused by the server.
     */
    @Test
    public void refusedRegistrationAndConfirmation() {
        CreateAccountActivity create = openCreateAccount();
        fill(create, AppDriver.ALICE);
        create.findViewById(R.id.btn_create_account).performClick();
        // The server refuses an address it already knows at creation time, so the screen shows an
        // alert instead of moving on to confirmation.
        assertEquals(create.getString(R.string.register_error_already_registered), waitForAnswer());

        // Launched directly with an empty intent, not through a registration, so the typed code
        // matches no pending registration.
        ConfirmRegistrationActivity confirm = AppDriver.launch(ConfirmRegistrationActivity.class, new Intent());
        type(confirm, R.id.edt_verification_code, "000000");
        type(confirm, R.id.edt_password, "carol-pass-3");
        type(confirm, R.id.edt_password2, "carol-pass-3");
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(confirm.getString(R.string.register_confirm_failed), waitForAnswer());
    }

    /** From the start (login screen) through the markets screen's register dialog. */
    private static CreateAccountActivity openCreateAccount() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_markets_button).performClick();
        MarketsNotLoggedInActivity markets = AppDriver.next(login, MarketsNotLoggedInActivity.class);
        markets.findViewById(R.id.register_button).performClick();
        // The register dialog is the latest dialog shown; its new-registration button opens the
        // create-account screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_register_new).performClick();
        return AppDriver.next(markets, CreateAccountActivity.class);
    }

    /**
     * Runs the whole creation path and returns the confirmation screen it leads to; the address
     * must not yet be registered, or confirmation waits for a screen that never finishes.
     */
    private static ConfirmRegistrationActivity createAccount(String email) {
        CreateAccountActivity create = openCreateAccount();
        fill(create, email);
        create.findViewById(R.id.btn_create_account).performClick();
        return confirmation(create);
    }

    /** Waits for the registration to close the screen, and opens the confirmation it starts. */
    private static ConfirmRegistrationActivity confirmation(final CreateAccountActivity create) {
        AppDriver.waitFor("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return create.isFinishing();
            }
        });
        return AppDriver.next(create, ConfirmRegistrationActivity.class);
    }

    /** Types the e-mail, picks Switzerland in the country list and accepts the terms. */
    private static void fill(CreateAccountActivity create, String email) {
        type(create, R.id.edt_email, email);

        create.findViewById(R.id.btn_country).performClick();
        // The country and terms screens are opened for a result; handBack delivers their result to
        // the create-account screen, and the hint check below depends on it.
        CountryActivity countries = AppDriver.nextForResult(create, CountryActivity.class);
        ListView list = (ListView) countries.findViewById(R.id.country_list);
        // Linear search by item text; the loop stops only on Switzerland, so the country list must
        // contain it.
        int position = 0;
        while (!"Switzerland".equals(list.getAdapter().getItem(position))) {
            position++;
        }
        // performItemClick needs a row view, so one is built from the adapter, since the row may
        // not be laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.handBack(create, countries);
        // The chosen country shows as the button's hint, not its text.
        assertEquals("Switzerland", ((TextView) create.findViewById(R.id.btn_country)).getHint().toString());

        create.findViewById(R.id.btn_terms).performClick();
        TermsAndConditionsActivity terms = AppDriver.nextForResult(create, TermsAndConditionsActivity.class);
        // Accepting the terms is a menu action on the terms screen.
        shadowOf(terms).clickMenuItem(R.id.menu_action_accept);
        AppDriver.handBack(create, terms);
    }

    /** Waits for the progress dialog to go; returns the alert the screen then shows, or null. */
    private static String waitForAnswer() {
        AppDriver.waitFor("the server's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the latest alert is not a progress dialog that is still
                // showing: an alert of another kind, or a dismissed progress dialog, both end it.
                AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
                return !(shown instanceof ProgressDialog && shown.isShowing());
            }
        });
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // If the progress dialog is still the latest alert, nothing followed it, so null is
        // returned; otherwise the method returns the message of that later alert.
        return shown instanceof ProgressDialog ? null : String.valueOf(shadowOf(shown).getMessage());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
