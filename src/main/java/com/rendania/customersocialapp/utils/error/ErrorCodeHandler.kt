package com.rendania.customersocialapp.utils.error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.utils.prefs.SessionPreferences

/**
 * Handles a failed API response by its HTTP code: an expired session (401, left after the token
 * refresh failed) clears the stored session and sends the user back to log in; any other code
 * shows the server's message, or a generic one when there is none.
 */
class ErrorCodeHandler(private val code: Int, private val activity: Activity) {

    /**
     * The toast is shown in both cases, after a logout as well.
     */
    fun handelErrorCode(msg: String? = null) {
        // On the login screen itself there is no session to lose.
        if (code == SESSION_EXPIRED && activity.javaClass.name != LOGIN_SCREEN) {
            logout()
        }
        val text = if (msg.isNullOrEmpty()) activity.getString(R.string.something_went_wrong) else msg
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }

    /** The app's logout: session preferences and the stored PIN are cleared. */
    fun logout() {
        SessionPreferences.clearALLPreference(activity)
        // commit instead of apply, so the PIN is cleared on disk before the login screen starts.
        activity.getSharedPreferences(AppConstants.LOGIN_FILE, Context.MODE_PRIVATE).edit()
            .putString(AppConstants.PIN, "")
            .putBoolean(AppConstants.PIN_FLAG, true)
            .commit()
        val intent = Intent().setClassName(activity, LOGIN_SCREEN)
        // CLEAR_TASK together with NEW_TASK removes every screen of the task, so Back can't return
        // to a signed-in screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        const val SESSION_EXPIRED = 401

        /** Named, not imported: the utils packages build before the screens. */
        private const val LOGIN_SCREEN = "com.rendania.customersocialapp.controller.activity.login.LoginActivity"
    }
}
