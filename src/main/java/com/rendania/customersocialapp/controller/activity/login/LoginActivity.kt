/*
 * Runs the login screen. onCreate asks Firebase for the instance ID through a completion listener,
 * then setViews wires one shared click listener and two text-change handlers. Results arrive as
 * EventBus events and go to the getMessage overload whose parameter type matches. A LoginResponse
 * is saved to SessionPreferences and followed by an FCM registration call; a MessageResponse, or
 * an ErrorResponse with code 101, opens the next screens; a String shows an error; a List of user
 * IDs fills the ID field or opens a picker. loginResponse and useridList are lateinit and set only
 * by those handlers, so anything that reads them needs the matching event first.
 */
package com.rendania.customersocialapp.controller.activity.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.iid.FirebaseInstanceId
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.notification.FcmRegBody
import com.rendania.customersocialapp.callback.NotificationApiCalls
import com.rendania.customersocialapp.controller.activity.DashboardActivity
import com.rendania.customersocialapp.controller.activity.SetPinActivity
import com.rendania.customersocialapp.controller.activity.signup.RegistrationActivity
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.auth.LoginResponse
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.Subscribe

class LoginActivity : BusActivity() {

  /**
   * One listener instance is shared by all eight clickable views wired in setViews, and it is
   * given this activity.
   */
  private val mClick = LoginButtonClickListener(this)


  /**
   * Both forgot flows open the same screen and differ only in the value put under
   * AppConstants.INTENT_FORGOT.
   */
  fun performForgotID() {
    var intent = Intent(this, ForgotIdPassActivity::class.java)
    intent.putExtra(AppConstants.INTENT_FORGOT, AppConstants.INTENT_FORGOT_ID)
    startActivity(intent)
  }

  fun performForgotPass() {
    var intent = Intent(this, ForgotIdPassActivity::class.java)
    intent.putExtra(AppConstants.INTENT_FORGOT, AppConstants.INTENT_FORGOT_PASSWORD)
    startActivity(intent)
  }

  /**
   * finish() takes the login screen off the back stack, so Back from registration does not return
   * here.
   */
  fun performMobileLogin() {
    startActivity(Intent(this, RegistrationActivity::class.java))
    finish()
  }

  fun performSignUp() {
    startActivity(Intent(this, RegistrationActivity::class.java))
    finish()
  }

  private fun regFirebase() {
    val instanceIdResult = FirebaseInstanceId.getInstance()
    instanceIdResult.instanceId.addOnCompleteListener(LoginFirebaseTokenListener(this))
  }

  /**
   * Set by the List<String> handler before setMultipleUser reads it; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var useridList: List<String>
  lateinit var loginResponse: LoginResponse

  /**
   * Shows a cancelable picker of useridList; tapping an entry copies it into et_user_id and closes
   * the dialog.
   */
  fun setMultipleUser() {


    val dialogBuilder = AlertDialog.Builder(this)
    val inflater = this.layoutInflater
    val dialogView = inflater.inflate(R.layout.alert_userid, null)
    dialogBuilder.setView(dialogView)
    dialogBuilder.setCancelable(true)

    list_view = dialogView.findViewById<ListView>(R.id.list_view)


    val adapter = ArrayAdapter<String>(
        this,
        android.R.layout.simple_list_item_1,
        android.R.id.text1, useridList
    )


    list_view.adapter = adapter

    val alertDialog = dialogBuilder.create()
    alertDialog.show()

    // The window attributes are only readable after show(), so this sizing step must follow
    // alertDialog.show().
    val lp = WindowManager.LayoutParams()
    val window = alertDialog.window
    lp.copyFrom(window?.attributes)
    val width = lp.width
    // height is 150dp in pixels, for example 300 at a display density of 2.0.
    val height =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, getResources().getDisplayMetrics()).toInt()
    // Limits the dialog height when more than four user IDs are listed
    if (useridList.size > 4) {
      // Only the height changes; width keeps the value copied from the window's current
      // attributes.
      alertDialog.window
          ?.setLayout(
              width,
              TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), getResources().getDisplayMetrics()).toInt()
          )
    }


    list_view.setOnItemClickListener { parent, view, position, id ->
      et_user_id.setText("${adapter.getItem(position)}")
      alertDialog.dismiss()
    }
  }

  @SuppressLint("SetTextI18n")
  private fun setViews() {


    li_password.typeface = ResourcesCompat.getFont(this, R.font.uni_book)

    tv_forgot_uid.setOnClickListener(mClick)
    tv_forgot_pass.setOnClickListener(mClick)
    login_tv_signup.setOnClickListener(mClick)
    login_Mobile_no.setOnClickListener(mClick)
    login_call_helpdesk.setOnClickListener(mClick)
    ivHelp.setOnClickListener(mClick)
    tvChange.setOnClickListener(mClick)
    btn_login.setOnClickListener(mClick)

    // Each cast needs the handler to be a (String) -> Unit function object, or it throws
    // ClassCastException at runtime.
    et_user_id.onChange(LoginUserIdChangedHandler(this) as (String) -> Unit)


    et_password.onChange(LoginPasswordChangedHandler(this) as (String) -> Unit)


    AppUtils.removeSpace(et_password)


    // getPackageInfo on the app's own package name reads the versionName shown under the form.
    val pInfo = packageManager.getPackageInfo(packageName, 0)
    val version = pInfo.versionName
    tv_app_version.text = getString(R.string.app_version) + " " + version

  }

  lateinit var iv_hint_image: ImageView
  lateinit var hint_tv_heading: TextView
  lateinit var hint_tv_text: TextView
  lateinit var tv_got_it: TextView
  lateinit var list_view: ListView

  /**
   * The dialog is not cancelable, so the "got it" text is the only way to close it.
   */
  fun showThanksDialogue() {
    val dialogBuilder = AlertDialog.Builder(this)
    val inflater = this.layoutInflater
    val dialogView = inflater.inflate(R.layout.alert_reg_no_hint, null)
    dialogBuilder.setView(dialogView)
    dialogBuilder.setCancelable(false)
    iv_hint_image = dialogView.findViewById<ImageView>(R.id.iv_hint_image)
    iv_hint_image.setVisibility(View.GONE)
    hint_tv_heading = dialogView.findViewById<TextView>(R.id.hint_tv_heading)
    hint_tv_text = dialogView.findViewById<TextView>(R.id.hint_tv_text)
    hint_tv_heading.setText(getString(R.string.help))
    hint_tv_text.setText("help_text")
    hint_tv_text.setText(getString(R.string.help_info))

    tv_got_it = dialogView.findViewById<TextView>(R.id.tv_got_it)
    tv_got_it.setText(getString(R.string.help_ok))
    val alertDialog = dialogBuilder.create()
    alertDialog.show()
    tv_got_it.setOnClickListener { alertDialog.dismiss() }

  }


  /**
   * Always returns true; its real effect is the login button state. For example, user "abc" with
   * an empty password leaves the button disabled.
   */
  fun validate(): Boolean {

    val username = et_user_id.myText()
    val password = et_password.myText()
    btn_login.isEnabled = username.length > 0 && password.length > 0
    return true
  }

  /**
   * A touch that goes down outside the focused text field clears its focus and hides the keyboard.
   * The event is always passed on to super, so views still receive it.
   */
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      val v = currentFocus
      if (v is TextInputEditText) {

        val outRect = Rect()
        v.getGlobalVisibleRect(outRect)

        // rawX and rawY are screen coordinates, which match the global rectangle from
        // getGlobalVisibleRect.
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
          v.clearFocus()
          val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
      }
    }
    return super.dispatchTouchEvent(event)
  }


  /**
   * Sent as reg_id in the FCM registration body. It holds an empty string until something assigns
   * it.
   */
  var token = ""


  @Subscribe
  fun getMessage(msg: ErrorResponse) {

    // Code 101 goes on like a successful login, but it reads loginResponse, so a LoginResponse
    // event must have arrived earlier in this activity.
    if (msg.error_code == 101) {

      SessionPreferences.setString(this, getString(R.string.spRefreshToken), loginResponse.token.refresh_token)
      SessionPreferences.setString(this, getString(R.string.spExpireIn), loginResponse.token.expires_in.toString())

      startActivity(Intent(this, SetPinActivity::class.java))
      finish()
      startActivity(Intent(this, DashboardActivity::class.java))
      finish()
      AppUtils.dismissDialog()
    } else {
      // For any other code, the error text is shown under the form and the screen stays open.
      tv_login_error.text = msg.msg
    }
  }

  @Subscribe
  fun getMessage(msg: MessageResponse) {

    showToast(getString(R.string.login_sucess))
    startActivity(Intent(this, SetPinActivity::class.java))
    finish()
    AppUtils.dismissDialog()
    startActivity(Intent(this, DashboardActivity::class.java))
    finish()
    AppUtils.dismissDialog()
  }

  @Subscribe
  fun getMessage(event: LoginResponse) {
    // Kept so that the ErrorResponse handler can reuse the tokens later.
    loginResponse = event

    SessionPreferences.setString(this, getString(R.string.spTokenCreationTime), AppUtils.getCurrentTimeString())
    SessionPreferences.setString(this, getString(R.string.spRefreshToken), loginResponse.token.refresh_token)
    SessionPreferences.setString(this, getString(R.string.spExpireIn), loginResponse.token.expires_in.toString())
    SessionPreferences.setString(this, getString(R.string.spisLogin), "true")
    SessionPreferences.setString(this, getString(R.string.spTokenType), loginResponse.token.token_type)
    SessionPreferences.setString(this, getString(R.string.spToken), loginResponse.token.access_token)
    // The user ID and password are read from the fields at the time the event arrives, not from
    // the response.
    SessionPreferences.setString(this, getString(R.string.spUserID), et_user_id.myText())
    SessionPreferences.setString(this, getString(R.string.spPassword), et_password.myText())
    SessionPreferences.setString(
        this,
        getString(R.string.spSimpleUserID),
        AppUtils.getSimpleUserId(et_user_id.myText())
    )

    val notificationApiCalls = NotificationApiCalls()
     // The !! cannot fail here, because spUserID was written a few lines above, unless
     // SessionPreferences returns null for a stored value.
     val userid = SessionPreferences.getString(this, getString(R.string.spUserID))!!

    notificationApiCalls.callFcmRegApi(
        this,
        FcmRegBody(
            reg_id = token,
            dev_id = AppUtils.getDeviceID(this),
            name = userid
        )
    )
  }

  @Subscribe
  fun getMessage(msg: String) {
    tv_login_error.text = msg
  }

  @Subscribe
  fun getMessage(event: List<String>) {
    // Because List<String> is erased at runtime, this handler receives any List event posted on
    // the bus.
    this.useridList = ArrayList()
    useridList = event
    // With two or more IDs the picker opens, with exactly one the field is filled and the cursor
    // moved to its end, and with none the field is left as it is; the progress dialog is dismissed
    // in every case.
    if (useridList.size > 1) {
      setMultipleUser()
    } else if (!useridList.isEmpty()) {
      et_user_id.setText(useridList[0])
      et_user_id.setSelection(et_user_id.text.length)
    }
    AppUtils.dismissDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setContentView must run before setViews, because the synthetic view properties look views up
    // in this layout.
    setContentView(R.layout.activity_login)
    regFirebase()


    setViews()
  }


}
