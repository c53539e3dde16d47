/*
 * Shows a vehicle's agreement details in a vertical list. onCreateView reads a
 * VehicleDetailsResponse from the fragment arguments, and setViews binds the list and registers an
 * AgreementDetailsListener wrapping this fragment with the host activity. updateValues later
 * rebuilds the list from a newer response. The host must be a VehicleDetailsActivity, or the cast
 * in setViews throws.
 */
package com.rendania.customersocialapp.ui.vehicledetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.adapter.AgreementAdapter
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity
import com.rendania.customersocialapp.model.vehicle.AgreementDetail
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse

/**
 * Bundle key under which onCreateView reads the VehicleDetailsResponse argument.
 */
private const val ARG_PARAM = "list"


class VehicleDetails247Fragment : Fragment() {

    lateinit var recycler247: RecyclerView
    lateinit var vehicleDetails: VehicleDetailsResponse

    /**
     * Each call makes a new layout manager and adapter, so the whole list is replaced rather than
     * updated in place; recycler247 must already be bound by setViews.
     */
    fun set247Recycler(list: List<AgreementDetail>){
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycler247.layoutManager = layoutManager
        val adapter = AgreementAdapter(list, activity!!)
        recycler247.adapter = adapter

    }

    private fun setViews(view: View) {

        recycler247 = view.findViewById(R.id.recycler_247)
        set247Recycler(vehicleDetails.agreement_details)
        (activity!! as VehicleDetailsActivity).setFragmentRefreshListener(AgreementDetailsListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_vehicle247, container, false)
        val vehicle = arguments?.getParcelable<VehicleDetailsResponse>(ARG_PARAM)
        // If the argument is absent, vehicleDetails stays uninitialized and setViews throws on
        // reading it.
        if (vehicle != null) {
            vehicleDetails = vehicle
        }
        setViews(view)
        return view
    }

    fun updateValues(vehicleDetails: VehicleDetailsResponse){
        set247Recycler(vehicleDetails.agreement_details)
    }
}
