/*
 * Starts StandInServer, launches the app's launcher activity under Robolectric and follows each
 * activity that finishes during setup to the activity it started. It then prints the visible texts
 * of the screen that remains and renders that screen into a PNG. launch builds and sets up one
 * activity from an intent. printTexts walks the view tree depth-first. save draws the decor view
 * into a bitmap sized to its layout and writes the file.
 */
package com.fenvetix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the device: it starts the server stand-in, launches the app the
 * way the home screen does (the manifest's MAIN/LAUNCHER activity), follows the screens that hand
 * over to another (a signed-out user goes on to the login screen), prints the texts of the screen
 * that stays and saves a picture of it to target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The server is started before any activity is set up, so the lifecycle calls made during
        // setup find it running.
        StandInServer.start();

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // An activity that called finish during setup has handed over, and getNextStartedActivity
        // gives the intent it started; the loop repeats until an activity stays. If a finishing
        // activity started nothing, the intent is null and getComponent throws.
        while (activity.isFinishing()) {
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("-> " + intent.getComponent().getShortClassName());
            activity = launch(intent);
        }
        // Runs the tasks queued on the main looper so that updates posted by the screen are
        // applied before its texts and picture are taken.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        save(decor, new File("target/start-screen.png"));
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so children of a hidden
        // group are never printed even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // Non-empty text is printed as is; an empty EditText prints its hint in brackets
            // instead, e.g. hint "Email" prints "  [Email]". An empty plain TextView prints
            // nothing.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (view instanceof EditText && textView.getHint() != null) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        // Children are visited in index order, so lines come out in depth-first drawing order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws IOException {
        // The bitmap takes the view's laid-out size; createBitmap throws on a zero width or
        // height, so this depends on the activity having been laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ if it is missing; the path is relative to the working directory. The
        // quality 100 has no effect on lossless PNG.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
