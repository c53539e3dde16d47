package com.rendania.customersocialapp.utils

import android.app.Activity
import com.rendania.customersocialapp.utils.booking.AppUtils

/**
 * Dials numbers and answers the root check for the screens.
 */
object CallHelper {

    /** Opens the dialer with the number filled in. */
    fun makeACall(activity: Activity, number: String) {
        AppUtils.callingIntent(activity, number)
    }

    /**
     * Returns whatever RootDetector.isDeviceRooted gives; this object keeps nothing.
     */
    fun isDeviceRooted(): Boolean = RootDetector.isDeviceRooted
}
