/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_contact_information
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by ContactInformationActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_contact_information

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
val Activity.btn_confirm_booking: Button get() = findViewById(R.id.btn_confirm_booking)
val Activity.et_emailId: EditText get() = findViewById(R.id.et_emailId)
val Activity.et_firstName: EditText get() = findViewById(R.id.et_firstName)
val Activity.et_lastName: EditText get() = findViewById(R.id.et_lastName)
val Activity.et_mobileNo: EditText get() = findViewById(R.id.et_mobileNo)
val Activity.il_mobileno: TextInputLayout get() = findViewById(R.id.il_mobileno)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
