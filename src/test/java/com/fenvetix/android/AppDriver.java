package com.fenvetix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.login.LoginActivity;
import com.fenvetix.stubs.server.StandInServer;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, for the job tests: the server stand-in, launching screens,
 * following the screen an activity starts, logging in through the login screen, and waiting on
 * the main looper for answers that the server and the data feed send back from other threads.
 */
public final class AppDriver {

    public static final String ALICE = "alice@example.com";
    public static final String ALICE_PASSWORD = "alice-pass-1";

    private AppDriver() {
    }

    /** The server stand-in, started once per JVM and back to its seed for each test. */
    public static StandInServer server() {
        try {
            StandInServer server = StandInServer.start();
            server.reset();
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity logIn(String user, String password) {
        final LoginActivity login = launch(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.login_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor("the login to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next(login, MainActivity.class);
    }

    public static MainActivity logInAsAlice() {
        return logIn(ALICE, ALICE_PASSWORD);
    }

    /** Runs the main looper until the condition holds, failing after 15 seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long giveUp = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > giveUp) {
                    throw new AssertionError("waited in vain for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
