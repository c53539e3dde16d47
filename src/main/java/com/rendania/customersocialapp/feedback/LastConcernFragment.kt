/*
 * Shows a customer's latest showroom and workshop concerns for one of their vehicles. Building the
 * view binds the widgets and requests the vehicle list; results come back through the overloaded
 * @Subscribe getMessage handlers, one per event type. With several vehicles a car spinner is shown
 * and selection goes to FeedbackCarSelectedListener. With exactly one vehicle the last-concern
 * request is sent at once for its chassis number, and with none it is sent with "no_car". The
 * concern answer is split into showroom and workshop lists, each with its own RecyclerView, and a
 * no-data view appears when both are empty.
 */
package com.rendania.customersocialapp.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.adapter.ConcernListAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.feedback.LastConcernBody
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.LastConcern
import com.rendania.customersocialapp.model.responses.feedback.LastConcernResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe

class LastConcernFragment : BusFragment() {
    public lateinit var rvShowroom: RecyclerView
    public lateinit var rvWorkshop: RecyclerView
    var showroomlastConcernList: ArrayList<LastConcern> = arrayListOf()
    var workshoplastConcernList: ArrayList<LastConcern> = arrayListOf()
    public lateinit var linShowroom: LinearLayout
    public lateinit var linWorkshop: LinearLayout
    public lateinit var spinner_car: Spinner
    public lateinit var et_car: EditText
    public lateinit var frame_my_car: FrameLayout
    /**
     * Label passed to both concern adapters; the single-vehicle branch sets it to the same "ppl
     * registration_num" text used for spinner entries.
     */
    var selectedVehicle: String = ""
    /**
     * Assigned only when a VehicleModel with at least one vehicle arrives, so setMyCarSpinner must
     * not run before that.
     */
    public lateinit var vehicleList: ArrayList<String>
    public lateinit var vehicleDetailsList: ArrayList<VehicleDetail>
    public lateinit var no_data_wrapper: View
    public lateinit var tvEmpty: TextView
    var isFirst = false
    /**
     * Built when the fragment is constructed, holding this fragment, and attached to et_car in
     * setViews.
     */
    val mClick = FeedbackCarClickListener(this)
    /**
     * Fills the spinner from vehicleList, then restores any stored car selection into both the
     * text field and the spinner position before the selection listener is attached.
     */
    private fun setMyCarSpinner() {
        val arrayAdapter = VehicleSpinnerAdapter(activity, vehicleList)
        spinner_car.adapter = arrayAdapter
        if (activity != null) {
            // Restore the previously chosen car, if any
            if (!AppUtils.Companion.getCarSelection(activity !!).isNullOrEmpty())
            {
            et_car.setText(AppUtils.Companion.getCarSelection(activity !!))
            spinner_car.setSelection(AppUtils.Companion.getIndex(spinner_car, AppUtils.Companion.getCarSelection(activity !!)))}
        }
        spinner_car.onItemSelectedListener = FeedbackCarSelectedListener(this)
    }


    /**
     * Rebuilt on every concern answer, so the adapter always gets the current list and
     * selectedVehicle; nested scrolling is turned off for the RecyclerView.
     */
    private fun setShowroomLastConcernAdapter() {
        rvShowroom.layoutManager = LinearLayoutManager(activity)
        rvShowroom.adapter = ConcernListAdapter(showroomlastConcernList, activity !!, selectedVehicle)
        rvShowroom.isNestedScrollingEnabled = false
    }
    private fun setWorkshopLastConcernAdapter() {
        rvWorkshop.layoutManager = LinearLayoutManager(activity)
        rvWorkshop.adapter = ConcernListAdapter(workshoplastConcernList, activity !!, selectedVehicle)
        rvWorkshop.isNestedScrollingEnabled = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_last_concerns, container, false)
        setViews(rootView)
        return rootView
    }

    /**
     * Every view must be bound before the vehicle request starts, since the event handlers write
     * to these fields; activity!! throws if the fragment is not attached.
     */
    private fun setViews(rootView: View) {
        rvShowroom = rootView.findViewById(R.id.rvShowroom)
        rvWorkshop = rootView.findViewById(R.id.rvWorkshop)
        linShowroom = rootView.findViewById(R.id.linShowroom)
        linWorkshop = rootView.findViewById(R.id.linWorkshop)
        frame_my_car = rootView.findViewById(R.id.frame_my_car)
        et_car = rootView.findViewById(R.id.et_car)
        spinner_car = rootView.findViewById(R.id.spinner_car)
        no_data_wrapper = rootView.findViewById(R.id.no_data_wrapper)
        et_car.setOnClickListener(mClick)
        // The answer is handled by the getMessage overloads below, chosen by event type.
        VehicleRepository().callVehicleDetails(activity !!, CommonBody())
    }

    @Subscribe
    fun getMessage(msg: ErrorResponse) {
        // Only error code 101 changes the screen, switching to the no-data view; other codes are
        // ignored and the progress dialog stays as it is.
        if (msg.error_code == 101) {
            no_data_wrapper.visibility = View.VISIBLE
            linShowroom.visibility = View.GONE
            linWorkshop.visibility = View.GONE
        }
    }

    /**
     * Any String event is shown as a toast once the progress dialog is closed.
     */
    @Subscribe
    fun getMessage(model: String) {
        AppUtils.Companion.dismissDialog();
        activity !!.showToast(model)
    }

    @Subscribe
    fun getMessage(model: VehicleModel) {
        AppUtils.Companion.dismissDialog();
        // For example, two vehicles give two labels and the spinner, one vehicle skips the spinner
        // and requests concerns directly, and an empty list requests them with "no_car".
        if (model.vehicle_details.size > 0) {
            vehicleList = ArrayList<String>()
            vehicleDetailsList = ArrayList<VehicleDetail>()
            vehicleDetailsList.addAll(model.vehicle_details)
            for (item in vehicleDetailsList) {
                vehicleList.add(item.ppl + " " + item.registration_num)
            }
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                frame_my_car.visibility = View.VISIBLE
            } else {
                frame_my_car.visibility = View.GONE
                selectedVehicle =vehicleDetailsList[0].ppl + " " + vehicleDetailsList[0].registration_num
                // This dialog stays open until the concern list or a String message arrives, since
                // both handlers dismiss it.
                AppUtils.Companion.showDialog(activity !!)
                com.rendania.customersocialapp.callback.FeedbackService().callLastConcernAPI(activity !!, LastConcernBody(vehicleDetailsList[0].chassis_num))
            }
        } else {
            AppUtils.Companion.dismissDialog();
            com.rendania.customersocialapp.callback.FeedbackService().callLastConcernAPI(activity !!,
                LastConcernBody("no_car"))
        }

    }

    /**
     * Splits the last concerns into showroom and workshop lists and shows them.
     */
    @Subscribe
    fun getMessage(event: ArrayList<LastConcernResponse>) {
        AppUtils.Companion.dismissDialog();
            isFirst = true
            // Each answer replaces both lists: a category missing from this event is empty, and
            // other categories are ignored.
            showroomlastConcernList = arrayListOf()
            workshoplastConcernList = arrayListOf()
            for (response in event) {
                // The match is exact and case-sensitive, so "showroom" would fall into neither
                // list.
                if (response.concern_related_to.equals("Showroom")) {
                    showroomlastConcernList.addAll(response.last_concern)

                } else if (response.concern_related_to.equals("Workshop")) {
                    workshoplastConcernList.addAll(response.last_concern)
                }
            }
            // A non-empty list binds its adapter, shows its section and hides the no-data view;
            // each category is checked on its own.
            if (showroomlastConcernList.size > 0) {
                setShowroomLastConcernAdapter()
                linShowroom.visibility = View.VISIBLE
                no_data_wrapper.visibility = View.GONE
            }

            if (workshoplastConcernList.size > 0) {
                setWorkshopLastConcernAdapter()
                linWorkshop.visibility = View.VISIBLE
                no_data_wrapper.visibility = View.GONE
            }

            // Hides a section left over from an earlier answer when its list is now empty.
            if (showroomlastConcernList.size == 0) {
                linShowroom.visibility = View.GONE
            }

            if (workshoplastConcernList.size == 0) {
                linWorkshop.visibility = View.GONE
            }
            // Both empty means the no-data view is shown; e.g. one Showroom entry with no concerns
            // and no Workshop entry ends here.
            if (showroomlastConcernList.size == 0 && workshoplastConcernList.size == 0) {
                no_data_wrapper.visibility = View.VISIBLE
                linShowroom.visibility = View.GONE
                linWorkshop.visibility = View.GONE
            }


    }
}
