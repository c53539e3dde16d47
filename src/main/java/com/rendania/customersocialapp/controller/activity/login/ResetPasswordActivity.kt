package com.rendania.customersocialapp.controller.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mukesh.OtpView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

/**
 * Last step of the forgot-password flow: the user sets a new password for the user ID handed on
 * from the OTP screen. Submit is enabled once the new password meets every rule and the
 * confirmation matches it.
 */
class ResetPasswordActivity : BusActivity() {
    var userId: String = ""
    /**
     * Both start false, so both fields open masked.
     */
    var isMpinVisible = false
    var isConfirmationVisible = false
    /**
     * validate reads these four rule flags. They start false, so submit starts disabled.
     */
    var checkLength = false
    var checkCombination = false
    var checkNumber = false
    var checkSpecial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        userId = intent.getStringExtra(AppConstants.INTENT_USER_ID) ?: ""

        val newPassword = findViewById<OtpView>(ViewIds.et_new_password)
        val confirmPassword = findViewById<OtpView>(ViewIds.et_confirm_password)
        newPassword.addTextChangedListener(PasswordStrengthWatcher(this))
        newPassword.onChange(ResetPasswordInputHandler(this) as (String) -> Unit)
        confirmPassword.onChange(ResetPasswordConfirmInputHandler(this) as (String) -> Unit)
        newPassword.onFocusChangeListener = PasswordFocusChangeListener(this)
        changeViews(isMpinVisible, newPassword, findViewById(ViewIds.ivMpin))
        changeViews(isConfirmationVisible, confirmPassword, findViewById(ViewIds.ivConfirmpin))
        findViewById<ImageView>(ViewIds.ivMpin).setOnClickListener(MpinVisibilityToggleListener(this))
        findViewById<ImageView>(ViewIds.ivConfirmpin).setOnClickListener(ConfirmVisibilityToggleListener(this))
        findViewById<Button>(ViewIds.btn_submit).setOnClickListener(ResetPasswordSubmitListener(this))
        findViewById<TextView>(ViewIds.tvHelpDesk).setOnClickListener(ResetPasswordHelpDeskListener(this))
        // Runs once so the button matches the starting state, which is disabled.
        validate()
    }

    /**
     * Enables submit only when all four password rules hold and both fields are equal.
     */
    fun validate(): Boolean {
        val password = findViewById<OtpView>(ViewIds.et_new_password).myText()
        val confirmation = findViewById<OtpView>(ViewIds.et_confirm_password).myText()
        findViewById<Button>(ViewIds.btn_submit).isEnabled = checkLength && checkCombination &&
                checkNumber && checkSpecial && password.isNotEmpty() && password == confirmation
        // The result is always true; the outcome lives only in the button state.
        return true
    }

    /**
     * Shows the field's text in plain form when visible is true and masked otherwise; the icon is
     * selected while the text shows.
     */
    fun changeViews(visible: Boolean, editText: EditText, icon: ImageView) {
        editText.transformationMethod = if (visible) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        // Puts the cursor at the end after the transformation changes; a null text counts as
        // length 0.
        editText.setSelection(editText.text?.length ?: 0)
        icon.isSelected = visible
    }

    fun setGreentext(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(this, R.color.green))
    }

    fun setGreytext(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(this, R.color.warm_grey))
    }

    /**
     * The password was reset: the user logs in again with it.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        showToast(event.msg)
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP reuses a login screen already on the stack and drops the screens above it,
        // instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    @Subscribe
    fun getMessage(msg: String) {
        showToast(msg)
    }

    /**
     * Re-checks the form after each change of the view it is bound to.
     */
    open inner class ConfirmPinWatcher(view: View) : TextWatcher {
        /**
         * Registers itself only when the view is an EditText; other views get no watcher.
         */
        init {
            (view as? EditText)?.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            validate()
        }
    }
}
