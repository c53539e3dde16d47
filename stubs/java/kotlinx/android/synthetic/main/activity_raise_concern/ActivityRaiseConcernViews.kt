/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_raise_concern
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by RaiseConcernActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_raise_concern

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R

/**
 * Each property is declared non-null, so reading one whose id is absent from the current layout
 * throws NullPointerException at once, whereas the Kotlin Android Extensions gave a platform type
 * and the null reached the caller.
 */
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
val Activity.et_about_problem: EditText get() = findViewById(R.id.et_about_problem)
val Activity.et_car: EditText get() = findViewById(R.id.et_car)
val Activity.et_concern_area: EditText get() = findViewById(R.id.et_concern_area)
val Activity.et_dealer_city: EditText get() = findViewById(R.id.et_dealer_city)
val Activity.et_dealer_name: EditText get() = findViewById(R.id.et_dealer_name)
val Activity.et_problem_area: EditText get() = findViewById(R.id.et_problem_area)
val Activity.et_resolution: EditText get() = findViewById(R.id.et_resolution)
val Activity.et_sub_concern_area: EditText get() = findViewById(R.id.et_sub_concern_area)
val Activity.frame_city: FrameLayout get() = findViewById(R.id.frame_city)
val Activity.frame_concern_area: FrameLayout get() = findViewById(R.id.frame_concern_area)
val Activity.frame_name: FrameLayout get() = findViewById(R.id.frame_name)
val Activity.frame_problem_area: FrameLayout get() = findViewById(R.id.frame_problem_area)
val Activity.frame_sub_concern_area: FrameLayout get() = findViewById(R.id.frame_sub_concern_area)
val Activity.iv_add_more: ImageView get() = findViewById(R.id.iv_add_more)
val Activity.ll_my_car: LinearLayout get() = findViewById(R.id.ll_my_car)
val Activity.rb_already_purchase: RadioButton get() = findViewById(R.id.rb_already_purchase)
val Activity.rg_purchased: RadioGroup get() = findViewById(R.id.rg_purchased)
val Activity.spinner_car: Spinner get() = findViewById(R.id.spinner_car)
val Activity.spinner_concern_area: Spinner get() = findViewById(R.id.spinner_concern_area)
val Activity.spinner_dealer_city: Spinner get() = findViewById(R.id.spinner_dealer_city)
val Activity.spinner_dealer_name: Spinner get() = findViewById(R.id.spinner_dealer_name)
val Activity.spinner_problem_area: Spinner get() = findViewById(R.id.spinner_problem_area)
val Activity.spinner_sub_concern_area: Spinner get() = findViewById(R.id.spinner_sub_concern_area)
val Activity.tablayout: TabLayout get() = findViewById(R.id.tablayout)
val Activity.til_about_problem: TextInputLayout get() = findViewById(R.id.til_about_problem)
val Activity.til_dealer_city: TextInputLayout get() = findViewById(R.id.til_dealer_city)
val Activity.til_dealer_name: TextInputLayout get() = findViewById(R.id.til_dealer_name)
val Activity.til_resolution: TextInputLayout get() = findViewById(R.id.til_resolution)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
val Activity.tv_attach_file: TextView get() = findViewById(R.id.tv_attach_file)
val Activity.tv_reg_new_car: TextView get() = findViewById(R.id.tv_reg_new_car)
