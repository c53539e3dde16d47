/*
 * Shows the signed-in user's service bookings for one vehicle, split into Upcoming and Past tabs,
 * with a filter sheet for years and service types. Work starts in onCreate, which requests vehicle
 * details; the vehicle, booking, service-type, message and cancel results then arrive as EventBus
 * events handled by the getMessage overloads, each chosen by the posted event's type. A single
 * vehicle is selected at once and triggers the bookings and service-type requests, while several
 * vehicles are offered in a spinner. The booking handler fills the shared upcomingList and
 * pastList, which the recycler, edit and cancel handlers all index by position.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.BookingListAdapter
import com.rendania.customersocialapp.adapter.FilterAdapter
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.booking.CancelBookingBody
import com.rendania.customersocialapp.api.api_body.booking.MyBookingBody
import com.rendania.customersocialapp.api.api_body.booking.ServiceRequest
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeBody
import com.rendania.customersocialapp.callback.BookingApiCalls
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.listeners.EditBookingListener
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.listeners.ListEmptyListener
import com.rendania.customersocialapp.model.YearModel
import com.rendania.customersocialapp.model.responses.my_booking.BookingRecord
import com.rendania.customersocialapp.model.responses.my_booking.CancelMessageResponse
import com.rendania.customersocialapp.model.responses.my_booking.MyBookingResponse
import com.rendania.customersocialapp.model.responses.my_booking.MyBookingResponseModel
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.DialogHelper
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

class MyBookingActivity : BusActivity(), ItemClickListener, EditBookingListener, ListEmptyListener {

    /**
     * Replaced by the response's groups only when a bookings event carries at least one group; an
     * empty response leaves the previous value.
     */
    var myBookingResponse: ArrayList<MyBookingResponse> = ArrayList()
    var filters: ArrayList<YearModel> = ArrayList()
    /**
     * Set to an empty list in onCreate and replaced when the service-types event arrives.
     */
    private lateinit var serviceTypes: ArrayList<String>
    /**
     * Set to true each time showDialog runs; no code in this class sets it back to false.
     */
    var isFilterOpened = false
    var servicefilters: ArrayList<YearModel> = ArrayList()
    var myAdapter: FilterAdapter? = null
    var myServiceTypeAdapter: FilterAdapter? = null
    lateinit var vehicleList: ArrayList<String>
    lateinit var vehicleDetailsList: ArrayList<VehicleDetail>
    /**
     * Read by the bookings handler as 0 for the Upcoming list and 1 for the Past list, the same
     * order in which setTabs adds the tabs.
     */
    @JvmField var selectedTab: Int = 0
    /**
     * Must be assigned before callServiceTypes, performMyBookingApiCall or onEditBookingClick
     * runs, or reading it throws; in this class it is assigned only when exactly one vehicle is
     * returned.
     */
    lateinit var selectedVehicle: VehicleDetail
    lateinit var myBookingsAdapter: BookingListAdapter
    /**
     * Both lists are cleared and refilled on every bookings event; the edit and cancel handlers
     * read upcomingList by adapter position.
     */
    val pastList = ArrayList<BookingRecord>()
    val upcomingList = ArrayList<BookingRecord>()

    /**
     * Builds the request from the chassis number, pl and ppl of selectedVehicle.
     */
    fun callServiceTypes() {
        val infoAPIHandler = ServiceBookingApiCalls()
        infoAPIHandler.callServiceTypesAPI(
            this,
            ServiceTypeBody(
                selectedVehicle.chassis_num,
                selectedVehicle.pl,
                selectedVehicle.ppl
            )
        )
    }

    fun performMyBookingApiCall() {
        BookingApiCalls().callMyBookings(this, MyBookingBody(selectedVehicle.chassis_num))
    }

    /**
     * Creates a new layout manager and adapter on every call, shows the recycler and hides the
     * no-data view; the activity is passed as all three listeners.
     */
    fun setMyBookingRecycler(list: ArrayList<BookingRecord>) {
        findViewById<RecyclerView>(ViewIds.recycler_view_my_booking).visibility = View.VISIBLE
        findViewById<View>(ViewIds.no_data_wrapper).visibility = View.GONE
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recycler_view_my_booking).layoutManager = layoutManager
        myBookingsAdapter = BookingListAdapter(this, list, this, this, this)
        findViewById<RecyclerView>(ViewIds.recycler_view_my_booking).adapter = myBookingsAdapter
    }

    /**
     * After attaching the adapter, a stored car label that is non-empty is shown in et_car and the
     * spinner jumps to that label's index; the selection listener is attached only after this
     * setSelection.
     */
    private fun setMyCarSpinner() {

        /* create the object of VehicleSpinnerAdapter and set to the spinner */
        val mAdapter = VehicleSpinnerAdapter(this, vehicleList)
        findViewById<Spinner>(ViewIds.spinner_car).adapter = mAdapter
        if (AppUtils.getCarSelection(this)?.isNotEmpty() == true) {
            findViewById<EditText>(ViewIds.et_car).setText(AppUtils.getCarSelection(this))
            findViewById<Spinner>(ViewIds.spinner_car).setSelection(
                AppUtils.getIndex(
                    findViewById<Spinner>(ViewIds.spinner_car),
                    AppUtils.getCarSelection(this)
                )
            )
        }
        findViewById<Spinner>(ViewIds.spinner_car).onItemSelectedListener = CarSelectionListener(this)
    }

    /**
     * Tab order matters: Upcoming is added first and Past second, matching the 0 and 1 values that
     * selectedTab is compared against.
     */
    private fun setTabs() {
        findViewById<TabLayout>(ViewIds.tablayout).addTab(findViewById<TabLayout>(ViewIds.tablayout).newTab().setText("Upcoming"))
        findViewById<TabLayout>(ViewIds.tablayout).addTab(findViewById<TabLayout>(ViewIds.tablayout).newTab().setText("Past"))
        findViewById<TabLayout>(ViewIds.tablayout).addOnTabSelectedListener(MyBookingTabSelectedListener(this))
    }

    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.tt_my_booking)
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(
            MyBookingBackClickListener(
                this
            )
        )
    }


    /**
     * Shows the cancel result's message in a dialog with a single "Got it" button, handled by
     * MyBookingDialogListener.
     */
    @Subscribe
    fun getMessage(model: CancelMessageResponse) {
        DialogHelper(
            MyBookingDialogListener(
                this
            )
        ).showDialogue(
            this,
            model.msg,
            false,
            "Got it"
        )
    }

    /**
     * Rebuilds both lists from scratch. For example, one year group holding an upcoming record and
     * a completed record adds one record to upcomingList and one to pastList, and the latter is
     * stamped with that group's year.
     */
    @Subscribe
    fun getMessage(model: MyBookingResponseModel) {
        upcomingList.clear()
        pastList.clear()
        if (model.myBookingResponse.size > 0) {
            myBookingResponse = model.myBookingResponse
            myBookingResponse.forEach {
                it.booking_records.forEach { bookingRecord ->
                    bookingRecord.run {
                        // The match is exact and case-sensitive: any other record_type value goes
                        // to the past list.
                        if (this.record_type == "upcoming")
                            upcomingList.add(bookingRecord)
                        else {
                            // Past records carry their group's year on the record itself; upcoming
                            // records are added unchanged.
                            bookingRecord.year = it.year
                            pastList.add(bookingRecord)
                        }
                    }
                }
            }
            // After a non-empty response the list for the selected tab is shown.
            val shownList = if (selectedTab == 1) pastList else upcomingList
            if (shownList.size > 0)
                setMyBookingRecycler(shownList)
            else {
                findViewById<RecyclerView>(ViewIds.recycler_view_my_booking).visibility = View.GONE
                findViewById<View>(ViewIds.no_data_wrapper).visibility = View.VISIBLE
            }
        } else {
            // Both lists were cleared above, so with tab 0 or 1 this branch always ends by showing
            // the no-data view; any other tab value returns and leaves the views as they were.
            when (selectedTab) {
                0 -> {
                    if (upcomingList.size > 0)
                        setMyBookingRecycler(upcomingList)
                    else {
                        findViewById<RecyclerView>(ViewIds.recycler_view_my_booking).visibility = View.GONE
                        findViewById<View>(ViewIds.no_data_wrapper).visibility = View.VISIBLE
                    }
                }
                1 -> {
                    if (pastList.size > 0)
                        setMyBookingRecycler(pastList)
                    else {
                        findViewById<RecyclerView>(ViewIds.recycler_view_my_booking).visibility = View.GONE
                        findViewById<View>(ViewIds.no_data_wrapper).visibility = View.VISIBLE
                    }
                }
                else -> {
                    return
                }
            }
        }
    }

    @Subscribe
    fun getMessage(model: VehicleModel) {
        // An empty vehicle list dismisses the progress dialog and shows a toast without making any
        // further request.
        if (model.vehicle_details.size > 0) {
            vehicleList = ArrayList()
            vehicleDetailsList = ArrayList()
            vehicleDetailsList.addAll(model.vehicle_details)
            // Each spinner label is the vehicle's ppl, a space, then its registration number, kept
            // in the same order as vehicleDetailsList so a position maps to one vehicle in both
            // lists.
            for (vehicle in vehicleDetailsList) vehicleList.add(vehicle.ppl + " " + vehicle.registration_num)
            // With several vehicles, only the spinner is set up here; selectedVehicle and the
            // booking requests are left to CarSelectionListener.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                findViewById<FrameLayout>(ViewIds.frame_my_car).visibility = View.VISIBLE
            } else {
                // With exactly one vehicle, it is selected at once and the bookings and
                // service-type requests are sent together.
                selectedVehicle = vehicleDetailsList[0]
                findViewById<FrameLayout>(ViewIds.frame_my_car).visibility = View.GONE
                performMyBookingApiCall()
                callServiceTypes()
            }
        } else {
            AppUtils.dismissDialog()
            showToast(this, "No vehicle registered for user")
        }
    }


    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)
    }

    /**
     * Each service-types event rebuilds both filter lists with every entry unselected, so choices
     * made in an earlier filter sheet are lost; year entries come from AppUtils.getYearFrom2016.
     */
    @Subscribe
    fun getMessage(model: ArrayList<String>) {
        serviceTypes = model
        filters = ArrayList()
        val years = AppUtils.getYearFrom2016()
        for (year in years)
            filters.add(YearModel(year, false))
        servicefilters = ArrayList()
        for (service in serviceTypes)
            servicefilters.add(YearModel(service, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_booking2)
        // Gives serviceTypes a value before any event arrives.
        serviceTypes = ArrayList()
        setViews()
    }

    private fun setViews() {
        findViewById<EditText>(ViewIds.et_car).setOnClickListener(mClick)
        findViewById<FloatingActionButton>(ViewIds.fabFilter).setOnClickListener(mClick)
        // The vehicle details request starts the whole chain; everything later is driven by the
        // events it leads to.
        val bookingApiHandler = VehicleRepository()
        bookingApiHandler.callVehicleDetails(this, CommonBody())
        setTabs()
        setToolbar()
    }

    /**
     * Property initializers run while the object is constructed, before onCreate, so one listener
     * instance is shared by et_car and the filter button.
     */
    val mClick: View.OnClickListener = FilterClickListener(this)

    /**
     * The position indexes upcomingList, so it must come from an adapter built over that list;
     * selectedVehicle must already be set.
     */
    override fun onEditBookingClick(position: Int) {
        val editIntent = Intent(this, EditBookingActivity::class.java)
        editIntent.putExtra(AppConstants.INTENT_MY_BOOKING_DETAILS, upcomingList[position])
        editIntent.putExtra(AppConstants.INTENT_VEHICLE_DETAILS, selectedVehicle)
        startActivity(editIntent)
    }

    /**
     * Only clicks on tv_cancel are handled; the cancel request is built from the upcoming record's
     * chassis number, sr_id and sr_number.
     */
    override fun onItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.tv_cancel -> {
                if (upcomingList.size > 0) {
                    val cancelBody = CancelBookingBody(
                        ServiceRequest(
                            upcomingList[position].chassis_number,
                            upcomingList[position].sr_id,
                            upcomingList[position].sr_info.sr_number
                        )
                    )
                    BookingApiCalls().callCancelBookings(this, cancelBody)
                }

            }
        }
    }

    override fun onListEmpty(position: Int) {
        // no_record_wrapper is shown only when the reported position is 0, and hidden for any
        // other value.
        findViewById<View>(ViewIds.no_record_wrapper).visibility = if (position == 0) View.VISIBLE else View.GONE
    }

    /**
     * Builds a new dialog and new filter adapters on each call, over the filters and
     * servicefilters lists as they stand at that moment.
     */
    fun showDialog() {
        isFilterOpened = true
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.filter_bottom_sheet_layout)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        // Full width with wrapped height, combined with bottom gravity, makes the dialog sit like
        // a bottom sheet.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val tvDone = dialog.findViewById<View>(R.id.tvDone) as TextView
        val tvClear = dialog.findViewById<View>(R.id.tvClear) as TextView
        val ivClose = dialog.findViewById<View>(R.id.ivClose) as ImageView
        val rvYears = dialog.findViewById<View>(R.id.rvYears) as RecyclerView
        val rvServiceType = dialog.findViewById<View>(R.id.rvServiceType) as RecyclerView
        myAdapter = FilterAdapter(filters, this)
        rvYears.layoutManager = LinearLayoutManager(this)
        rvYears.adapter = myAdapter
        myServiceTypeAdapter = FilterAdapter(servicefilters, this)
        rvServiceType.layoutManager = LinearLayoutManager(this)
        rvServiceType.adapter = myServiceTypeAdapter
        // Clear, close and done each get their own listener; close and done also receive the
        // dialog so they can act on it.
        tvClear.setOnClickListener(MyBookingClearFilterListener(this))
        ivClose.setOnClickListener(FilterDialogDismissListener(this, dialog))
        tvDone.setOnClickListener(FilterApplyClickListener(this, dialog))
        // A transparent window background lets the layout's own background and shape show through.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
