/*
 * Shows a vehicle's AMC details in a vertical list, with the same flow as the agreement tab.
 * Arguments supply a VehicleDetailsResponse under "list", and setViews binds amc_recycler and
 * registers an AmcDetailsListener with the host VehicleDetailsActivity. updateValues rebuilds the
 * list from a newer response.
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
import com.rendania.customersocialapp.adapter.AmcAdapter
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity
import com.rendania.customersocialapp.model.vehicle.AmcDetail
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse

class VehicleDetailsAmcFragment : Fragment() {

    lateinit var amcRecyclerView: RecyclerView
    lateinit var vehicleDetails: VehicleDetailsResponse


    /**
     * The adapter is set only while the fragment is attached; when activity is null, the layout
     * manager is still replaced but the previous adapter stays.
     */
    fun setAmcRecycler(list: List<AmcDetail>) {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        amcRecyclerView.layoutManager = layoutManager
        activity?.let {
            val adapter = AmcAdapter(list, it)
            amcRecyclerView.adapter = adapter
        }
    }

    private fun setViews(view: View) {

        amcRecyclerView = view.findViewById(R.id.amc_recycler)
        setAmcRecycler(vehicleDetails.amc_details)
        (activity!! as VehicleDetailsActivity).setFragmentRefreshListener(AmcDetailsListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_amc, container, false)

        // A missing argument leaves vehicleDetails uninitialized, and setViews then throws when it
        // reads it.
        val vehicle = arguments?.getParcelable<VehicleDetailsResponse>("list")
        if (vehicle != null) {
            vehicleDetails = vehicle
        }
        setViews(view)
        return view
    }

    /**
     * Reads only the passed response; the vehicleDetails field keeps the value taken from the
     * arguments.
     */
    fun updateValues(vehicleDetails: VehicleDetailsResponse){
        setAmcRecycler(vehicleDetails.amc_details)
    }
}
