/*
 * Shows one vehicle's details response as text across four expandable sections: vehicle, service
 * schedule, customer details and driver. onCreateView inflates the layout, reads the response from
 * the fragment arguments, then goes through setViews to bindViews, which looks up every view,
 * groups the sections, registers listeners and calls setData once. setData copies the response
 * fields into the views, fills the schedule list and chooses between the driver block and its
 * empty message. The order matters: the response and all view fields must be set before setData
 * runs, because they are lateinit and reading one early throws.
 */
package com.rendania.customersocialapp.ui.vehicledetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.expansionpanel.ExpansionHeader
import com.github.florent37.expansionpanel.ExpansionLayout
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.adapter.ScheduleServiceAdapter
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity
import com.rendania.customersocialapp.model.vehicle.ScheduleService
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse
import com.rendania.customersocialapp.utils.booking.AppUtils

class VehicleInfoFragment : Fragment() {

    /**
     * Set only in onCreateView from the "list" argument; if that argument is missing it stays
     * uninitialized, and bindViews fails when it passes this to setData.
     */
    lateinit var vehicleDetails: VehicleDetailsResponse
    lateinit var vehicleExpansionLayout: ExpansionLayout
    lateinit var vehicleInfoIndicator: ImageView
    lateinit var vehicleInfoHeader: ExpansionHeader
    lateinit var tvChassisNo: TextView
    lateinit var tvEngineNo: TextView
    lateinit var tvFuelType: TextView
    lateinit var tvCarColor: TextView
    lateinit var tvPPL: TextView
    lateinit var tvPL: TextView
    lateinit var tvSalesDate: TextView
    lateinit var tvWrEndDate: TextView
    lateinit var tvLastServiceDate: TextView
    lateinit var tvNextDueDate: TextView
    lateinit var tvWrEndKms: TextView
    lateinit var tvLastServiceKms: TextView
    lateinit var tvNextServiceType: TextView
    lateinit var tvLastServiceCentre: TextView
    lateinit var tvLastServiceDiv: TextView
    lateinit var tvSellerDealer: TextView
    lateinit var ivHelp: ImageView
    lateinit var tvSellerCode: TextView
    lateinit var tvSetReminders: TextView
    lateinit var tvBookService: TextView
    lateinit var tvCustomerName: TextView
    lateinit var tvPhone1: TextView
    lateinit var tvPhone2: TextView
    lateinit var tv_email: TextView
    lateinit var tvAddress: TextView
    lateinit var tvNoResultFound: TextView
    lateinit var llDriverDetails: LinearLayout
    lateinit var tvDriverDetailsNoResultFound: TextView
    lateinit var tvDriveName: TextView
    lateinit var tvDriveMobile1: TextView
    lateinit var tvDriveMobile2: TextView
    /**
     * Looks up the same view id as vehicleExpansionLayout, so both fields hold the same layout;
     * vel is the one added to the collection.
     */
    private lateinit var vel: ExpansionLayout
    private lateinit var ssel: ExpansionLayout
    private lateinit var cdel: ExpansionLayout
    private lateinit var del: ExpansionLayout
    private lateinit var serviceRecycler: RecyclerView


    /**
     * Needs an attached fragment whose host is VehicleDetailsActivity, because the activity is
     * force-unwrapped and cast to register the refresh listener. Otherwise it throws before
     * setData and the click listeners are set up.
     */
    private fun bindViews(view: View) {
        vehicleInfoHeader = view.findViewById(R.id.vehicle_info_header)
        vehicleInfoIndicator = view.findViewById(R.id.vehicle_info_indicator)
        vehicleExpansionLayout = view.findViewById(R.id.vehicle_expansion_layout)
        tvChassisNo = view.findViewById(R.id.tvChassisNo)
        tvEngineNo = view.findViewById(R.id.tvEngineNo)
        tvFuelType = view.findViewById(R.id.tvFuelType)
        tvCarColor = view.findViewById(R.id.tvCarColor)
        tvPPL = view.findViewById(R.id.tvPPL)
        tvPL = view.findViewById(R.id.tvPL)
        tvSalesDate = view.findViewById(R.id.tvSalesDate)
        tvWrEndDate = view.findViewById(R.id.tvWrEndDate)
        tvLastServiceDate = view.findViewById(R.id.tvLastServiceDate)
        tvNextDueDate = view.findViewById(R.id.tvNextDueDate)
        tvWrEndKms = view.findViewById(R.id.tvWrEndKms)
        tvLastServiceKms = view.findViewById(R.id.tvLastServiceKms)
        tvNextServiceType = view.findViewById(R.id.tvNextServiceType)
        tvLastServiceCentre = view.findViewById(R.id.tvLastServiceCentre)
        tvLastServiceDiv = view.findViewById(R.id.tvLastServiceDiv)
        tvSellerDealer = view.findViewById(R.id.tvSellerDealer)
        tvSellerCode = view.findViewById(R.id.tvSellerCode)
        tvSetReminders = view.findViewById(R.id.tvSetReminders)
        tvBookService = view.findViewById(R.id.tvBookService)
        tvCustomerName = view.findViewById(R.id.tvCustomerName)
        tvPhone1 = view.findViewById(R.id.tvPhone1)
        tvPhone2 = view.findViewById(R.id.tvPhone2)
        tv_email = view.findViewById(R.id.tv_email)
        tvAddress = view.findViewById(R.id.tvAddress)
        vel = view.findViewById(R.id.vehicle_expansion_layout)
        ssel = view.findViewById(R.id.service_schedule_expansion_layout)
        cdel = view.findViewById(R.id.customer_details_expansion_layout)
        del = view.findViewById(R.id.driver_expansion_layout)
        serviceRecycler = view.findViewById(R.id.schedule_service_recycler)
        tvNoResultFound = view.findViewById(R.id.tvNoResultFound)
        ivHelp = view.findViewById(R.id.ivHelp)
        tvDriveName = view.findViewById(R.id.tvDriveName)
        tvDriveMobile1 = view.findViewById(R.id.tvDriveMobile1)
        tvDriveMobile2 = view.findViewById(R.id.tvDriveMobile2)
        llDriverDetails = view.findViewById(R.id.llDriverDetails)
        tvDriverDetailsNoResultFound = view.findViewById(R.id.tvDriverDetailsNoResultFound)

        // Groups the four section layouts so opening one of them collapses whichever section is
        // already open.
        val elc = ExpansionLayoutCollection()

        elc.add(vel)
        elc.add(ssel)
        elc.add(cdel)
        elc.add(del)

        // only one section can be expanded at a time
        elc.openOnlyOne(true)

        (activity!! as VehicleDetailsActivity).setFragmentRefreshListener(VehicleDetailsListener(this))

        // Runs only after every findViewById above, since setData writes to all of those lateinit
        // view fields.
        setData(vehicleDetails)
        tvSetReminders.setOnClickListener(ReminderClickListener(this))

        tvBookService.setOnClickListener(ServiceBookingClickListener(this))

    }

    /**
     * Public and repeatable: each call overwrites every bound view from the given response, hides
     * the help icon and rebuilds the schedule list, so no field keeps a value from an earlier
     * response.
     */
    fun setData(vehicleDetailsResponse: VehicleDetailsResponse) {

        tvChassisNo.text = vehicleDetailsResponse.chassis_num
        tvEngineNo.text = vehicleDetailsResponse.engine_num
        tvFuelType.text =vehicleDetailsResponse. fuel_type
        tvCarColor.text = vehicleDetailsResponse.color
        tvPPL.text = vehicleDetailsResponse.ppl
        tvPL.text = vehicleDetailsResponse.pl
        // An empty date skips conversion. The sale date then shows a single space, while the three
        // dates below show empty text.
        tvSalesDate.text = if (vehicleDetailsResponse.first_sale_dt == "") " " else AppUtils.convertVehicleServerDate(
            vehicleDetailsResponse.first_sale_dt
        )
        tvWrEndDate.text = if (vehicleDetailsResponse.warranty_end_dt == "") "" else AppUtils.convertVehicleServerDate(
            vehicleDetailsResponse.warranty_end_dt
        )
        tvLastServiceDate.text = if (vehicleDetailsResponse.last_service_dt == "") "" else AppUtils.convertVehicleServerDate(
            vehicleDetailsResponse.last_service_dt
        )
        tvNextDueDate.text = if (vehicleDetailsResponse.next_srvc_due_dt == "") "" else AppUtils.convertVehicleServerDate(
            vehicleDetailsResponse.next_srvc_due_dt
        )
        tvWrEndKms.text = vehicleDetailsResponse.wrnt_end_km
        tvLastServiceKms.text = vehicleDetailsResponse.last_service_km
        tvNextServiceType.text =
            if (vehicleDetailsResponse.next_srvc_type == "") "" else vehicleDetailsResponse.next_srvc_type
        ivHelp.visibility = View.GONE
        tvLastServiceCentre.text = vehicleDetailsResponse.last_service_dlr
        tvLastServiceDiv.text = vehicleDetailsResponse.last_service_division
        tvSellerDealer.text = vehicleDetailsResponse.selling_dlr
        tvSellerCode.text = vehicleDetailsResponse.selling_dlr_code
        setScheduleServiceRecycler( vehicleDetailsResponse.schedule_service)
        // Both name parts are trimmed and then joined by one space, so " A " and "B " display as
        // "A B".
        tvCustomerName.text = vehicleDetailsResponse.con_fstname.trim()+" "+vehicleDetailsResponse.con_lstname.trim()
        tvPhone1.text = vehicleDetailsResponse.con_cell_ph_num
        tvPhone2.text = if (vehicleDetailsResponse.con_alter_mobnum == "") "" else vehicleDetailsResponse.con_alter_mobnum
        tv_email.text = vehicleDetailsResponse.con_email
        tvAddress.text = vehicleDetailsResponse.con_addr_line1+" "+vehicleDetailsResponse.con_addr_line_2+" "+vehicleDetailsResponse.con_city

        // The driver block is shown only when the first name, the mobile number and the alternate
        // number are all non-empty. The last name is not checked. For example, a missing alternate
        // number hides the whole block and shows the no-result text.
        if (vehicleDetailsResponse.driver_first_name.isNullOrEmpty() || vehicleDetailsResponse.driver_mob_num.isNullOrEmpty() || vehicleDetailsResponse.driver_alt_mob_num.isNullOrEmpty()) {
            tvDriverDetailsNoResultFound.visibility = View.VISIBLE
            llDriverDetails.visibility = View.GONE
        }else {
            tvDriverDetailsNoResultFound.visibility = View.GONE
            llDriverDetails.visibility = View.VISIBLE

            // The last name is appended after a space as-is, so an empty last name leaves a
            // trailing space.
            tvDriveName.text = vehicleDetailsResponse.driver_first_name  +" "+vehicleDetailsResponse.driver_last_name
            tvDriveMobile1.text = vehicleDetailsResponse.driver_mob_num
            tvDriveMobile2.text = vehicleDetailsResponse.driver_alt_mob_num
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_info, container, false)
        // If the arguments are null or hold no parcelable under "list", vehicleDetails is left
        // unset.
        arguments?.getParcelable<VehicleDetailsResponse>("list")?.let {
            vehicleDetails = it
        }
        setViews(view)
        return view
    }

    private fun setViews(view: View) {
        bindViews(view)
    }

    private fun setScheduleServiceRecycler(
        scheduleServiceList: List<ScheduleService>?
    ) {
        // A null list and an empty list are treated the same: the no-result text replaces the
        // recycler.
        if (scheduleServiceList.isNullOrEmpty()) {
            tvNoResultFound.visibility = View.VISIBLE
            serviceRecycler.visibility = View.GONE
        } else {
            // A new layout manager and adapter are created on every call, so a later setData
            // replaces the previous list instead of updating it.
            serviceRecycler.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            serviceRecycler.adapter =
                ScheduleServiceAdapter(
                    scheduleServiceList
                )

            // Turns off the recycler's own nested scrolling so the list moves with its scrolling
            // parent.
            serviceRecycler.isNestedScrollingEnabled = false
            // Both visibilities are set in each branch, so a refresh can switch between the list
            // and the empty message in either direction.
            tvNoResultFound.visibility = View.GONE
            serviceRecycler.visibility = View.VISIBLE

        }
    }

}
