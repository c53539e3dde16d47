/*
 * Counts started activities to tell when the app goes to and returns from the background, and on a
 * return shows a rooted-device warning. The count rises in onActivityStarted and falls in
 * onActivityStopped, and reaching zero marks the app as backgrounded in AppConstants. The first
 * start after that clears the mark. If RootDetector reports root, it shows the dialog unless one
 * is already showing. The other callbacks are empty.
 */
package com.rendania.customersocialapp.utils

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.utils.booking.AppUtils

class DeviceRootCheckCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    internal var activity: Activity? = null
    private var rootDialog: Dialog? = null
    /**
     * Number of activities started but not yet stopped; zero means no activity is visible.
     */
    private var numStarted = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    // Warns about a rooted device whenever the app comes back from the background
    override fun onActivityStarted(activity: Activity) {
        this.activity = activity
        // The check runs before the increment, so only the first activity to start after a full
        // trip to the background triggers it.
        if (numStarted == 0 && AppConstants.isAppInBackground()) {
            AppConstants.setAppInBackground(false)
            if (RootDetector.isDeviceRooted) {
                if (rootDialog != null) {
                    if (!rootDialog!!.isShowing)
                        showDeviceRootErrorDialog(activity)
                } else {
                    showDeviceRootErrorDialog(activity)
                }
            }
        }
        numStarted++
    }

    private fun showDeviceRootErrorDialog(activity: Activity) {
        rootDialog = AppUtils.showDialogWithPositive(activity.resources.getString(R.string.app_name), activity.getString(R.string.root_msg), ApiBody(this), activity.getString(R.string.action_ok), activity) as Dialog
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }


    override fun onActivityStopped(activity: Activity) {
        numStarted--
        if (numStarted == 0) {
            AppConstants.setAppInBackground(true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

}
