package com.fenvetix.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.login.LoginActivity;
import com.fenvetix.android.ui.menu.MenuView;
import com.fenvetix.stubs.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, for the job tests: the server stand-in, launching screens,
 * following the screen an activity starts, logging in through the login screen, and waiting on
 * the main looper for answers that the server and the data feed send back from other threads.
 */
public final class AppDriver {

    /**
     * logInAsAlice relies on these matching an account that the server knows after reset.
     */
    public static final String ALICE = "alice@example.com";
    public static final String ALICE_PASSWORD = "alice-pass-1";

    /**
     * Weak keys let activities from earlier tests be collected without clearing the map. close,
     * comeBack and recreate need the controller that launch stored.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private AppDriver() {
    }

    /** The server stand-in, started once per JVM and back to its seed for each test. */
    public static StandInServer server() {
        try {
            StandInServer server = StandInServer.start();
            server.reset();
            return server;
        } catch (Exception e) {
            // Startup failures become AssertionError so callers need not declare checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Ends a screen that has finished, as Android does once the next one shows: pause, stop, destroy. */
    public static void close(Activity finished) {
        // Only for activities started through launch. For any other there is no controller, and
        // this throws a NullPointerException.
        CONTROLLERS.remove(finished).pause().stop().destroy();
    }

    /** Brings a screen to the front again, as Android does when the screen above it closes. */
    public static void comeBack(Activity covered) {
        // The screen is paused and stopped first, because launching the screen above it never
        // touched this controller and it still counts as resumed.
        CONTROLLERS.get(covered).pause().stop().restart().start().resume();
    }

    /** Builds a screen anew, as Android does when the device turns, and returns the new one. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A recreate(A activity) {
        // Recreation yields a new Activity instance. The old key is dropped, so callers must use
        // the returned screen from here on.
        ActivityController<?> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        return (A) controller.get();
    }

    /** Launches the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        // Robolectric removes the intent it returns, so a second call sees the next started
        // screen. A null intent means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /** Launches the activity that {@code from} started last for a result, as Android would. */
    public static <A extends Activity> A nextForResult(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /** Hands the result of a finished screen back to the screen that started it, as Android does. */
    public static void handBack(Activity caller, Activity finished) {
        // Only a screen that has called finish has its result code and data settled.
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        // Robolectric finds the caller's request code by the intent it started.
        // finished.getIntent() is that intent when the screen came from nextForResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity logIn(String user, String password) {
        // An empty one-time password, for accounts that do not ask for one.
        return logIn(user, password, "");
    }

    /** As {@link #logIn(String, String)}, for a user whose account asks for a one-time password. */
    public static MainActivity logIn(String user, String password, String otp) {
        final LoginActivity login = launch(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.login_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        ((TextView) login.findViewById(R.id.login_otp)).setText(otp);
        login.findViewById(R.id.login_button).performClick();
        // The answer comes from another thread, so the looper is run until the screen finishes. A
        // failed login never finishes, and the wait fails after 15 seconds.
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

    /** Taps the slide menu's row that shows this title, as a user does. */
    public static void chooseMenuEntry(MainActivity main, int title) {
        ListView menu = (ListView) find(main.getWindow().getDecorView(), MenuView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // With no convertView each row is built anew. The cast expects every menu row to be a
            // TextView.
            View row = menu.getAdapter().getView(i, null, menu);
            if (main.getString(title).equals(((TextView) row).getText().toString())) {
                menu.performItemClick(row, i, i);
                // Runs the work the click posted before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + main.getString(title));
    }

    /** Lets screens bind this service, which Android would create in the app's process. */
    public static void bindableService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the service's binder under its component, so a screen's bindService connects
        // to it in the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                Robolectric.setupService(type).onBind(new Intent(app, type)));
    }

    /** The first view of this type under root, or null. */
    public static View find(View root, Class<?> type) {
        // Depth first, the root before its children, in child order.
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view under root that shows exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // The whole text must match exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What each row of a list shows (header rows too): the texts of its visible text views, joined by " ". */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Trimmed to drop the leading space texts() adds, e.g. a row showing "BTC" and "0.5"
            // gives "BTC 0.5".
            rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each text view adds a space before its text, so an empty one leaves a double space: "A",
        // "" and "B" give "A  B".
        String texts = view instanceof TextView ? " " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    /** Runs the main looper until the text view with this id shows the text; a failure says what it showed. */
    public static void waitForText(Activity activity, int id, final String expected) {
        final TextView view = (TextView) activity.findViewById(id);
        try {
            waitFor(expected, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return expected.equals(view.getText().toString());
                }
            });
        } catch (AssertionError e) {
            // Reports what the screen showed instead of the generic timeout message.
            throw new AssertionError("expected \"" + expected + "\", the screen showed \"" + view.getText() + "\"");
        }
    }

    /** Runs the main looper until an alert shows this message (a progress dialog is an alert too). */
    public static void waitForAlert(final String message) {
        waitFor("an alert saying \"" + message + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // String.valueOf turns a missing message into "null", which matches only that
                // exact text.
                return dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
    }

    /** Runs the main looper until the screen's error panel shows, and returns the panel. */
    public static View waitForErrorPanel(Activity activity) {
        final View panel = activity.findViewById(R.id.error_view);
        waitFor("the error panel", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks only the panel's own visibility, not its parents'.
                return panel.getVisibility() == View.VISIBLE;
            }
        });
        return panel;
    }

    /** Runs the main looper until the condition holds, failing after 15 seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // A wall-clock deadline, because answers arrive from other threads and idling the looper
        // alone never lets them come.
        long giveUp = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // The looper is idled before each check, so a condition that already holds returns
                // without sleeping.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > giveUp) {
                    throw new AssertionError("waited in vain for " + what);
                }
                // Gives background threads time to post their answers.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is so the timeout message is not wrapped. Other exceptions from the
            // condition become AssertionErrors.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
