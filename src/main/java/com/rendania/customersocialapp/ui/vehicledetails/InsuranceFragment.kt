/*
 * Shows a vehicle's insurance policy number, insurer name and policy start and end dates, read
 * from a VehicleDetailsResponse passed in the arguments under "list". The flow matches the
 * extended-warranty screen: onCreateView inflates the layout, stores the details and calls
 * bindViews. bindViews binds the text views, registers a VehicleInfoListener built on this
 * fragment with the VehicleDetailsActivity, and only then calls setData.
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

class InsuranceFragment : Fragment() {

    lateinit var tvPolicyNumber: TextView
    lateinit var tvInsCompany: TextView
    lateinit var tvInsStartDate: TextView
    lateinit var tvInsEndDate: TextView
    lateinit var tvSetReminders: TextView
    /**
     * Left uninitialized when the "list" argument is missing, in which case
     * setData(vehicleDetails) in bindViews throws.
     */
    lateinit var vehicleDetails: VehicleDetailsResponse

    private fun bindViews(view: View) {
        tvPolicyNumber = view.findViewById(R.id.tvPolicyNumber)
        tvInsCompany = view.findViewById(R.id.tvInsCompany)
        tvInsStartDate = view.findViewById(R.id.tvInsStartDate)
        tvInsEndDate = view.findViewById(R.id.tvInsEndDate)
        tvSetReminders = view.findViewById(R.id.tv_set_reminders)
        (activity!! as VehicleDetailsActivity).setFragmentRefreshListener(VehicleInfoListener(this))
        setData(vehicleDetails)
        tvSetReminders.setOnClickListener {
            val nav_detail = (activity as VehicleDetailsActivity).findNavController(R.id.nav_vehicle_detail_host_fragment)
            nav_detail.navigate(R.id.nav_vdetails_insurance_reminder)
        }
    }

    /**
     * Takes the response as a parameter rather than reading the field, and writes to the lateinit
     * views, so it must run only after bindViews has assigned them.
     */
    fun setData(response: VehicleDetailsResponse) {
        tvPolicyNumber.text = response.insurance.policy_number
        tvInsCompany.text = response.insurance.insurance_company_name

        // An empty date converts to an empty text, so a refresh shows no stale date.
        tvInsStartDate.text = AppUtils.convertVehicleServerDate(response.insurance.policy_st_dt)
        tvInsEndDate.text = AppUtils.convertVehicleServerDate(response.insurance.policy_end_dt)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = (inflater.inflate(R.layout.fragment_vehicle_insurance, container, false))
        val vehicleDetailsLocal = arguments?.getParcelable<VehicleDetailsResponse>("list")
        if (vehicleDetailsLocal != null) {
            vehicleDetails = vehicleDetailsLocal
        }
        bindViews(view!!)
        return view

    }
}
