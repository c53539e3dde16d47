/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors of layout activity_my_documents
 * (kotlinx.android.synthetic, gone from Kotlin 2), as used by MyDocumentsActivity.kt.
 * Each property finds, in the activity, the view with the R.id of the same name.
 */
package kotlinx.android.synthetic.main.activity_my_documents

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tatamotors.cvcustomercare.R

/**
 * Each read looks the view up again with findViewById, whereas the Kotlin Android Extensions kept
 * found views in a per-activity cache.
 */
val Activity.add_more_adhar: ImageView get() = findViewById(R.id.add_more_adhar)
val Activity.add_more_licence: ImageView get() = findViewById(R.id.add_more_licence)
val Activity.add_more_other: ImageView get() = findViewById(R.id.add_more_other)
val Activity.add_more_pan: ImageView get() = findViewById(R.id.add_more_pan)
val Activity.add_more_passport: ImageView get() = findViewById(R.id.add_more_passport)
val Activity.add_more_puc: ImageView get() = findViewById(R.id.add_more_puc)
val Activity.add_more_rc: ImageView get() = findViewById(R.id.add_more_rc)
val Activity.add_more_vother: ImageView get() = findViewById(R.id.add_more_vother)
val Activity.documents_tablayout: TabLayout get() = findViewById(R.id.documents_tablayout)
val Activity.et_car: EditText get() = findViewById(R.id.et_car)
val Activity.frame_my_car: FrameLayout get() = findViewById(R.id.frame_my_car)
val Activity.include_vehicle_layout: View get() = findViewById(R.id.include_vehicle_layout)
val Activity.spinner_car: Spinner get() = findViewById(R.id.spinner_car)
val Activity.svVehicleDoc: ScrollView get() = findViewById(R.id.svVehicleDoc)
val Activity.toolbar_iv_back: ImageView get() = findViewById(R.id.toolbar_iv_back)
val Activity.toolbar_tv_title: TextView get() = findViewById(R.id.toolbar_tv_title)
val Activity.tvEmpty: TextView get() = findViewById(R.id.tvEmpty)
