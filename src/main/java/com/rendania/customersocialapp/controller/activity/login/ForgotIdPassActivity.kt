/*
 * Lets a user recover a forgotten user ID or password. receiveIntent picks the heading from the
 * intent extra, setViews wires the buttons and enables submit only while the user ID field has
 * text, and the @Subscribe handlers react to results from the event bus. A list of user IDs either
 * fills the field when there is one or opens a picker dialog when there are several. An
 * OtpResponse moves on to ForgotOtpActivity, while a MessageResponse or a plain String only shows
 * a toast, and the MessageResponse also closes the screen.
 */
package com.rendania.customersocialapp.controller.activity.login

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.Subscribe
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.OtpResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.showToast

class ForgotIdPassActivity : BusActivity() {
  private val mClick = ForgotIdPassClickListener(this)
  lateinit var key: String
  lateinit var list_view: ListView
  lateinit var username: String
  /**
   * Set only when the extra matches one of the two known keys; for any other or missing value it
   * stays uninitialized, and reading it throws.
   */
  lateinit var resetWhat: String

  private fun receiveIntent() {
    val key = intent.getStringExtra(AppConstants.INTENT_FORGOT)
    if (key != null) {
      when (key) {
        AppConstants.INTENT_FORGOT_ID -> {
          findViewById<TextView>(ViewIds.tv_heading).text = getString(R.string.forgot_user_id)
          resetWhat = AppConstants.INTENT_FORGOT_ID
        }

        AppConstants.INTENT_FORGOT_PASSWORD -> {
          findViewById<TextView>(ViewIds.tv_heading).text = getString(R.string.forgot_password)
          resetWhat = AppConstants.INTENT_FORGOT_PASSWORD
        }
      }
    }
  }

  private fun setMultipleUser(users: List<String>) {
    val builder = AlertDialog.Builder(this)
    // Shows the matching user IDs in a cancelable dialog; list_view is kept in a field because
    // MultipleUserClickListener reads the tapped item from it.
    val view = layoutInflater.inflate(R.layout.alert_userid, null)
    builder.setView(view)
    builder.setCancelable(true)
    list_view = view.findViewById(R.id.list_view) as ListView
    val adapter = ArrayAdapter<String>(
        this,
        android.R.layout.simple_list_item_1, android.R.id.text1, users
    )
    list_view.adapter = adapter
    val alertDialog = builder.create()
    alertDialog.show()
    // The window attributes are read after show(), and the width taken from them is passed back
    // unchanged, so only the height is set.
    val lp = WindowManager.LayoutParams()
    val window = alertDialog.window
    lp.copyFrom(window?.attributes)
    val width = lp.width
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        150f,
        resources.displayMetrics
    )
        .toInt()

    // Only more than four IDs trigger a resize; four or fewer keep the dialog's default height.
    if (users.size > 4) {
      alertDialog.window?.setLayout(width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
          height.toFloat(),
          resources.displayMetrics
      )
          .toInt())
    }
    list_view.onItemClickListener = MultipleUserClickListener(this, alertDialog)
  }

  private fun setViews() {
    findViewById<Button>(ViewIds.btn_submit).setOnClickListener(mClick)
    findViewById<TextView>(ViewIds.about_tv_help).setOnClickListener(mClick)
    findViewById<TextView>(ViewIds.tvSignUp).setOnClickListener(mClick)

    val editText = findViewById<EditText>(ViewIds.et_user_id)
    editText
        .onChange { validate() }
  }

  /**
   * Runs on every edit through onChange and only toggles submit: an empty field disables it and
   * "a" enables it; it always returns true.
   */
  internal fun validate(): Boolean {
    val text = findViewById<EditText>(ViewIds.et_user_id).myText()
    findViewById<Button>(ViewIds.btn_submit).isEnabled = text.isNotEmpty()
    return true
  }

  @Subscribe
  fun getMessage(response: OtpResponse) {
    this.showToast(response.msg)
    AppUtils.dismissDialog()

    val intent = Intent(this, ForgotOtpActivity::class.java)
    intent.putExtra(AppConstants.INTENT_FORGOT_OTP, response)
    // The user ID the OTP was asked for: the typed one, or the one picked from the list.
    intent.putExtra(AppConstants.INTENT_USER_ID, username)
    startActivity(intent)
    finish()
  }

  @Subscribe
  fun getMessage(response: MessageResponse) {
    this.showToast(response.msg)
    finish()
  }

  @Subscribe
  fun getMessage(msg: String) {
    this.showToast(msg)
  }

  @Subscribe
  fun getMessage(response: List<String>) {
    // Several IDs open the picker, and exactly one is written into the field with the cursor at
    // its end; an empty list changes nothing but still closes the progress dialog.
    if (response.size > 1) {
      setMultipleUser(response)
    } else if (response.size > 0) {
      findViewById<EditText>(ViewIds.et_user_id).setText(response[0])
      findViewById<EditText>(ViewIds.et_user_id).setSelection(findViewById<EditText>(ViewIds.et_user_id).text.length)
    }
    AppUtils.dismissDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout comes first, since both receiveIntent and setViews look up views in it.
    setContentView(R.layout.activity_forgot_id_pass)
    receiveIntent()
    setViews()
  }
}
