/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_post_service_feedback
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by PostServiceFeedbackActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_post_service_feedback

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
val Activity.et_feedback: EditText get() = findViewById(R.id.et_feedback)
val Activity.recycler_rating: RecyclerView get() = findViewById(R.id.recycler_rating)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
val Activity.tv_booking_date: TextView get() = findViewById(R.id.tv_booking_date)
val Activity.tv_km_n_status: TextView get() = findViewById(R.id.tv_km_n_status)
val Activity.tv_org_name: TextView get() = findViewById(R.id.tv_org_name)
val Activity.tv_service_type: TextView get() = findViewById(R.id.tv_service_type)
val Activity.tv_sr_number: TextView get() = findViewById(R.id.tv_sr_number)
