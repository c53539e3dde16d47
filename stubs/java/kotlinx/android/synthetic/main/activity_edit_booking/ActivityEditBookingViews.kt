/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_edit_booking
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by EditBookingActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_edit_booking

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.btn_update: Button get() = findViewById(R.id.btn_update)
val Activity.cvPickup: CardView get() = findViewById(R.id.cvPickup)
val Activity.ivHelp: ImageView get() = findViewById(R.id.ivHelp)
val Activity.ll_picktime_picker: LinearLayout get() = findViewById(R.id.ll_picktime_picker)
val Activity.ll_time_picker: LinearLayout get() = findViewById(R.id.ll_time_picker)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
val Activity.tvBookingNum: TextView get() = findViewById(R.id.tvBookingNum)
val Activity.tvCardetails: TextView get() = findViewById(R.id.tvCardetails)
val Activity.tvKmsAmount: TextView get() = findViewById(R.id.tvKmsAmount)
val Activity.tvServiceCenter: TextView get() = findViewById(R.id.tvServiceCenter)
val Activity.tvServiceStatus: TextView get() = findViewById(R.id.tvServiceStatus)
val Activity.tvServiceType: TextView get() = findViewById(R.id.tvServiceType)
val Activity.tv_error: TextView get() = findViewById(R.id.tv_error)
val Activity.tv_picktime: TextView get() = findViewById(R.id.tv_picktime)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
