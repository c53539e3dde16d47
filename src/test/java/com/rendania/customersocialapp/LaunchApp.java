/*
 * Runs under Robolectric with native graphics, so views really draw into the bitmap. launch gets
 * the application from AppRun and opens the launcher activity. It then keeps idling the main
 * looper and opening the next started activity until none comes within 8 seconds, and reports the
 * last activity opened. printTexts walks the visible view tree depth-first.
 */
package com.rendania.customersocialapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendania.customersocialapp.testing.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the app from the manifest's launcher activity, lets it run
 * its start-up against the backend stand-in, prints the screen it lands on with its visible texts
 * and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = AppRun.device();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        // Follow the screens the start-up opens, as Android would, until one stays.
        for (Intent next; (next = waitForNext(app)) != null; ) {
            screen = open(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Works only with explicit intents: the component's class is loaded and must be an
        // Activity subclass, or asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views are laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForNext(Application app) {
        // Waits up to 8 seconds of real time and advances the looper clock by 500 ms on each pass,
        // so work posted with a delay can run.
        long end = System.currentTimeMillis() + 8_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity takes the intent off the queue, so an intent with no
            // component is dropped and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
