/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_maintenace_cost
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by MaintenanceCostActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_maintenace_cost

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.et_car: EditText get() = findViewById(R.id.et_car)
val Activity.et_type: EditText get() = findViewById(R.id.et_type)
val Activity.et_years: EditText get() = findViewById(R.id.et_years)
val Activity.frame_my_car: FrameLayout get() = findViewById(R.id.frame_my_car)
val Activity.lin_graph: LinearLayout get() = findViewById(R.id.lin_graph)
val Activity.ll_filter: LinearLayout get() = findViewById(R.id.ll_filter)
val Activity.rvList: RecyclerView get() = findViewById(R.id.rvList)
val Activity.spinner_car: Spinner get() = findViewById(R.id.spinner_car)
val Activity.tablayout: TabLayout get() = findViewById(R.id.tablayout)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
