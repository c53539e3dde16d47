package com.rendania.customersocialapp.controller.activity.login

import android.content.Intent
import android.util.Patterns
import android.view.View
import android.widget.EditText
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.ForgotIdBody
import com.rendania.customersocialapp.api.api_body.ForgotPassBody
import com.rendania.customersocialapp.api.api_body.UserIdBody
import com.rendania.customersocialapp.callback.LoginApiCaller
import com.rendania.customersocialapp.callback.PasswordApiCaller
import com.rendania.customersocialapp.callback.ResetUserIdCaller
import com.rendania.customersocialapp.controller.activity.signup.RegistrationActivity
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText

/**
 * Clicks of the forgot user ID / password screen. Submit sends the typed value: for a forgotten ID
 * as e-mail or mobile number; for a forgotten password as the user ID, or, when a mobile number is
 * typed, first fetches the user IDs registered to it so one can be picked.
 */
class ForgotIdPassClickListener(private val activity: ForgotIdPassActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                val text = activity.findViewById<EditText>(ViewIds.et_user_id).myText()
                // Only the forgotten-ID branch uses this.
                val isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches()
                if (activity.resetWhat == AppConstants.INTENT_FORGOT_ID) {
                    val body = if (isEmail) ForgotIdBody(email_id = text) else ForgotIdBody(contact_no = text)
                    ResetUserIdCaller().callAPI(activity, body)
                } else if (text.all { it.isDigit() }) {
                    LoginApiCaller().callUserIDAPI(activity, UserIdBody(contact_no = text))
                } else {
                    // The user ID is stored on the activity before the request is sent, so it is
                    // already set when any reply arrives.
                    activity.username = text
                    PasswordApiCaller().callAPI(activity, ForgotPassBody(text))
                }
            }
            R.id.about_tv_help -> AppUtils.callingIntent(activity, AppConstants.HELP_DESK_NUMBER)
            R.id.tvSignUp -> {
                activity.startActivity(Intent(activity, RegistrationActivity::class.java))
                // finish keeps back from returning to this screen after sign-up.
                activity.finish()
            }
        }
    }
}
