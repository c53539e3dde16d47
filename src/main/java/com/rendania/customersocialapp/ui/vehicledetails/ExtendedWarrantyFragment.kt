/*
 * Shows a vehicle's extended warranty policy number, start and end dates and start and end
 * kilometre readings, taken from a VehicleDetailsResponse passed in the fragment arguments under
 * the key "list". onCreateView inflates the layout, stores the details and hands the view to
 * bindViews. bindViews looks up the text views, registers a VehicleUpdateListener built on this
 * fragment with the host VehicleDetailsActivity, fills the fields through updateValues and wires
 * the reminder link. The views must be bound before updateValues runs, because it writes to them.
 */
package com.rendania.customersocialapp.ui.vehicledetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse
import com.rendania.customersocialapp.utils.booking.AppUtils

class ExtendedWarrantyFragment : Fragment() {

    /**
     * Set only from the "list" argument; if that argument is absent the field stays uninitialized,
     * and the first read in bindViews throws.
     */
    lateinit var vehicleDetails: VehicleDetailsResponse
    lateinit var tvEwPolicyNumber: TextView
    lateinit var tvEwStartDate: TextView
    lateinit var tvEwStartKms: TextView
    lateinit var tvEwEndDate: TextView
    lateinit var tvEWendkms: TextView
    lateinit var tvSetReminders : TextView

    private fun bindViews(view: View) {
        tvEwPolicyNumber = view.findViewById(R.id.tvEwPolicyNumber)
        tvEwStartDate = view.findViewById(R.id.tvEwStartDate)
        tvEwStartKms = view.findViewById(R.id.tvEwStartKms)
        tvEwEndDate = view.findViewById(R.id.tvEwEndDate)
        tvEWendkms = view.findViewById(R.id.tvEWendkms)
        tvSetReminders = view.findViewById(R.id.tvSetReminders)
        (activity!! as VehicleDetailsActivity).setFragmentRefreshListener(VehicleUpdateListener(this))
        updateValues(vehicleDetails)
        tvSetReminders.setOnClickListener{
            // Navigation goes through the activity's detail host controller, and no arguments are
            // passed to the reminders screen.
            val nav_detail = (activity as VehicleDetailsActivity).findNavController(R.id.nav_vehicle_detail_host_fragment)
            nav_detail.navigate(R.id.nav_extended_warrenty_reminders)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = (inflater.inflate(R.layout.fragment_vehicle_ext_warrenty, container, false))
        val vehicleDetailsLocal = arguments?.getParcelable<VehicleDetailsResponse>("list")
        if (vehicleDetailsLocal != null) {
            vehicleDetails = vehicleDetailsLocal
        }
        bindViews(view!!)
        return view

    }

    fun updateValues(vehicleDetails: VehicleDetailsResponse) {

        tvEwPolicyNumber.text = vehicleDetails.extendedwarranty.ew_policy_num
        tvEwStartDate.text = AppUtils.convertVehicleServerDate(vehicleDetails.extendedwarranty.extnd_wrnty_st_dt)
        tvEwStartKms.text = vehicleDetails.extendedwarranty.ew_st_km

        tvEwEndDate.text = AppUtils.convertVehicleServerDate(vehicleDetails.extendedwarranty.extnd_wrnty_end_dt)
        tvEWendkms.text = vehicleDetails.extendedwarranty.ew_end_km

    }


}
