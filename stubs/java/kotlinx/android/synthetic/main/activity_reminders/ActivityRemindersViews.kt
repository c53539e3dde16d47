/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_reminders
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by RemindersActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_reminders

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R

/**
 * Each read calls findViewById again, unlike the Kotlin synthetics, which cache the view per
 * activity.
 */
val Activity.et_car: EditText get() = findViewById(R.id.et_car)
val Activity.linCar: LinearLayout get() = findViewById(R.id.linCar)
val Activity.linReminder: LinearLayout get() = findViewById(R.id.linReminder)
val Activity.no_data_wrapper: View get() = findViewById(R.id.no_data_wrapper)
val Activity.rvReminders: RecyclerView get() = findViewById(R.id.rvReminders)
val Activity.spinner_car: Spinner get() = findViewById(R.id.spinner_car)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
