/*
 * Shows the signed-in user's service history for one vehicle and lets them filter it by year and
 * service type. Loading starts in setViews, and each server reply comes back through one of the
 * getMessage overloads, chosen by the type of the posted event. A VehicleModel reply either builds
 * a car picker or, when there is only one vehicle, fixes selectedVehicle and asks for history and
 * service types. Those replies fill the history list and the filter lists that showDialog later
 * hands to the bottom filter dialog. selectedVehicle must be set before any history row, feedback
 * event or service-type call uses it.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.FilterAdapter
import com.rendania.customersocialapp.adapter.ServiceHistoryAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.controller.activity.feedback.PostServiceFeedbackActivity
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.ListEmptyListener
import com.rendania.customersocialapp.model.YearModel
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.service_history.FeedbackStatusResponse
import com.rendania.customersocialapp.model.responses.service_history.ServiceCentreStatusResponse
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryResponse
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryResponseModel
import com.rendania.customersocialapp.model.responses.service_history.SrRecord
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.DialogHelper
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import kotlinx.android.synthetic.main.activity_service_booking_history.*
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the row-click and empty-list listener for the history adapter, so the adapter reports
 * back into this screen.
 */
class ServiceBookingHistoryActivity : BusActivity(), ItemClickListener, ListEmptyListener {

    /**
     * Set directly only when the account has a single vehicle; any code that reads it earlier
     * throws because it is lateinit.
     */
    lateinit var selectedVehicle: VehicleDetail
    /**
     * Holds the picker labels, in the same order as vehicleDetailsList, so a picker position maps
     * to the same vehicle in both lists.
     */
    var vehicleList: ArrayList<String> = ArrayList<String>()
    lateinit var vehicleDetailsList: List<VehicleDetail>
    /**
     * Set to true each time showDialog runs; nothing in this class sets it back to false.
     */
    var isFilterOpened = false
    /**
     * Year filter rows, rebuilt unselected each time a service-type list arrives.
     */
    var filters = ArrayList<YearModel>()
    var servicefilters = ArrayList<YearModel>()
    var myAdapter: FilterAdapter? = null
    var myServiceTypeAdapter: FilterAdapter? = null
    private lateinit var serviceTypes: ArrayList<String>
    lateinit var serviceBookingAdapter: ServiceHistoryAdapter
    /**
     * Flat list of every service record across all history responses; this is the list the adapter
     * indexes into.
     */
    var srRecordsList = ArrayList<SrRecord>()

    /**
     * One listener is shared by both the car field and the filter button, so it must tell them
     * apart by the clicked view.
     */
    val mClick: View.OnClickListener = HistoryFilterClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_booking_history)
        serviceTypes = ArrayList<String>()
        setViews()
    }

    /**
     * The position indexes the adapter's own list, which may be filtered, rather than
     * srRecordsList, so the tapped record is correct even after filtering.
     */
    override fun onItemClick(view: View, position: Int) {
        val record = serviceBookingAdapter.getListFromAdapter()[position] as SrRecord
        val intent = Intent(this@ServiceBookingHistoryActivity,
                ServiceHistoryDetailActivity::class.java)
        intent.putExtra(AppConstants.INTENT_SERVICE_HISTORY_DETAILS, record)
        intent.putExtra(AppConstants.INTENT_VEHICLE_DETAILS, selectedVehicle)
        startActivity(intent)
    }

    /**
     * The adapter calls this with its current row count; a count of 0 shows the no-record message,
     * and any other count hides it.
     */
    override fun onListEmpty(count: Int) {
        findViewById<View>(R.id.no_record_wrapper).visibility =
            if (count == 0) View.VISIBLE else View.GONE
    }

    fun setViews() {
        et_car.setOnClickListener(mClick)
        fabFilter.setOnClickListener(mClick)

        // Shows the progress dialog, which getMessage(VehicleModel) closes when the vehicle list
        // arrives.
        AppUtils.showDialog(this)

        VehicleRepository().callVehicleDetails(this, CommonBody())
        setToolbar()
    }

    private fun setMyCarSpinner() {
        val vehicleNoAdapter = VehicleSpinnerAdapter(this, vehicleList)
        spinner_car.adapter = vehicleNoAdapter
        // A car saved from an earlier visit is written into the field and preselected in the
        // picker, if it is still present.
        if (AppUtils.getCarSelection(this).isNullOrEmpty().not()) {
            et_car.setText(AppUtils.getCarSelection(this))
            spinner_car.setSelection(AppUtils.getIndex(spinner_car, AppUtils.getCarSelection(this)))
        }

        // With several vehicles, history and service types are loaded by this selection listener,
        // not by getMessage(VehicleModel).
        spinner_car.onItemSelectedListener = VehicleSelectedListener(this@ServiceBookingHistoryActivity)

        // Lets scrolling of the history list act on the filter button.
        recycler_view.addOnScrollListener(FabScrollListener(this@ServiceBookingHistoryActivity))
    }

    @SuppressLint("RestrictedApi")
    private fun setServiceHistoryRecycler(list: List<ServiceHistoryResponse>) {
        recycler_view.visibility = View.VISIBLE
        no_data_wrapper.visibility = View.GONE
        fabFilter.visibility = View.VISIBLE
        // The list is rebuilt from scratch, so a reply for another car replaces the old rows
        // instead of adding to them. For example, two responses holding 2 and 3 records give 5
        // rows, in response order.
        srRecordsList = ArrayList()
        list.forEach {
            it.sr_records.forEach {
                srRecordsList.add(it)
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this@ServiceBookingHistoryActivity,
                LinearLayoutManager.VERTICAL, false)
        // A new adapter is created for each reply and receives this activity both as click
        // listener and as empty-list listener.
        serviceBookingAdapter = ServiceHistoryAdapter(this@ServiceBookingHistoryActivity,
                srRecordsList, this@ServiceBookingHistoryActivity, this)
        recycler_view.adapter = serviceBookingAdapter
    }

    private fun setToolbar() {
        findViewById<TextView>(R.id.toolbar_tv_title).text = getString(R.string.tt_service_history)
        findViewById<ImageView>(R.id.toolbar_iv_back).setOnClickListener(
                BackButtonListener(this@ServiceBookingHistoryActivity))
    }

    @Subscribe
    fun getMessage(msg: ErrorResponse) {
        // Only error code 100 is shown to the user; any other error event is ignored here.
        if (msg.error_code == 100) {
            DialogHelper(NoOpDialogPositiveCallback())
                    .showDialogue(this@ServiceBookingHistoryActivity, msg.msg, false, "Okay")
        }
    }

    @Subscribe
    fun getMessage(feedbackStatusResponse: FeedbackStatusResponse) {
        // Only the first feedback entry is passed on to the feedback screen, together with the
        // vehicle currently selected.
        if (feedbackStatusResponse.feedbackStatusResponse.size > 0) {
            val intent = Intent(this@ServiceBookingHistoryActivity,
                    PostServiceFeedbackActivity::class.java)
            intent.putExtra(AppConstants.INTENT_POST_SERVICE_DETAILS,
                    feedbackStatusResponse.feedbackStatusResponse[0] as Parcelable)
            intent.putExtra(AppConstants.INTENT_POST_SERVICE_VEHICLE, selectedVehicle)
            startActivity(intent)
        }
    }

    @Subscribe
    fun getMessage(servicecenter: ServiceCentreStatusResponse) {
        // A non-empty status list means the centre can still take bookings, so the booking screen
        // opens; an empty list shows a notice instead.
        if (servicecenter.serviceCentreStatusResponse.size > 0) {
            startActivity(Intent(this@ServiceBookingHistoryActivity,
                    ServiceBookingActivity::class.java))
        } else {
            DialogHelper(NoOpDialogCallback())
                    .showDialogue(this@ServiceBookingHistoryActivity,
                            "This service centre is no longer associated with TATA", false, "Okay")
        }
    }

    @Subscribe
    @SuppressLint("RestrictedApi")
    fun getMessage(model: ServiceHistoryResponseModel) {
        // An empty history hides both the list and the filter button (INVISIBLE keeps its layout
        // space) and shows the no-data view.
        if (model.serviceHistoryResponse.size > 0) {
            setServiceHistoryRecycler(model.serviceHistoryResponse)
        } else {
            recycler_view.visibility = View.GONE
            no_data_wrapper.visibility = View.VISIBLE
            fabFilter.visibility = View.INVISIBLE
        }
    }

    @Subscribe
    fun getMessage(model: VehicleModel) {
        // The progress dialog is closed before the list is checked, so it also closes when the
        // account has no vehicles.
        AppUtils.dismissDialog()
        if (model.vehicle_details.size > 0) {
            vehicleDetailsList = model.vehicle_details
            vehicleList = ArrayList()
            for (i in model.vehicle_details) {
                // Each label is the ppl and the registration number joined by a space, e.g. "X"
                // and "AB12" give "X AB12".
                vehicleList.add(i.ppl + " " + i.registration_num)
            }
            // The picker appears only when there are at least two vehicles; with exactly one, the
            // first vehicle is used right away and the picker frame is hidden.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                frame_my_car.visibility = View.VISIBLE
            } else {
                selectedVehicle = vehicleDetailsList[0]
                frame_my_car.visibility = View.GONE
                // The history request and the service-type request are sent one after another, and
                // each reply arrives later as its own event.
                ServiceBookingApiCalls().callServiceHistoryAPI(this@ServiceBookingHistoryActivity,
                        ServiceHistoryBody(selectedVehicle.chassis_num, selectedVehicle.registration_num))
                callServiceTypes()
            }
        } else {
            showToast(this@ServiceBookingHistoryActivity, "No vehicle registered for user")
        }
    }

    @Subscribe
    fun getMessage(msg: String) {
        showToast(this@ServiceBookingHistoryActivity, msg)
    }

    /**
     * Receives the service-type names and, at the same moment, rebuilds both filter lists with
     * every option unselected, which clears any earlier choices.
     */
    @Subscribe
    fun getMessage(model: ArrayList<String>) {
        serviceTypes = model
        filters = ArrayList<YearModel>()
        // Year options come from AppUtils.getYearFrom2016, one unselected row per year returned.
        AppUtils.getYearFrom2016().forEach {
            filters.add(YearModel(it, false))
        }

        servicefilters = ArrayList<YearModel>()
        serviceTypes.forEach {
            servicefilters.add(YearModel(it, false))
        }
    }

    /**
     * Requires selectedVehicle; sends its chassis number, pl and ppl.
     */
    fun callServiceTypes() {
        ServiceBookingApiCalls().callServiceTypesAPI(this@ServiceBookingHistoryActivity,
                ServiceTypeBody(selectedVehicle.chassis_num, selectedVehicle.pl,
                        selectedVehicle.ppl))
    }

    /**
     * Builds a new bottom-aligned, full-width dialog on every call. It shows the current filter
     * lists, so it has no options until the service-type event has filled them.
     */
    fun showDialog() {
        isFilterOpened = true

        val openDialog = Dialog(this@ServiceBookingHistoryActivity)

        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openDialog.setContentView(R.layout.filter_bottom_sheet_layout)
        // A tap outside does not close the dialog, but the back key still does, since the dialog
        // stays cancelable.
        openDialog.setCanceledOnTouchOutside(false)
        openDialog.setCancelable(true)
        openDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        openDialog.window!!.setGravity(Gravity.BOTTOM)

        val tvDone = openDialog.findViewById<TextView>(R.id.tvDone)
        val tvClear = openDialog.findViewById<TextView>(R.id.tvClear)
        val ivClose = openDialog.findViewById<ImageView>(R.id.ivClose)
        val recyclerView = openDialog.findViewById<RecyclerView>(R.id.rvYears)
        val recyclerServiceType = openDialog.findViewById<RecyclerView>(R.id.rvServiceType)

        // The adapters receive the activity's own lists, so choices made in the dialog stay after
        // it closes, until the next service-type event rebuilds the lists.
        myAdapter = FilterAdapter(filters, this@ServiceBookingHistoryActivity)
        recyclerView.layoutManager = LinearLayoutManager(this@ServiceBookingHistoryActivity)
        recyclerView.adapter = myAdapter

        myServiceTypeAdapter = FilterAdapter(servicefilters, this@ServiceBookingHistoryActivity)
        recyclerServiceType.layoutManager = LinearLayoutManager(this@ServiceBookingHistoryActivity)
        recyclerServiceType.adapter = myServiceTypeAdapter

        tvClear.setOnClickListener(ClearFiltersListener(this@ServiceBookingHistoryActivity))
        ivClose.setOnClickListener(CloseFilterDialogListener(this@ServiceBookingHistoryActivity, openDialog))
        // Done and close each receive the dialog so they can dismiss it; clear acts only on the
        // activity's state.
        tvDone.setOnClickListener(FilterDialogClickListener(this@ServiceBookingHistoryActivity, openDialog))

        // A transparent window background lets the layout's own shape show at the bottom edge.
        openDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        openDialog.show()
    }
}
