/*
 * Shows the read-only details of one concern passed in by intent. onCreate sets the layout, then
 * receiveIntent stores the LastConcern and the vehicle name, then setViews copies the concern's
 * fields into text views, adds one thumbnail per image path and wires the toolbar. The fields
 * model and selectedVehicle carry the state between those two steps, so they must run in that
 * order.
 */
package com.rendania.customersocialapp.controller.activity.feedback

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.feedback.LastConcern
import com.rendania.customersocialapp.utils.booking.AppUtils

class ViewConcernActivity : AppCompatActivity() {
    /**
     * Holds the most recently inflated upload layout; each dynamicAddViews call overwrites it.
     */
    lateinit var view: View
    /**
     * Stays null when the intent carries no concern, and then setViews fills nothing but the
     * toolbar.
     */
    private var model: LastConcern? = null
    lateinit var selectedVehicle: String

    /**
     * Called once per image path; the layout is inflated against the flex container with
     * attachToRoot false, so it gets that parent's layout params without being attached, and Glide
     * loads the path or URL into the thumbnail asynchronously.
     */
    private fun dynamicAddViews(url: String) {
        val rat_doc = layoutInflater.inflate(
            R.layout.doc_upload_layout,
            findViewById<FlexboxLayout>(ViewIds.flex_problem),
            false
        )

        view = rat_doc
        val imgXray = rat_doc.findViewById(R.id.iv_add_doc) as ImageView
        Glide.with(applicationContext)
                .load(url)
                .into(imgXray)
        imgXray.setOnClickListener(NoOpClickListener.INSTANCE)
        findViewById<FlexboxLayout>(ViewIds.flex_problem).addView(imgXray)
    }

    private fun receiveIntent() {
        val model = intent?.getParcelableExtra<LastConcern?>(AppConstants.INTENT_LAST_CONCERN)
        val vehicle = intent.getStringExtra(AppConstants.INTENT_LAST_CONCERN_VEHICLE)

        // The vehicle extra is required: if it is absent, the !! throws during onCreate.
        selectedVehicle = vehicle!!

        if (model != null) {
            this.model = model
        }
    }

    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text =
                getString(R.string.tt_concern_details)
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(
                ViewConcernBackListener(this)
        )
    }

    private fun setViews() {
        if (model != null) {
            findViewById<TextView>(ViewIds.tvRelatedto).text =
                    getString(R.string.concern_is_related_to) + " " + model!!.concern_related_to!!.lowercase()

            findViewById<TextView>(ViewIds.tvConcernNo).text = model!!.concern_number
            findViewById<TextView>(ViewIds.tv_date).text =
                    AppUtils.convertServerDate(model!!.created_dt)
            findViewById<TextView>(ViewIds.tv_address).text = model!!.div_common_name
            findViewById<TextView>(ViewIds.tv_about_problem).text = model!!.concern_desc
            findViewById<TextView>(ViewIds.tvProblemArea).text = model!!.problem_area
            findViewById<TextView>(ViewIds.tvConcernSubArea).text = model!!.concern_sub_area
            findViewById<TextView>(ViewIds.tvConcernArea).text = model!!.concern_area

            // An empty vehicle name hides the model row instead of showing a blank one.
            if (selectedVehicle == "") {
                findViewById<TextView>(ViewIds.tv_car_model).visibility = View.GONE
            } else {
                findViewById<TextView>(ViewIds.tv_car_model).text = selectedVehicle
            }

            // With two paths, the container is shown and gets two thumbnails; with none, it is
            // hidden.
            if (model!!.img_path.size > 0) {
                findViewById<ViewGroup>(ViewIds.flex_problem).visibility = View.VISIBLE
                for (item in model!!.img_path) {
                    dynamicAddViews(item)
                }
            } else {
                findViewById<ViewGroup>(ViewIds.flex_problem).visibility = View.GONE
            }

        }
        // Runs even when model is null, so the title and back button are set up without a concern.
        setToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call, and receiveIntent must run before
        // setViews, which reads model and the lateinit selectedVehicle.
        setContentView(R.layout.activity_view_concern)
        receiveIntent()
        setViews()
    }
}
