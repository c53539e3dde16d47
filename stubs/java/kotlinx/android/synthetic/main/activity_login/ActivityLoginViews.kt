/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_login
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by LoginActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.btn_login: Button get() = findViewById(R.id.btn_login)
val Activity.et_password: EditText get() = findViewById(R.id.et_password)
val Activity.et_user_id: EditText get() = findViewById(R.id.et_user_id)
val Activity.ivHelp: ImageView get() = findViewById(R.id.ivHelp)
val Activity.li_password: TextInputLayout get() = findViewById(R.id.li_password)
val Activity.login_Mobile_no: TextView get() = findViewById(R.id.login_Mobile_no)
val Activity.login_call_helpdesk: TextView get() = findViewById(R.id.login_call_helpdesk)
val Activity.login_tv_signup: TextView get() = findViewById(R.id.login_tv_signup)
val Activity.tvChange: TextView get() = findViewById(R.id.tvChange)
val Activity.tv_app_version: TextView get() = findViewById(R.id.tv_app_version)
val Activity.tv_forgot_pass: TextView get() = findViewById(R.id.tv_forgot_pass)
val Activity.tv_forgot_uid: TextView get() = findViewById(R.id.tv_forgot_uid)
val Activity.tv_login_error: TextView get() = findViewById(R.id.tv_login_error)
