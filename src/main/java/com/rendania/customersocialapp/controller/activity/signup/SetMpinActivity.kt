/*
 * Runs the last signup step, where the user sets and confirms an MPIN. The RegisterBody arrives as
 * an intent extra. Text changes in both PIN fields feed handlers built with this activity, and
 * validate() enables Continue only when both PINs are non-empty and equal. Continue also needs the
 * terms checkbox ticked; it then copies the PIN into the body and sends it through
 * RegisterService. Replies come back as @Subscribe events, chosen by type: a MessageResponse sends
 * the user to login, while a String or a CheckUserResponse only shows a toast.
 */
package com.rendania.customersocialapp.controller.activity.signup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.mukesh.OtpView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.RegisterBody
import com.rendania.customersocialapp.callback.RegisterService
import com.rendania.customersocialapp.controller.activity.login.LoginActivity
import com.rendania.customersocialapp.model.responses.CheckUserResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

class SetMpinActivity : BusActivity(), View.OnClickListener {

    /**
     * Stays null unless the extra is present; Continue dereferences it with !!, so the extra is
     * required.
     */
    private var registerBody: RegisterBody? = null
    /**
     * Assigned only when the terms link is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var termsConditionDialog: Dialog
    /**
     * Holds the state the next changeViews call applies. The first tap on the eye sets it true and
     * shows the digits.
     */
    var isMpinVisible = false
    var isConfirmationVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setTypeFace and the listener setup, since both use
        // findViewById.
        setContentView(R.layout.activity_mpin_new)
        setTypeFace()
        receiveIntent()
        setOnClickListener()
    }

    // Shows the PIN digits as plain numbers or masks them as a numeric password
    private fun changeViews(isTextVisible: Boolean, etView: EditText, ivMpinView: ImageView) {
        val inputType: Int
        if (isTextVisible) {
            ivMpinView.invalidate()
            ivMpinView.setImageResource(R.drawable.ic_visibility_gray)
            inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            ivMpinView.invalidate()
            ivMpinView.setImageResource(R.drawable.ic_visibility_off_gray)
            // The number-password variation masks the digits while keeping the numeric keypad.
            inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }

        etView.inputType = inputType
    }

    private fun receiveIntent() {
        // getParcelableExtra returns null when the key is missing, and registerBody then stays
        // null.
        registerBody = intent.getParcelableExtra(AppConstants.INTENT_REGISTER)

    }

    private fun setOnClickListener() {
        findViewById<TextView>(ViewIds.tvTerms).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnContinue).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivMpin).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivConfirmpin).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvHelpDesk).setOnClickListener(this)

        // Each PIN field's text changes go to a handler object built with this activity, so that
        // handler can reach validate().
        findViewById<OtpView>(ViewIds.etMpin).onChange(SetMpinValidateOnChange(this) as (String) -> Unit)
        findViewById<OtpView>(ViewIds.etConfirmPin).onChange(SetMpinValidateOnTextChange(this) as (String) -> Unit)

    }

    private fun setTypeFace() {
        val typeface = ResourcesCompat.getFont(this, R.font.uni_regular)
        findViewById<TextView>(ViewIds.tvTerms).typeface = typeface
    }

    override fun onClick(v: View?) {
        // The views are fetched again on every click and matched against v by identity in the when
        // below.
        val tvTerms = findViewById<TextView>(ViewIds.tvTerms)
        val btnContinue = findViewById<Button>(ViewIds.btnContinue)
        val ivMpin = findViewById<ImageView>(ViewIds.ivMpin)
        val ivConfirmpin = findViewById<ImageView>(ViewIds.ivConfirmpin)
        val tvHelpDesk = findViewById<TextView>(ViewIds.tvHelpDesk)

        when (v){
            tvTerms ->{
                showTermsAndConditionDialog(this)
            }

            btnContinue -> {
                if (findViewById<CheckBox>(ViewIds.cbTerms).isChecked) {
                    // Only the first field is sent. Equality with the confirmation is enforced
                    // only by Continue staying disabled until validate() passes.
                    registerBody!!.mpin = findViewById<OtpView>(ViewIds.etMpin).myText()
                    RegisterService().callAPI(this, registerBody!!)

                    // Logged as soon as the request is started, whatever its outcome.
                    AnalyticsEvents.trackAnalyticsClickEvent("Signup_Screen", "lets_get_started")
                } else {
                    this.showToast(getString(R.string.accept_terms_condition_msg))
                }
            }

            ivMpin -> {
                // This flips the flag: a masked PIN becomes visible, and a visible one becomes
                // masked again.
                if (!isMpinVisible) {
                    isMpinVisible = true

                } else {
                    isMpinVisible = false
                }
                changeViews(isMpinVisible, findViewById<OtpView>(ViewIds.etMpin), ivMpin)
            }

            ivConfirmpin -> {
                if (!isConfirmationVisible) {
                    isConfirmationVisible = true
                } else {
                    isConfirmationVisible = false
                }
                changeViews(isConfirmationVisible, findViewById<OtpView>(ViewIds.etConfirmPin), ivConfirmpin)
            }

            tvHelpDesk -> {
                // Opens a call to the help-desk number through AppUtils; the analytics event
                // follows the call.
                AppUtils.callingIntent(this, AppConstants.HELP_DESK_NUMBER)
                AnalyticsEvents.trackAnalyticsClickEvent("SetMpin Screen",
                    "call_help_desk")
            }
        }
    }

   private  fun showTermsAndConditionDialog(activity: Activity) {
        // The dismiss listener is given this activity. The returned value is cast to Dialog, which
        // throws if it is anything else.
        termsConditionDialog = AppUtils.showDialogWithPositive(
            activity.resources.getString(R.string.terms_condition_title),
            activity.getString(R.string.terms_conditions_mpin),
            SetMpinTermsDismissListener(this@SetMpinActivity),
            activity.getString(R.string.action_ok),
            activity
        ) as Dialog
    }

    /**
     * EventBus picks among these three overloads by the posted event's class, so a plain String
     * lands here.
     */
    @Subscribe
    fun getMessage(msg : String){
        this.showToast(msg)
    }

    @Subscribe
    fun getMessage(event : MessageResponse){
        this.showToast(event.message)
        val startIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing activities from the task, so Back
        // from login cannot return to the signup screens.
        startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startIntent)
    }

    @Subscribe
    fun getMessage(event : CheckUserResponse){
        this.showToast(event.message)
    }

    /**
     * Example: "1234" and "1234" enable the button, show both arrows and return true. "1234" and
     * "123" disable it and return false. INVISIBLE keeps the arrows' layout space, so the fields
     * do not shift.
     */
    fun validate(): Boolean {
        val etMpin = findViewById<OtpView>(ViewIds.etMpin)
        val etConfirmPin = findViewById<OtpView>(ViewIds.etConfirmPin)

        // equals(..., false) compares case-sensitively; for PIN digits this is exact string
        // equality.
        findViewById<Button>(ViewIds.btnContinue).isEnabled =
            !TextUtils.isEmpty(etMpin.text.toString()) && !TextUtils.isEmpty(etConfirmPin.text.toString())
                && etMpin.text.toString()
                .equals(etConfirmPin.text.toString(), false)

        if (!TextUtils.isEmpty(etMpin.text.toString()) && !TextUtils.isEmpty(etConfirmPin.text.toString())
                && etMpin.text.toString().equals(
                etConfirmPin.text.toString(), false
            )
        ) {
            findViewById<ImageView>(ViewIds.ivMpinRightArrow).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.ivConfirmRightArrow).visibility = View.VISIBLE
            return true
        } else {
            findViewById<ImageView>(ViewIds.ivMpinRightArrow).visibility = View.INVISIBLE
            findViewById<ImageView>(ViewIds.ivConfirmRightArrow).visibility = View.INVISIBLE
            return false
        }
    }

}
