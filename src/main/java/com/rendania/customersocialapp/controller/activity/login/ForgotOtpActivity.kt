/*
 * Second step of password recovery: the user enters the code sent for the user ID passed in, and
 * the screen either verifies it or asks for a new one. onCreate reads the OtpResponse and the user
 * ID from the intent and wires up the buttons. onClick sends verify or resend requests through
 * PasswordApiCaller, and the results come back as EventBus events to the getMessage overloads. The
 * otpResponse field is the shared state: every verify request sends its msg_ref_no, and a resend
 * response replaces it.
 */
package com.rendania.customersocialapp.controller.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.mukesh.OtpView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.ForgotOTPVerifyBody
import com.rendania.customersocialapp.api.api_body.ForgotPassBody
import com.rendania.customersocialapp.callback.PasswordApiCaller
import com.rendania.customersocialapp.model.OtpResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

/**
 * OTP step of the forgot-password flow: verifies the code sent for the user ID and then opens the
 * reset screen for that user. Resend asks for a new code.
 */
class ForgotOtpActivity : BusActivity(), View.OnClickListener {
    private var otpResponse = OtpResponse()
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_number_verification)
        // If the extra is missing, the default OtpResponse() stays in place, and its msg_ref_no is
        // what a verification would send.
        intent.getParcelableExtra<OtpResponse>(AppConstants.INTENT_FORGOT_OTP)?.let { otpResponse = it }
        userId = intent.getStringExtra(AppConstants.INTENT_USER_ID) ?: ""
        findViewById<TextView>(ViewIds.tvMobileNum).text = otpResponse.msg
        findViewById<TextView>(ViewIds.tvOtpExpired).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.llOTP).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvResendOTP).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvHelpDeskId).setOnClickListener(this)
        findViewById<OtpView>(ViewIds.etOtp).onChange { validate() }
        // Runs once at start so submit begins disabled; after that the onChange hook repeats the
        // check on every edit.
        validate()
    }

    /**
     * Submit needs a six-digit code.
     */
    private fun validate() {
        // This is an exact length check: with 5 digits typed the button stays disabled, and with 6
        // it is enabled.
        findViewById<Button>(ViewIds.btnSubmit).isEnabled = findViewById<OtpView>(ViewIds.etOtp).myText().length == 6
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The reference comes from the latest OtpResponse, so after a resend the typed code is
            // checked against the resend's reference.
            R.id.btnSubmit -> PasswordApiCaller().callForgotVerifyOtpAPI(
                this, ForgotOTPVerifyBody(
                    msg_ref_no = otpResponse.msg_ref_no,
                    otp_number = findViewById<OtpView>(ViewIds.etOtp).myText(),
                    username = userId
                )
            )
            R.id.tvResendOTP -> {
                // Clears the old code before a new one is requested.
                findViewById<OtpView>(ViewIds.etOtp).setText("")
                // The reply arrives as an OtpResponse event, which swaps in the new reference.
                PasswordApiCaller().callAPI(this, ForgotPassBody(userId))
            }
            R.id.tvHelpDeskId -> AppUtils.callingIntent(this, AppConstants.HELP_DESK_NUMBER)
        }
    }

    /**
     * A resent code replaces the reference the verification sends back.
     */
    @Subscribe
    fun getMessage(response: OtpResponse) {
        otpResponse = response
        // Shows the server's message, then closes the AppUtils progress dialog.
        showToast(response.msg)
        AppUtils.dismissDialog()
    }

    /**
     * The code was accepted: the user goes on to set a new password.
     */
    @Subscribe
    fun getMessage(response: MessageResponse) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        intent.putExtra(AppConstants.INTENT_USER_ID, userId)
        startActivity(intent)
        // finish drops this screen, so pressing back on the reset screen does not return to code
        // entry.
        finish()
    }

    @Subscribe
    fun getMessage(msg: String) {
        // Any String posted on the bus is shown as a toast; unlike the OtpResponse handler, this
        // one does not dismiss the dialog.
        showToast(msg)
    }
}
