package com.fenvetix.android.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.homescreen.HomePagerFragment;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /** Alice types her name and password: progress shows, then the main screen opens on home. */
    @Test
    public void logInOpensTheMainScreen() {
        AppDriver.server();
        // An empty one-time password; Alice's account needs none.
        final LoginActivity login = typeAndLogIn(AppDriver.ALICE, AppDriver.ALICE_PASSWORD, "");
        // Checked straight after the tap, before the login reply is handled: progress is showing
        // and the button is off while the request is in flight.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress).getVisibility());
        assertFalse(login.findViewById(R.id.login_button).isEnabled());

        waitUntilFinished(login);
        MainActivity main = AppDriver.next(login, MainActivity.class);
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePagerFragment);
    }

    /** A wrong password shows the login error message; the screen stays, ready for another try. */
    @Test
    public void wrongPasswordShowsTheLoginErrorAndStays() {
        AppDriver.server();
        final LoginActivity login = typeAndLogIn(AppDriver.ALICE, "not-her-password", "");
        AppDriver.waitFor("the error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.login_error_message), shadowOf(dialog).getMessage().toString());
        assertFalse(login.isFinishing());
        // Nothing else was started; the user remains on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The button comes back on, so another try is possible.
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());
    }

    /** Log out from the menu goes back to the login screen, and so does starting the app again. */
    @Test
    public void logOutFromTheMenuGoesBackToLogin() {
        AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");

        AppDriver.chooseMenuEntry(main, R.string.menu_entry_logout);
        AppDriver.next(main, LoginActivity.class);
        assertTrue(main.isFinishing());

        // Without a session, the main screen hands over to login and finishes itself.
        MainActivity again = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.next(again, LoginActivity.class);
        assertTrue(again.isFinishing());
    }

    /** After Alice logs out, Bob (with his one-time password) logs in and sees his own wallet. */
    @Test
    public void anotherUserLogsInAfterLogOutAndSeesOwnWallet() {
        AppDriver.server();
        MainActivity alice = AppDriver.logInAsAlice();
        AppDriver.waitForText(alice, R.id.wallet_value_view, "2.50000000");
        AppDriver.chooseMenuEntry(alice, R.string.menu_entry_logout);
        AppDriver.next(alice, LoginActivity.class);
        // Alice's main screen is closed so Bob's login opens a fresh one.
        AppDriver.close(alice);

        // The third argument is Bob's one-time password.
        MainActivity bob = AppDriver.logIn("bob@example.com", "bob-pass-2", "246810");
        AppDriver.waitForText(bob, R.id.wallet_value_view, "0.75000000");
        AppDriver.waitForText(bob, R.id.account_total_view, "238.71");
        assertFalse(bob.isFinishing());
    }

    /**
     * The data token has run out by the time the data feed first signs in with it (as when the
     * app starts again with a stored session): it is renewed, and the home screen loads.
     */
    @Test
    public void anExpiredDataTokenIsRenewedAndHomeLoads() throws InterruptedException {
        StandInServer server = AppDriver.server();
        LoginActivity login = typeAndLogIn(AppDriver.ALICE, AppDriver.ALICE_PASSWORD, "");
        waitUntilFinished(login);
        // Expired after login has finished but before the main screen's data feed first signs in.
        // This makes the very first sign-in the one refused.
        server.expireDataTokens();

        MainActivity main = AppDriver.next(login, MainActivity.class);
        // Runs a few tasks at a time: renewing without end would flood the main looper, and
        // running it until idle would then never return.
        TextView wallet = (TextView) main.findViewById(R.id.wallet_value_view);
        // Gives up after 15 s; the loop ends as soon as Alice's 2.5 BTC shows.
        for (long giveUp = System.currentTimeMillis() + 15000; !"2.50000000".equals(wallet.getText().toString()); ) {
            assertTrue("the home screen did not load", System.currentTimeMillis() < giveUp);
            // At most 50 tasks per round, stopping early once the looper is idle.
            for (int i = 0; i < 50 && !shadowOf(main.getMainLooper()).isIdle(); i++) {
                shadowOf(main.getMainLooper()).runOneTask();
            }
            // Gives background requests time to deliver their replies to the looper.
            Thread.sleep(20);
        }
        assertFalse(main.isFinishing());
    }

    private static LoginActivity typeAndLogIn(String user, String password, String otp) {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.login_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        ((TextView) login.findViewById(R.id.login_otp)).setText(otp);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    private static void waitUntilFinished(final LoginActivity login) {
        AppDriver.waitFor("the login to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Login finishes itself once it has handed over to the next screen, or the wait
                // times out.
                return login.isFinishing();
            }
        });
    }
}
