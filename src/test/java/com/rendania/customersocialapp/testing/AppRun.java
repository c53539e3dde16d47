package com.rendania.customersocialapp.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.provider.FirebaseInitProvider;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

/** Runs the app as a device would: the backend stand-in up, permissions granted, time passing. */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Starts the backend stand-in, creates the manifest's Firebase provider as Android does at
     * process start (Robolectric creates no providers by itself), gives the device its id, and
     * grants what the splash screen asks for.
     */
    public static Application device() throws Exception {
        // This must run before anything loads retrofit2.Platform. A class is initialized once per
        // class loader, so a later call would find Retrofit already set up for the plain JVM.
        onAndroidVm();
        // A new process has a new event bus: screens earlier tests left open hear none of this one's answers.
        com.rendania.customersocialapp.utils.events.EventBusHolder.Companion.setBus(new org.greenrobot.eventbus.EventBus());
        BackendStandIn.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.tatamotors.cvcustomercare.firebaseinitprovider");
        Application app = RuntimeEnvironment.getApplication();
        // A new process: FileProvider keeps the roots it read, and each test has new directories.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Every device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c0ffee0d00d");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return app;
    }

    /** Stores a signed-in session for the user, as LoginActivity stores one after logging in. */
    public static void signIn(Application app, String userId) {
        SessionPreferences.setString(app, app.getString(R.string.spisLogin), "true");
        SessionPreferences.setString(app, app.getString(R.string.spUserID), userId);
        SessionPreferences.setString(app, app.getString(R.string.spTokenType), "Bearer");
        // The token is a session in the store that BackendStandIn.start() creates, so call
        // device() first. Before that, store() is null.
        SessionPreferences.setString(app, app.getString(R.string.spToken), BackendStandIn.store().newSession(userId));
    }

    /**
     * Puts Glide's view-tag flag back as a new process has it: the next test's App.onCreate sets
     * Glide's tag id, which Glide refuses once any image was loaded in this JVM.
     */
    public static void newProcessForGlide() throws ReflectiveOperationException {
        // This is a private static field of Glide's, so a rename there throws
        // NoSuchFieldException, which Screens.after turns into a test failure.
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /** Pauses the screens still listening on the event bus, as leaving them would. */
    public static void pauseListening(Iterable<? extends org.robolectric.android.controller.ActivityController<?>> screens) {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            // Only screens still registered on the bus are paused; the others are left in whatever
            // state they are in.
            if (com.rendania.customersocialapp.utils.events.EventBusHolder.optBus().isRegistered(screen.get())) {
                screen.pause();
            }
        }
    }

    /**
     * Android's VM calls itself Dalvik, and Retrofit reads that to hand its callbacks to the main
     * thread as on a device; OkHttp, set up first, keeps the JVM's TLS.
     */
    private static void onAndroidVm() throws ClassNotFoundException {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true for initialize runs Retrofit's static setup now, while the property
            // still reads Dalvik.
            Class.forName("retrofit2.Platform", true, AppRun.class.getClassLoader());
        } finally {
            // The property is restored in finally, so the rest of the JVM sees its real name even
            // if loading fails.
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Lets the main thread run (delayed posts included) until the condition holds, or fails. */
    public static <T> T until(String what, Supplier<T> condition) {
        // The 20 s limit is real time. Each round advances the main looper 500 ms of its own
        // clock, so posts delayed by up to 500 ms run in the same round.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            T value = condition.get();
            // Null and Boolean.FALSE mean not yet. Any other value, including a non-boolean
            // object, ends the wait and is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                // This short real pause lets other threads, such as the network calls and the
                // backend's, make progress between rounds.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The loop goes on to the deadline. With the flag set again, later sleeps return
                // at once instead of pausing.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
        // fail throws an AssertionError, so this return only satisfies the compiler.
        return null;
    }

    /** The next screen the app starts, waiting for it. */
    public static Intent nextScreen(Application app) {
        // Each call takes one intent off Robolectric's queue, so two calls give two different
        // screens.
        return until("a screen to start", () -> shadowOf(app).getNextStartedActivity());
    }
}
