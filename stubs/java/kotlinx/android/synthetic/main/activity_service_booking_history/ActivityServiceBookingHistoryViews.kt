/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_service_booking_history
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by ServiceBookingHistoryActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_service_booking_history

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.et_car: EditText get() = findViewById(R.id.et_car)
val Activity.fabFilter: FloatingActionButton get() = findViewById(R.id.fabFilter)
val Activity.frame_my_car: FrameLayout get() = findViewById(R.id.frame_my_car)
val Activity.no_data_wrapper: View get() = findViewById(R.id.no_data_wrapper)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.spinner_car: Spinner get() = findViewById(R.id.spinner_car)
