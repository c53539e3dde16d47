/*
 * Shows contact and version information that arrives as event bus messages. onCreate wires the
 * toolbar and office field, then fires both AppUpdateCaller requests. The @Subscribe methods,
 * chosen by event type, fill the views when each reply is posted. The office spinner is built from
 * the info reply and given an OfficeSpinnerListener holding this activity and the office list.
 */
package com.rendania.customersocialapp.controller.activity.info_updates

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.OfficeCallAdapter
import com.rendania.customersocialapp.callback.AppUpdateCaller
import com.rendania.customersocialapp.model.responses.f.AppUpdateResponse
import com.rendania.customersocialapp.model.responses.f.InfoUpdatesResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

/**
 * Info and updates: the customer care contacts, for the office picked in the spinner its address
 * and phone numbers, and the latest app version with what it brings.
 */
class InfoUpdatesActivity : BusActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_updates)
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.information)
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener { finish() }
        // The office field only acts as a trigger: tapping it opens the office spinner's dropdown.
        findViewById<EditText>(ViewIds.et_office).setOnClickListener {
            findViewById<Spinner>(R.id.spinner_office).performClick()
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // Each reply arrives later as an event and updates only its own views.
        AppUpdateCaller().callInfoUpdateApi(this)
        AppUpdateCaller().callAppUpdateApi(this)
    }

    @Subscribe
    fun getMessage(response: AppUpdateResponse) {
        // Blank parts are dropped before joining. For example, version "3.2" with an empty release
        // date shows just "3.2", while both present give "3.2 - " followed by the date.
        findViewById<TextView>(R.id.tv_app_version).text =
            listOf(response.app_version, response.release_date).filter { it.isNotEmpty() }.joinToString(" - ")
        findViewById<TextView>(R.id.tv_new_points).text = response.new_points
    }

    @Subscribe
    fun getMessage(response: InfoUpdatesResponse) {
        AppUtils.dismissDialog()
        val registration = response.customer_care_help_with_registration
        findViewById<TextView>(R.id.tv_help_registration).text =
            listOf(registration.name, registration.contact_number, registration.email_id).filter { it.isNotEmpty() }.joinToString("\n")
        val feedback = response.customer_care_queries_feedback
        findViewById<TextView>(R.id.tv_queries_feedback).text =
            listOf(feedback.name, feedback.contact_number, feedback.email_id).filter { it.isNotEmpty() }.joinToString("\n")
        val offices = response.offices_info
        val spinner = findViewById<Spinner>(R.id.spinner_office)
        // Spinner entries are the office names in response order; the listener gets the same list,
        // whose indices match the spinner positions.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, offices.map { it.name })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = OfficeSpinnerListener(this, offices)
    }

    @Subscribe
    fun getMessage(msg: String) {
        // Any String event delivered to this activity is shown as a toast.
        showToast(msg)
    }

    /**
     * Lists the selected office's phone numbers; a tap on one dials it.
     */
    fun setOfficeNumberRecycler(numbers: List<String>) {
        // Each call replaces the adapter, so the previous office's numbers are dropped.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = OfficeCallAdapter(this, numbers)
    }
}
