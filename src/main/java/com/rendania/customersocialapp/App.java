/*
 * Application subclass that does process-wide setup and holds static state shared across screens.
 * onCreate registers ActivityLifecycleTracker and a DeviceRootCheckCallbacks object, stores the
 * FirebaseAnalytics handle and the App instance, and sets Glide's view tag id. The nested
 * Companion class exposes that static state through getters and setters. Its instance and
 * analytics getters throw until onCreate has set them, so callers such as the network layer rely
 * on onCreate having run first. The static block creates the Companion and fills the temporary
 * labour and parts lists and the selected vehicle with new empty objects, so they are non-null
 * before any setter runs.
 */
package com.rendania.customersocialapp;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.controller.activity.GPSTripTrackerActivity;
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult;
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResult;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.DeviceRootCheckCallbacks;
import com.rendania.customersocialapp.utils.LogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class App extends Application {
    public static final Companion Companion;
    public static ArrayList<RunningLabourResult> tempLabourList;
    public static ArrayList<RunningPartsResult> tempPartsList;
    public static VehicleDetail selectedVehicle;
    public static App instance;
    /**
     * Read by ActivityLifecycleTracker, which launches the PIN screen only while this is false.
     */
    private static boolean wasInBackground;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /** Kotlin callers use this companion member on the class itself. */
    public static String getVersionCode() { return Companion.getVersionCode(); }

    private final void initStetho() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final App app = this;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(analytics, "FirebaseAnalytics.getInstance(this)");
        mFirebaseAnalytics = analytics;
        // The VmPolicy builder is built with no options set, so this installs a policy with no VM
        // checks enabled.
        StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder()).build());
        // Set before anything that calls Companion.getInstance, which throws while the instance is
        // unset.
        Companion.setInstance(app);
        app.initStetho();
        // Glide stores its request on views under this id, leaving each view's plain tag free for
        // app use.
        ViewTarget.setTagId(R.id.glide_tag);
        app.checkAppInBackgroundForeground();
    }

    private final void checkAppInBackgroundForeground() {
        // One object is registered for both activity lifecycle and component callbacks, so it
        // receives both kinds of events.
        DeviceRootCheckCallbacks rootOb = new DeviceRootCheckCallbacks();
        this.registerActivityLifecycleCallbacks(rootOb);
        this.registerComponentCallbacks(rootOb);
    }

    /**
     * Clears wasInBackground, which lets the tracker launch the PIN prompt on the next return.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public final void onMoveToBackground() {
        Companion.setWasInBackground(false);
    }

    /**
     * Sets wasInBackground, which stops the tracker from launching the PIN screen.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Companion.setWasInBackground(true);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onMoveToDestroy() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public final void onMoveToPause() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public final void onMoveToResume() {
    }

    static {
        Companion = new Companion(null);
        tempLabourList = new ArrayList();
        tempPartsList = new ArrayList();
        selectedVehicle = new VehicleDetail();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws UninitializedPropertyAccessException when onCreate has not yet stored the
         * instance; the return null after that call is never reached.
         */
        public final App getInstance() {
            App app = App.instance;
            if (app != null) {
                return app;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                return null;
            }
        }

        public final void setInstance(App app) {
            Intrinsics.checkNotNullParameter(app, "<set-?>");
            App.instance = app;
        }

        /**
         * Returns the device's Settings.Secure android_id. It returns an empty string when
         * anything in the lookup throws, including an unset App instance or a null id, which the
         * not-null check turns into an exception. The failure message is logged under
         * GPSTripTrackerActivity's class.
         */
        public final String getDeviceId() {
            String deviceId = "";
            try {
                Context applicationContext = App.Companion.getInstance().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "instance.applicationContext");
                String androidId = Settings.Secure.getString(applicationContext.getContentResolver(), "android_id");
                Intrinsics.checkNotNullExpressionValue(androidId, "Settings.Secure.getStrin\u2026ROID_ID\n                )");
                deviceId = androidId;
            } catch (Exception e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }

                LogUtils.printLogs(GPSTripTrackerActivity.class, message);
            }

            return deviceId;
        }

        /**
         * Returns a fixed literal rather than a value read from the installed package.
         */
        public final String getVersionCode() {
            return "0.1";
        }

        public final String getPackageName() {
            return "com.tatamotors.cvcustomercare";
        }

        public final boolean getWasInBackground() {
            return App.wasInBackground;
        }

        public final void setWasInBackground(boolean wasInBackground) {
            App.wasInBackground = wasInBackground;
        }

        /**
         * Throws while onCreate has not yet assigned the analytics handle.
         */
        public final FirebaseAnalytics getMFirebaseAnalytics() {
            FirebaseAnalytics analytics = App.mFirebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
            }

            return analytics;
        }

        public final void setMFirebaseAnalytics(FirebaseAnalytics analytics) {
            Intrinsics.checkNotNullParameter(analytics, "<set-?>");
            App.mFirebaseAnalytics = analytics;
        }

        public final ArrayList<RunningLabourResult> getTempLabourList() {
            return App.tempLabourList;
        }

        /**
         * Each setter rejects null through checkNotNullParameter, so these shared fields stay
         * non-null when set through the companion.
         */
        public final void setTempLabourList(ArrayList<RunningLabourResult> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            App.tempLabourList = list;
        }

        public final ArrayList<RunningPartsResult> getTempPartsList() {
            return App.tempPartsList;
        }

        public final void setTempPartsList(ArrayList<RunningPartsResult> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            App.tempPartsList = list;
        }

        public final VehicleDetail getSelectedVehicle() {
            return App.selectedVehicle;
        }

        public final void setSelectedVehicle(VehicleDetail detail) {
            Intrinsics.checkNotNullParameter(detail, "<set-?>");
            App.selectedVehicle = detail;
        }
    }
}
