/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_guru_details
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by GuruDetailsActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_guru_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.ivCall: ImageView get() = findViewById(R.id.ivCall)
val Activity.ivDirection: ImageView get() = findViewById(R.id.ivDirection)
val Activity.ivShare: ImageView get() = findViewById(R.id.ivShare)
val Activity.linDistance: LinearLayout get() = findViewById(R.id.linDistance)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
val Activity.tvAddress: TextView get() = findViewById(R.id.tvAddress)
val Activity.tvDescription: TextView get() = findViewById(R.id.tvDescription)
val Activity.tvDistance: TextView get() = findViewById(R.id.tvDistance)
val Activity.tvGuru: TextView get() = findViewById(R.id.tvGuru)
