/*
 * Shows one service visit and loads what was reported and what was done on it. onCreate needs the
 * record and vehicle extras and fills the header from the record. It then opens the loading dialog
 * and asks for the visit's rows by chassis, registration and history number. The answer is split
 * into two lists, each with its own adapter. A String event closes the dialog and shows the text.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.JobDescriptionAdapter
import com.rendania.customersocialapp.adapter.ProblemDescriptionAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryDescriptionBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryDescriptionResponse
import com.rendania.customersocialapp.model.responses.service_history.SrDescription
import com.rendania.customersocialapp.model.responses.service_history.SrRecord
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.utils.booking.AppUtils
import org.greenrobot.eventbus.Subscribe

/**
 * One service history entry: the record passed by the history list, then the customer's problems
 * and the jobs done, loaded by its history number.
 */
class ServiceHistoryDetailActivity : BusActivity() {

    private lateinit var record: SrRecord
    private lateinit var vehicle: VehicleDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_history_detail)
        // The !! throws NullPointerException when an extra is absent, so the caller must put both
        // extras.
        record = intent.getParcelableExtra(AppConstants.INTENT_SERVICE_HISTORY_DETAILS)!!
        vehicle = intent.getParcelableExtra(AppConstants.INTENT_VEHICLE_DETAILS)!!
        findViewById<TextView>(R.id.toolbar_tv_title).text = getString(R.string.tt_service_history)
        findViewById<ImageView>(R.id.toolbar_iv_back).setOnClickListener(BackPressedClickListener(this))
        findViewById<TextView>(R.id.tv_close_date).text = AppUtils.convertServerDate(record.CLOSE_DATE)
        findViewById<TextView>(R.id.tv_service_type).text = record.SR_TYPE
        // Dealer name and city joined by a bare comma.
        findViewById<TextView>(R.id.tv_dealer).text = record.COMMON_NAME + "," + record.CITY
        findViewById<TextView>(R.id.tv_last).text = record.ODOMTR_RDNG + " km | " + "\u20B9" + record.INVC_AMT
        // Both getMessage overloads close this dialog.
        AppUtils.showDialog(this)
        ServiceBookingApiCalls().callServiceHistoryDescriptionAPI(
            this,
            ServiceHistoryDescriptionBody(vehicle.chassis_num, vehicle.registration_num, record.SR_HISTORY_NUM)
        )
    }

    /** Rows of type "Problem" are the customer's complaints; every other row is a job done. */
    @Subscribe
    fun getMessage(event: ServiceHistoryDescriptionResponse) {
        AppUtils.dismissDialog()
        val problems = ArrayList<SrDescription>()
        val jobs = ArrayList<SrDescription>()
        event.sr_description.forEach {
            // The check ignores case, so "PROBLEM" also counts. A row of any other type, blank
            // included, goes to jobs.
            if (it.RECORD_TYPE.equals("Problem", true)) problems.add(it) else jobs.add(it)
        }
        // Both lists get fresh adapters, so a repeated answer replaces the rows rather than adding
        // to them.
        findViewById<RecyclerView>(R.id.rv_problem_items).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_problem_items).adapter = ProblemDescriptionAdapter(this, problems)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = JobDescriptionAdapter(this, jobs)
    }

    /**
     * Any String on the bus ends the wait and is shown as a toast.
     */
    @Subscribe
    fun getMessage(msg: String) {
        AppUtils.dismissDialog()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
