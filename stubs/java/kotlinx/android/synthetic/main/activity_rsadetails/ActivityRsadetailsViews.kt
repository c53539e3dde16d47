/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_rsadetails
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by RSADetailsActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_rsadetails

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.et_breakdown_type: EditText get() = findViewById(R.id.et_breakdown_type)
val Activity.et_car: EditText get() = findViewById(R.id.et_car)
val Activity.frame_my_car: FrameLayout get() = findViewById(R.id.frame_my_car)
val Activity.lin_breakdown_type: LinearLayout get() = findViewById(R.id.lin_breakdown_type)
val Activity.rsa_et_comment: EditText get() = findViewById(R.id.rsa_et_comment)
val Activity.rsa_et_location: EditText get() = findViewById(R.id.rsa_et_location)
val Activity.rsa_submit: Button get() = findViewById(R.id.rsa_submit)
val Activity.rsa_submit_and_call: Button get() = findViewById(R.id.rsa_submit_and_call)
val Activity.spinner_breakdown_type: Spinner get() = findViewById(R.id.spinner_breakdown_type)
val Activity.spinner_car: Spinner get() = findViewById(R.id.spinner_car)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_iv_right: ImageView get() = findViewById(R.id.toolbar_iv_right)
val Activity.toolbar_iv_right2: ImageView get() = findViewById(R.id.toolbar_iv_right2)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
val Activity.tvChange: TextView get() = findViewById(R.id.tvChange)
