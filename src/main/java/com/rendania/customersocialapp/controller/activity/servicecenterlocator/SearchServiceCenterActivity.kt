package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.ServiceCenterLocatorAdapter as SearchServiceCenterAdapter
import com.rendania.customersocialapp.adapter.LastVisitedServiceCenterAdapter
import com.rendania.customersocialapp.controller.activity.rsa.SearchEditorActionListener
import com.rendania.customersocialapp.controller.activity.servicebooking.DealerDistanceComparator
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.callback.ServiceCenterLocatorService
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.SearchServiceCenterBody
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.servicecenterlocator.ServiceCenterListResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

/**
 * Lists last-visited service centres on open and search results on demand; results arrive as bus
 * events whose payload type picks the matching getMessage handler.
 */
class SearchServiceCenterActivity : BusActivity(), ItemClickListener {
    lateinit var serviceDealers: ArrayList<ServiceDealer>
    lateinit var lastServiceCenters: ArrayList<ServiceDealer>
    lateinit var currLatLng: LatLng
    lateinit var serviceCenterAdapter: SearchServiceCenterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_service_center)

        setToolbar()

        // Must run before any response arrives, because both adapter setups read currLatLng, a
        // lateinit property.
        receiveIntent()

        callLastVisitedAPI()

        setListeners()
    }

    override fun onItemClick(view: View, position: Int) {
        val intent = Intent(this, ServiceCenterDetailActivity::class.java)
        // Indexes serviceDealers, so this is only reached from the search results list; the
        // last-visited list uses its own lambda.
        val serviceDealer = serviceDealers[position]
        intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS, serviceDealer)
        intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS_TITLE, getString(R.string.ttl_service_center_locator))
        startActivity(intent)
    }

    //calling the [ServiceCenterLocatorService] for the last visited service centers
    private fun callLastVisitedAPI() {
        val serviceCenterLocatorService = ServiceCenterLocatorService()

        serviceCenterLocatorService.callLastVisitedServiceCentresAPI(this,
            CommonBody())
    }

    //Calling the [ServiceCenterLocatorService] to fetch the
    // search result of the dealers as per the [SearchServiceCenterBody]
    fun performSearch() {
        // Clearing focus and hiding the keyboard before the progress dialog lets the results show
        // without the keyboard covering them.
        findViewById<EditText>(ViewIds.etSearch).clearFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(ViewIds.etSearch).windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        // The progress dialog is dismissed at the end of setSearchServiceCenterAdapter or in the
        // empty-result branch of the list handler.
        AppUtils.showDialog(this)

        val serviceCenterLocatorService = ServiceCenterLocatorService()

        serviceCenterLocatorService.callSearchServiceCentresAPI(this,
            SearchServiceCenterBody(findViewById<EditText>(ViewIds.etSearch).text.toString()))
    }

    private fun receiveIntent() {
        //fetching current location's latitude and longitude from the intent
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        val longitude = intent.getDoubleExtra("longitude", 0.0)

        currLatLng = LatLng(latitude, longitude)
    }

    //Setting the list view [rvDefault] with the adapter
    private fun setLastLocationAdapter() {
        // Each dealer gets a distance and a fav flag before sorting, so the comparator always sees
        // a distance set in this pass.
        for (lastVisitedServiceDealer in lastServiceCenters) {

            //The back end may send empty co-ordinates; in that case
            // they are looked up from the address
            if (lastVisitedServiceDealer.location_details.latitude == "" || lastVisitedServiceDealer.location_details.longitude == "") {
                // Geocoding needs both address lines; the city alone is not enough to take this
                // branch.
                if (lastVisitedServiceDealer.location_details.address.addrs_line_1.isNotEmpty() &&
                    lastVisitedServiceDealer.location_details.address.addrs_line_2.isNotEmpty()) {

                    // If the co-ordinates are empty then try to get the co-ordinates of
                    // the location from the address using the [AppUtils.getLocationFromAddress] method.
                    val fromLocation: LatLng? = AppUtils.getLocationFromAddress(
                        this,
                        AppUtils.toTitleCase(
                            lastVisitedServiceDealer.location_details.address.addrs_line_1 + " "
                                    + lastVisitedServiceDealer.location_details.address.addrs_line_2 + " "
                                    + lastVisitedServiceDealer.location_details.address.city
                        )
                    )
                    if (fromLocation != null) {

                    // calculate the distance between the location received at the point of time and
                    // the location of that particular centre
                    val distance = AppUtils.distance(
                        currLatLng.latitude,
                        currLatLng.longitude,
                        fromLocation!!.latitude,
                        fromLocation.longitude
                    )

                    // Set the received co-ordinates to the respective objects
                    lastVisitedServiceDealer.location_details.latitude = fromLocation.latitude.toString()
                    lastVisitedServiceDealer.location_details.longitude = fromLocation.longitude.toString()
                    // The looked-up co-ordinates are written back, so the detail screen gets
                    // filled-in values.
                    lastVisitedServiceDealer.distance = distance
                    } else {
                        // the address could not be looked up, so a large placeholder distance is used
                        lastVisitedServiceDealer.distance = 500000.0
                    }
                } else {
                    // neither co-ordinates nor an address, so a large placeholder distance is used
                    lastVisitedServiceDealer.distance = 500000.0
                }
            } else {
                // calculate the distance between the location received at the point of time and
                // the location of that particular centre
                val distance = AppUtils.distance(
                    currLatLng.latitude,
                    currLatLng.longitude,
                    lastVisitedServiceDealer.location_details.latitude.toDouble(),
                    lastVisitedServiceDealer.location_details.longitude.toDouble()
                )

                lastVisitedServiceDealer.distance = distance
            }

            // Anything other than exactly "N", including an empty string, marks the centre as a
            // favourite.
            lastVisitedServiceDealer.isFav = lastVisitedServiceDealer.is_preferred != "N"
        }

        // Sorting comes after the loop because it orders by the distance set there.
        lastServiceCenters.sortWith(DealerDistanceComparator.INSTANCE)

        //Set up the recycler view's layout manager
        findViewById<RecyclerView>(ViewIds.rvDefault).layoutManager = LinearLayoutManager(this)

        //Set up the recycler view's adapter
        findViewById<RecyclerView>(ViewIds.rvDefault).adapter =
            LastVisitedServiceCenterAdapter(lastServiceCenters, this) { view, position ->
                val serviceDealer = lastServiceCenters[position]

                val intent = Intent(this, ServiceCenterDetailActivity::class.java)
                intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS, serviceDealer)
                intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS_TITLE, getString(R.string.ttl_service_center_locator))
                startActivity(intent)
            }

        // Disabled nested scrolling lets the list scroll with its parent layout instead of on its
        // own.
        findViewById<RecyclerView>(ViewIds.rvDefault).isNestedScrollingEnabled = false
    }


    private fun setListeners() {
        findViewById<EditText>(ViewIds.etSearch).setOnEditorActionListener(SearchEditorActionListener(this))

        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(ClearSearchClickListener(this))
    }

    //Setting up the adapter for the received data in accordance with the search query
    private fun setSearchServiceCenterAdapter() {
        // Same location rules as setLastLocationAdapter, applied to the search results.
        for (searchedServiceDealer in serviceDealers) {
            //The back end may send empty co-ordinates; in that case
            // they are looked up from the address
            if (searchedServiceDealer.location_details.latitude == "" || searchedServiceDealer.location_details.longitude == "") {
                if (searchedServiceDealer.location_details.address.addrs_line_1.isNotEmpty() &&
                    searchedServiceDealer.location_details.address.addrs_line_2.isNotEmpty()) {

                    // If the co-ordinates are empty then try to get the co-ordinates of
                    // the location from the address using the [AppUtils.getLocationFromAddress] method.
                    val fromLocation: LatLng? = AppUtils.getLocationFromAddress(
                        this,
                        AppUtils.toTitleCase(
                            searchedServiceDealer.location_details.address.addrs_line_1 + " "
                                    + searchedServiceDealer.location_details.address.addrs_line_2 + " "
                                    + searchedServiceDealer.location_details.address.city
                        )
                    )
                    if (fromLocation != null) {

                    // calculate the distance between the location received at the point of time and
                    // the location of that particular centre
                    val distance = AppUtils.distance(
                        currLatLng.latitude,
                        currLatLng.longitude,
                        fromLocation!!.latitude,
                        fromLocation.longitude
                    )

                    // Set the received co-ordinates to the respective objects
                    searchedServiceDealer.location_details.latitude = fromLocation.latitude.toString()
                    searchedServiceDealer.location_details.longitude = fromLocation.longitude.toString()
                    searchedServiceDealer.distance = distance
                    } else {
                        // the address could not be looked up, so a large placeholder distance is used
                        searchedServiceDealer.distance = 500000.0
                    }
                } else {
                    // neither co-ordinates nor an address, so a large placeholder distance is used
                    searchedServiceDealer.distance = 500000.0
                }
            } else {
                // calculate the distance between the location received at the point of time and
                // the location of that particular centre
                val distance = AppUtils.distance(
                    currLatLng.latitude,
                    currLatLng.longitude,
                    searchedServiceDealer.location_details.latitude.toDouble(),
                    searchedServiceDealer.location_details.longitude.toDouble()
                )

                searchedServiceDealer.distance = distance
            }

            searchedServiceDealer.isFav = searchedServiceDealer.is_preferred != "N"
        }

        // The adapter gets this same sorted list, so onItemClick positions match serviceDealers
        // indexes.
        serviceDealers.sortWith(DealerDistanceComparator.INSTANCE)

        findViewById<RecyclerView>(ViewIds.rvResults).layoutManager = LinearLayoutManager(this)

        serviceCenterAdapter = SearchServiceCenterAdapter(serviceDealers, this, this)
        findViewById<RecyclerView>(ViewIds.rvResults).adapter = serviceCenterAdapter
        findViewById<RecyclerView>(ViewIds.rvResults).isNestedScrollingEnabled = false

        // Closes the progress dialog opened in performSearch once results are bound.
        AppUtils.dismissDialog()
    }

    private fun setToolbar() {
        val toolbarIvBack = findViewById<ImageView>(ViewIds.toolbar_iv_back)
        toolbarIvBack.setOnClickListener(SearchBackClickListener(this))
    }

    @Subscribe
    fun getMessage(event: MessageResponse) {
        showToast(this, event.msg)
    }

    @Subscribe
    fun getMessage(event: ServiceCenterListResponse) {
        // A non-empty response replaces lastServiceCenters with a fresh copy; an empty one leaves
        // the previous list and only closes the dialog.
        if (event.serviceDealers.size > 0) {
            lastServiceCenters = ArrayList()
            lastServiceCenters.addAll(event.serviceDealers)

            setLastLocationAdapter()
        } else
            AppUtils.dismissDialog()
    }

    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)
    }

    @Subscribe
    fun getMessage(event: List<ServiceDealer>) {
        // Reset before the check, so an empty result also clears the old results that onItemClick
        // would index.
        this.serviceDealers = ArrayList()
        if (event.isNotEmpty()) {
            this.serviceDealers.addAll(event)

            setSearchServiceCenterAdapter()

            // Results replace the last-visited list; both lists stay hidden until a new search
            // returns data.
            findViewById<View>(ViewIds.no_data_wrapper).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.rvDefault).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.rvResults).visibility = View.VISIBLE
        } else {
            AppUtils.dismissDialog()
            findViewById<RecyclerView>(ViewIds.rvDefault).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.rvResults).visibility = View.GONE
            findViewById<View>(ViewIds.no_data_wrapper).visibility = View.VISIBLE
        }
    }
}
