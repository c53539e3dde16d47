package com.rendania.customersocialapp.utils

import android.app.Activity
import com.rendania.customersocialapp.utils.booking.AppUtils

/**
 * Checks, at the moment it is asked, whether the device has a network connection.
 */
class ConnectivityChecker {

    /**
     * Nothing is cached, so each call asks again and answers may differ.
     */
    fun checkNow(activity: Activity): Boolean = AppUtils.isOnline(activity)
}
