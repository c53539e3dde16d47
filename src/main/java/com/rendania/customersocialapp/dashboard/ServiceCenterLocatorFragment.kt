/*
 * Shows service dealers and Guru entries for the user's state and city, as map markers and as
 * lists in a bottom sheet. Two chains run side by side: the map callback leads through the
 * location permission, a Play Services client, a settings check and a single location fix that
 * starts the Guru lookup. Meanwhile the stored or fetched profile state drives a states call, then
 * a cities call, then a dealers call for the matched city. The getMessage event-bus handlers pick
 * up each result, refill the shared lists and redraw. The fix in curLatLng links both chains:
 * distances and markers are computed only once it is set, and each redraw clears the map and
 * rebuilds every marker from allMarkers and allGuruMarkers.
 */
package com.rendania.customersocialapp.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.FilterableSpinnerAdapter
import com.rendania.customersocialapp.adapter.ServiceCenterLocatorAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.DealerCityBody
import com.rendania.customersocialapp.api.api_body.LocationBody
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceCentreBody
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.callback.ServiceCenterLocatorService
import com.rendania.customersocialapp.controller.activity.servicecenterlocator.ServiceCenterDetailActivity
import com.rendania.customersocialapp.listeners.ItemClickListener
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.guru.Guru
import com.rendania.customersocialapp.model.responses.guru.GuruListResponse
import com.rendania.customersocialapp.model.responses.region.ListResponse
import com.rendania.customersocialapp.model.responses.region.StatesResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceCentresListResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast

import org.greenrobot.eventbus.Subscribe

/**
 * Implements the map, location, Play Services connection and row-click callbacks itself, so it
 * passes `this` to each of those registrations; the nested listener classes receive the fragment
 * instead.
 */
class ServiceCenterLocatorFragment : BusFragment(), OnMapReadyCallback, LocationListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ItemClickListener {


    /**
     * Binding the views here also starts the map and the profile and state request chain, so all
     * loading begins before the view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_service_centre, container, false)
        setViews(view)
        return view
    }

    private fun bindViews(view: View) {
        actvState = view.findViewById(R.id.actvState)
        actvCity = view.findViewById(R.id.actvCity)
        bottomsheet = view.findViewById(R.id.bottomsheet)
        toolbarIvBack = view.findViewById(R.id.toolbar_iv_back)
        toolbarTvTitle = view.findViewById(R.id.toolbar_tv_title)
        toolbarIvRight2 = view.findViewById(R.id.toolbar_iv_right2)
        toolbarIvRight = view.findViewById(R.id.toolbar_iv_right)
        // setToolbar must follow the toolbar lookups because it writes to those lateinit views.
        setToolbar()
        // All loading below needs an attached activity; when detached, only the views and toolbar
        // are set up and no request starts.
        if (activity != null && isAdded) {
            // The sheet stays hidden until a dealer response with at least one dealer makes it
            // visible.
            bottomsheet.visibility = View.GONE
            // The progress dialog opened here is closed later by whichever step ends the chain:
            // the state spinner setup, the cities response, the city-not-found path or
            // drawMarkers.
            AppUtils.showDialog(activity!!)

            mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            // onMapReady receives the map later; until then mMap is unset, so every code path
            // touching mMap relies on the map having arrived first.
            mapFragment.getMapAsync(this)


            val state = SessionPreferences.getStringSb(activity!!, getString(R.string.spProfileState))

            val city = SessionPreferences.getStringSb(activity!!, getString(R.string.spProfileCity))

            // With both values stored, the states call starts at once; otherwise the profile is
            // requested, and when a ProfileResponse event arrives its handler stores both and
            // starts the same call, so checkForState can read the state from preferences.
            if (!state.isNullOrEmpty() && !city.isNullOrEmpty()) {
                callStateAPI()
            } else {
                val callProfieService = ProfileService()
                callProfieService.callUserDetailsAPI(
                    activity!!,
                    CommonBody()
                )
            }
        }

    }

    lateinit var mapFragment: SupportMapFragment
    /**
     * Set only in onMapReady; drawMarkers, onLocationChanged and the permission result all use it.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Holds the most recent fix passed to onLocationChanged.
     */
    var mLastLocation: Location? = null
    /**
     * Created in buildGoogleApiClient; callers check isInitialized because the client is not built
     * while the location permission is missing.
     */
    lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Built in onConnected and reused by onActivityResult to request updates.
     */
    lateinit var mLocationRequest: LocationRequest
    /**
     * Request code matched in onRequestPermissionsResult; it must differ from REQUEST_LOCATION,
     * which onActivityResult matches.
     */
    @JvmField val MY_PERMISSIONS_REQUEST_LOCATION = 99
    @JvmField val REQUEST_LOCATION = 199
    /**
     * Rebuilt on each drawMarkers call: the current-position marker first, then dealer and Guru
     * markers, all of which feed the camera bounds.
     */
    lateinit var markers: ArrayList<Marker>
    /**
     * Set only by onLocationChanged; every distance and marker step checks isInitialized because
     * dealer or Guru data can arrive before the first fix.
     */
    lateinit var curLatLng: LatLng

    /**
     * Title of the current-position marker drawn by drawMarkers.
     */
    var CURRENT_POSITION_TITLE = "Current Position"

    /**
     * Dealers from the latest all_dealers list; it is sorted in place and indexed by onItemClick,
     * so its order must match the adapter's rows.
     */
    lateinit var allserviceCenters: ArrayList<ServiceDealer>
    lateinit var allGurus: ArrayList<Guru>
    /**
     * Starts empty so drawMarkers can run on a dealer response before any Guru response; each Guru
     * response replaces it.
     */
    var allGuruMarkers: ArrayList<Guru> = ArrayList()
    /**
     * last_service_dealers from the latest dealer response, shown in a separate list above the
     * other dealers.
     */
    lateinit var lastserviceCenters: ArrayList<ServiceDealer>
    /**
     * All dealers plus last-service dealers from one response, so a dealer present in both lists
     * gets two markers; it starts empty for the same reason as allGuruMarkers.
     */
    var allMarkers: ArrayList<ServiceDealer> = ArrayList()

    lateinit var actvState: AutoCompleteTextView
    lateinit var actvCity: AutoCompleteTextView
    private lateinit var bottomsheet: LinearLayout
    /**
     * Assigned only in setAllServiceCenterAdapter, so closeView may run only after a non-empty
     * dealer list has been shown.
     */
    private lateinit var behavior: BottomSheetBehavior<*>

    lateinit var toolbarIvBack: ImageView
    lateinit var toolbarTvTitle: TextView
    lateinit var toolbarIvRight2: ImageView
    lateinit var toolbarIvRight: ImageView

    /**
     * States from the latest states response; checkForState falls back to its first entry.
     */
    lateinit var statesString: ArrayList<String>


    private var profileState: String = ""
    private var profileCity: String = ""
    /**
     * Set true when the stored profile city is missing from the cities list, and cleared when a
     * new profile arrives.
     */
    var resetCity: Boolean = false

    private fun setViews(view: View) {
        bindViews(view)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Below Android M the permission is granted at install time, so the client is built
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Returns before building the client or changing the map toolbar;
                // onRequestPermissionsResult builds the client once the user grants access.
                checkLocationPermission()
                return
            }
            buildGoogleApiClient()
            // The built-in my-location layer stays off here; the green marker added in
            // onLocationChanged and drawMarkers shows the position instead.
            mMap.isMyLocationEnabled = false
        } else {
            buildGoogleApiClient()
            mMap.isMyLocationEnabled = false
        }
        mMap.uiSettings.isMapToolbarEnabled = false
    }

    @SuppressLint("RestrictedApi")
    override fun onConnected(bundle: Bundle?) {
        // Asks for a fix every second at balanced accuracy; only the first fix counts, since
        // onLocationChanged removes the updates straight away.
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = 1000
        mLocationRequest.fastestInterval = 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        // setAlwaysShow makes the settings dialog appear without a never option when the location
        // settings need changing.
        builder.setAlwaysShow(true)
        if (this::mGoogleApiClient.isInitialized) {
            val result = LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient, builder.build()
            )
            // The settings check result goes to LocationSettingsResultCallback along with this
            // fragment; in this class, location updates start only from onActivityResult.
            result.setResultCallback(LocationSettingsResultCallback(this))
        }

    }

    override fun onConnectionSuspended(i: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    override fun onDestroyView() {
        // The client exists only if the permission was granted; otherwise there is nothing to
        // release.
        if (this::mGoogleApiClient.isInitialized) {
            if (mGoogleApiClient.isConnected) {
                // Updates are removed only on a connected client, and the callbacks are
                // unregistered before disconnecting, so no location or connection event reaches
                // the destroyed view.
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            }
            mGoogleApiClient.unregisterConnectionCallbacks(this)
            mGoogleApiClient.unregisterConnectionFailedListener(this)
            mGoogleApiClient.disconnect()
        }
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_LOCATION ->
                when (resultCode) {
                    // A cancelled result shows a toast and starts no location updates.
                    Activity.RESULT_CANCELED -> activity!!.showToast("permission not granted")
                    else -> if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // Uses the client and request set up in onConnected; the fix then arrives
                        // in onLocationChanged.
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient,
                            mLocationRequest,
                            this
                        )
                    }
                }
        }
    }

    /**
     * Called from onMapReady and from the permission result; each call replaces mGoogleApiClient
     * with a new connecting client, whose onConnected sets up the location request.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(activity!!)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient.connect()
    }

    override fun onLocationChanged(location: Location?) {
        mLastLocation = location

        // A null location throws here before anything is drawn.
        val latLng = LatLng(location!!.latitude, location.longitude)
        curLatLng = latLng
        val markerOptions = MarkerOptions()
        markerOptions.position(curLatLng)
        markerOptions.title("Current Position")
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        // This marker is short-lived: the next drawMarkers call clears the whole map and draws the
        // current position again itself.
        var curPostionMarker = mMap.addMarker(markerOptions)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        // Centres on the fix and zooms to level 11; drawMarkers later refits the camera to all
        // markers.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))
        // Stopping updates after the first fix makes this a one-shot per request, so the Guru call
        // below runs once per fix request.
        if (this::mGoogleApiClient.isInitialized) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        } else {
            Toast.makeText(activity!!, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
        try {
            // A coordinate of exactly 0.0 on either axis counts as no fix and skips the Guru
            // lookup; for example, latitude 18.5 with longitude 0.0 sends nothing.
            if (curLatLng.latitude != 0.0 && curLatLng.longitude != 0.0) {
                var callGuruList = ServiceCenterLocatorService()
                // Sends the fix as strings; a GuruListResponse event is handled below.
                callGuruList.callGuruList(
                    activity!!, LocationBody(
                        curLatLng.latitude.toString(),
                        curLatLng.longitude.toString()
                    )
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Does nothing if the permission is already granted. When the system says a rationale should
     * be shown, an explanation dialog appears and LocationPermissionClickListener handles its OK
     * button; otherwise the request goes straight out with MY_PERMISSIONS_REQUEST_LOCATION.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {

                val builder = AlertDialog.Builder(activity!!)
                builder.setTitle(getString(R.string.location_permission_needed_msg))
                builder.setMessage(getString(R.string.need_location_permission_msg))
                builder.setPositiveButton(
                    "OK",
                    LocationPermissionClickListener(this)
                )
                val dialog = builder.create()
                dialog.show()
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    activity!!, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )

            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {

                    // Checks the permission again before building the client, not only
                    // grantResults.
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {

                        buildGoogleApiClient()
                        // On this path the map's built-in my-location layer is switched on, unlike
                        // in onMapReady.
                        mMap.isMyLocationEnabled = true
                    }

                } else {
                    activity!!.showToast("permission denied")
                }
                return
            }
        }
    }


    private fun setStateSpinner() {
        // Shows statesString through the filterable adapter; the nested listeners, given this
        // fragment, handle state picks and focus changes.
        val adapter = FilterableSpinnerAdapter(activity!!, statesString)
        actvState.setAdapter(adapter)
        actvState.onItemClickListener =
            StateItemClickListener(this)
        actvState.onFocusChangeListener = ActvFocusChangeListener(this)
        // The dialog is closed here, before checkForState starts the cities call.
        AppUtils.dismissDialog()
        checkForState()
    }

    private fun callStateAPI() {
        // Does nothing when the fragment is detached; the states come back through the
        // StatesResponse handler.
        activity?.let {
            var callGuruList = ServiceCenterLocatorService()
            callGuruList.callStateAPI(it, CommonBody())
        }
    }

    private fun checkForCity(list: ArrayList<String>) {
        // Reads the city from preferences rather than the field, so it matches what the profile
        // response or an earlier selection stored.
        var profileCity =
            SessionPreferences.getStringSb(activity!!, getString(R.string.spProfileCity))
        var index = getIndexForAutoComplete(list, profileCity)
        // City not found: set resetCity, close the dialog and ask the user to pick a city; no
        // dealer call is made.
        if (index < 0) {
            resetCity = true
            AppUtils.dismissDialog()
            Toast.makeText(
                activity!!,
                SessionPreferences.getStringSb(
                    activity!!,
                    getString(R.string.spProfileCity)
                ) + " is not found in available List." + "\n Kindly select City",
                Toast.LENGTH_LONG
            ).show()
        } else {
            actvCity.setText(list[index])
            // Writes back the list's own spelling, for example a stored "pune" becomes "Pune" when
            // the list holds "Pune", and then requests dealers for it.
            SessionPreferences.setStringSb(
                activity!!,
                activity!!.getString(R.string.spProfileCity),
                list[index]
            )
            callServiceCentersAPI(list[index])
            AppUtils.dismissDialog()
        }
    }

    private fun checkForState() {
        var selectedState = ""
        // Case-insensitive match against the stored profile state; the first match fills the field
        // and ends the loop.
        for (i in 0 until statesString.size) {
            if (statesString[i].equals(
                    SessionPreferences.getStringSb(
                        activity!!,
                        getString(R.string.spProfileState)
                    ), true
                )
            ) {
                actvState.setText(statesString[i])
                selectedState = statesString[i]
                break
            }
        }
        // With no match, the first state is used for the cities call but the field is left as it
        // was; statesString must be non-empty here.
        if (selectedState.isEmpty()) {
            selectedState = statesString[0]
        }
        val callFilterAreaAPI =
            ServiceCenterLocatorService()
        // The cities come back through the ListResponse handler, which continues in
        // setCitySpinner.
        callFilterAreaAPI.callCitiesAPI(
            activity!!, DealerCityBody(
                selectedState
            )
        )
    }

    private fun setToolbar() {
        toolbarTvTitle.text = getString(R.string.ttl_service_center_locator)
        toolbarIvRight2.visibility = View.VISIBLE
        toolbarIvRight.visibility = View.VISIBLE
        // No back arrow; the favourite and search icons on the right go to the nested click
        // listeners, which get this fragment.
        toolbarIvBack.visibility = View.GONE
        val favIcon = resources.getDrawable(R.drawable.ic_favorite_white)
        val searchIcon = resources.getDrawable(R.drawable.ic_search_white)
        toolbarIvRight.setImageDrawable(favIcon)
        toolbarIvRight2.setImageDrawable(searchIcon)

        toolbarIvRight.setOnClickListener(FavouriteServiceClickListener(this))
        toolbarIvRight2.setOnClickListener(SearchServiceClickListener(this))
    }

    /**
     * While true, a new cities list is only loaded into the field and no city is picked from the
     * profile; this class only reads it.
     */
    var isFreshStateSelect = false

    private fun setCitySpinner(list: ArrayList<String>) {
        val adapter = FilterableSpinnerAdapter(activity!!, list)
        actvCity.setAdapter(adapter)
        actvCity.onItemClickListener =
            CityItemClickListener(this)
        actvCity.onFocusChangeListener = CityFocusChangeListener(this)
        // Auto-selection from the profile city runs only while isFreshStateSelect is false.
        if (!isFreshStateSelect) {
            checkForCity(list)
        }
    }


    /**
     * Public, and does nothing when detached; the dealers come back through the
     * ServiceCentresListResponse handler.
     */
    fun callServiceCentersAPI(
        cityName: String
    ) {
        activity?.let {
            val serviceCenterLocatorService =
                ServiceCenterLocatorService()
            serviceCenterLocatorService.callServiceCentresAPI(
                it, ServiceCentreBody(
                    cityName
                )
            )
        }
    }

    private fun setLastServiceCenterAdapter() {
        for (i in 0 until lastserviceCenters.size) {

            // Distances are filled only once a fix exists. A dealer with an empty latitude or
            // longitude string is geocoded from its address lines and city; if the lookup gives
            // null, the assertion throws inside the try and the dealer's distance stays unchanged.
            if (this::curLatLng.isInitialized) if (lastserviceCenters[i].location_details.latitude == "" || lastserviceCenters[i].location_details.longitude == "") {
                val mLatLng =
                    activity?.let {
                        AppUtils.getLocationFromAddress(
                            it,
                            AppUtils.toTitleCase(
                                lastserviceCenters[i].location_details.address.addrs_line_1 +
                                        " " + lastserviceCenters[i].location_details.address.addrs_line_2 +
                                        " " + lastserviceCenters[i].location_details.address.city
                            )
                        )
                    }
                try {
                    val distance = AppUtils.distance(
                        curLatLng.latitude,
                        curLatLng.longitude, mLatLng!!.latitude, mLatLng.longitude
                    )
                    lastserviceCenters[i].distance = distance
                } catch (e: Exception) {

                }
            } else {
                // Otherwise the stored coordinate strings are parsed to doubles.
                val distance = AppUtils.distance(
                    curLatLng.latitude,
                    curLatLng.longitude,
                    lastserviceCenters[i].location_details.latitude.toDouble(),
                    lastserviceCenters[i].location_details.longitude.toDouble()
                )
                lastserviceCenters[i].distance = distance

            }
            // Any is_preferred value other than "N" marks the dealer as a favourite.
            lastserviceCenters[i].isFav = lastserviceCenters[i].is_preferred != "N"
        }

        // The order is whatever ServiceDealerByDistanceComparator defines; the sorted list then
        // goes to the adapter.
        lastserviceCenters.sortWith(ServiceDealerByDistanceComparator.INSTANCE)
        var layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.rvLastServiceCenters).layoutManager = layoutManager
        var adapter = activity?.let {
            ServiceCenterLocatorAdapter(
                lastserviceCenters,
                it,
                ServiceCenterItemClickListener(this@ServiceCenterLocatorFragment)
            )
        }
        requireView().findViewById<RecyclerView>(ViewIds.rvLastServiceCenters).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.rvLastServiceCenters).isNestedScrollingEnabled = false

    }

    private fun setAllServiceCenterAdapter() {

        // Without a fix, dealers keep their earlier distance and isFav values but are still sorted
        // and shown.
        if (this::curLatLng.isInitialized) {
            for (i in 0 until allserviceCenters.size) {

                if (allserviceCenters[i].location_details.latitude == "" || allserviceCenters[i].location_details.longitude == "") {
                    // A dealer without coordinates but with a first address line is geocoded, and
                    // the result is written back as coordinate strings; allMarkers holds the same
                    // dealer objects, so those entries carry the coordinates too.
                    if (!allserviceCenters[i].location_details.address.addrs_line_1.equals("")) {
                        var mLatLng = activity?.let { it1 ->
                            AppUtils.getLocationFromAddress(
                                it1,
                                AppUtils.toTitleCase(
                                    allserviceCenters[i].location_details.address.addrs_line_1 + " " + allserviceCenters[i].location_details.address.addrs_line_2
                                            + " " + allserviceCenters[i].location_details.address.city
                                )
                            )
                        }
                        try {
                            val distance = AppUtils.distance(
                                curLatLng.latitude,
                                curLatLng.longitude,
                                mLatLng!!.latitude,
                                mLatLng.longitude
                            )
                            allserviceCenters[i].location_details.latitude = mLatLng.latitude.toString()
                            allserviceCenters[i].location_details.longitude = mLatLng.longitude.toString()
                            allserviceCenters[i].distance = distance
                        } catch (e: Exception) {

                        }
                    } else {
                        // No address to locate the dealer by
                        allserviceCenters[i].distance = 500000.0
                    }
                } else {

                    val distance = AppUtils.distance(
                        curLatLng.latitude,
                        curLatLng.longitude,
                        allserviceCenters[i].location_details.latitude.toDouble(),
                        allserviceCenters[i].location_details.longitude.toDouble()
                    )
                    allserviceCenters[i].distance = distance
                }
                allserviceCenters[i].isFav = allserviceCenters[i].is_preferred != "N"
            }
        }

        // Sorted before the adapter is built, and onItemClick looks up allserviceCenters by row
        // position, so the list must not be reordered afterwards without rebuilding the adapter.
        allserviceCenters.sortWith(ServiceDealerDistanceComparator.INSTANCE)
        var layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.rvAllServiceCenters).layoutManager = layoutManager
        var adapter = activity?.let { it1 ->
            ServiceCenterLocatorAdapter(
                allserviceCenters,
                it1,
                this
            )
        }
        requireView().findViewById<RecyclerView>(ViewIds.rvAllServiceCenters).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.rvAllServiceCenters).isNestedScrollingEnabled = false
        // The bottom sheet behaviour is obtained only here, after the first non-empty dealer list.
        behavior = BottomSheetBehavior.from(bottomsheet)
    }

    /**
     * Fills Guru distances unless both coordinates are 0.0 (one 0.0 axis still counts), then sorts
     * with GuruDistanceComparator; no adapter is built. Without a fix, the list is sorted as it
     * is.
     */
    private fun setAllGuruAdapter() {
        if (this::curLatLng.isInitialized) {
            for (i in 0 until allGurus.size) {
                if (allGurus[i].location.latitude != 0.0 || allGurus[i].location.longitude != 0.0) {
                    val distance = AppUtils.distance(
                        curLatLng.latitude,
                        curLatLng.longitude,
                        allGurus[i].location.latitude,
                        allGurus[i].location.longitude
                    )
                    allGurus[i].distance = distance
                }
            }
        }

        allGurus.sortWith(GuruDistanceComparator.INSTANCE)
    }

    private fun drawMarkers() {
        // Nothing is drawn before the first fix, so dealer data that arrives early appears only on
        // a later call, such as after a non-empty Guru response.
        if (!this::curLatLng.isInitialized)
            return

        markers = ArrayList()
        // Clearing drops every marker, including the one from onLocationChanged, so the current
        // position is added again first; this also keeps the bounds builder from being empty.
        mMap.clear()
        val markerOptions = MarkerOptions()
        markerOptions.position(curLatLng)
        markerOptions.title(CURRENT_POSITION_TITLE)
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        var curPostionMarker = mMap.addMarker(markerOptions)
        markers.add(curPostionMarker)
        for (mappedDealer in allMarkers) {
            // Each dealer with a first address line is geocoded again, even when it already has
            // coordinates, and the result overwrites its coordinate strings; a dealer without one
            // gets no marker.
            if (mappedDealer.location_details.address.addrs_line_1 != "") {
                val mLatLng =
                    AppUtils.getLocationFromAddress(
                        activity!!,
                        AppUtils.toTitleCase(
                            mappedDealer.location_details.address.addrs_line_1 +
                                    " " + mappedDealer.location_details.address.addrs_line_2 +
                                    " " + mappedDealer.location_details.address.city
                        )
                    )
                // If geocoding gives null, the assertion throws and the dealer is skipped.
                try {
                    mappedDealer.location_details.latitude = mLatLng!!.latitude.toString()
                    mappedDealer.location_details.longitude = mLatLng.longitude.toString()
                    val newLatLng = LatLng(
                        mappedDealer.location_details.latitude.toDouble(),
                        mappedDealer.location_details.longitude.toDouble()
                    )
                    val markerOptions = MarkerOptions()
                    markerOptions.position(newLatLng)
                    markerOptions.title(mappedDealer.div_common_name)
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    markers.add(mMap.addMarker(markerOptions))
                } catch (e: Exception) {

                }
            }

        }

        for (mappedGuru in allGuruMarkers) {

            // A Guru entry with both coordinates non-zero is placed directly; otherwise a
            // non-empty address is geocoded, and a null result means no marker.
            if (mappedGuru.location.latitude != 0.0 && mappedGuru.location.longitude != 0.0) {
                val newLatLng = LatLng(
                    mappedGuru.location.latitude,
                    mappedGuru.location.longitude
                )
                val markerOptions = MarkerOptions()
                markerOptions.position(newLatLng)
                markerOptions.title(mappedGuru.mechanic_name)
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN))
                markers.add(mMap.addMarker(markerOptions))
            } else if (mappedGuru.address != "") {
                val mLatLngGuru =
                    AppUtils.getLocationFromAddress(
                        activity!!,
                        AppUtils.toTitleCase(mappedGuru.address)
                    )
                if(mLatLngGuru != null){
                    val newLatLng = LatLng(
                        mLatLngGuru.latitude,
                        mLatLngGuru.longitude
                    )
                    val markerOptions = MarkerOptions()
                    markerOptions.position(newLatLng)
                    markerOptions.title(mappedGuru.mechanic_name)
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN))
                    markers.add(mMap.addMarker(markerOptions))
                }

            }

        }
        // The hint row follows whether any Guru entries exist, not whether they got markers.
        if (allGuruMarkers.size > 0) {
            requireView().findViewById<LinearLayout>(ViewIds.llGuruHint).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.llGuruHint).visibility = View.GONE
        }

        val bounds = LatLngBounds.builder()
        for (marker in markers) {
            bounds.include(marker.position)
        }

        // Fits all markers with 30 pixels of padding; with only the current position, the bounds
        // shrink to that single point.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), 30)
        mMap.animateCamera(cu)
        // MarkerClickListener, which gets this fragment, handles marker taps.
        mMap.setOnMarkerClickListener(MarkerClickListener(this@ServiceCenterLocatorFragment))
        AppUtils.dismissDialog()
    }

    /**
     * Returns the first case-insensitive match, or -1 for a null, empty or absent title; for
     * example, ["Pune", "Nashik"] with "nashik" gives 1.
     */
    fun getIndexForAutoComplete(data: ArrayList<String>, title: String?): Int {
        if (title == null || title.isEmpty())
            return -1
        data.forEachIndexed { index: Int, item: String ->
            if (item.equals(title, true)) {
                return index
            }
        }
        return -1
    }

    /**
     * Each getMessage overload receives event-bus posts of its own parameter type; these two show
     * plain text and MessageResponse messages as toasts.
     */
    @Subscribe
    fun getMessage(msg: String) {
        activity!!.showToast(msg)
    }

    @Subscribe
    fun getMessage(response: MessageResponse) {
        activity!!.showToast(response.msg)
    }

    @Subscribe
    fun getMessage(response: ServiceCentresListResponse) {

        // Every dealer list is replaced from this one response, so nothing from an earlier city
        // remains.
        allserviceCenters = ArrayList()
        lastserviceCenters = ArrayList()

        allserviceCenters.addAll(response.all_dealers)
        lastserviceCenters.addAll(response.last_service_dealers)

        allMarkers = ArrayList()
        allMarkers.addAll(response.all_dealers)
        allMarkers.addAll(response.last_service_dealers)

        // The last-visited header, its list and the other-dealers label appear only when there are
        // last-service dealers.
        if (lastserviceCenters.size > 0) {
            requireView().findViewById<TextView>(ViewIds.tvLastVisited).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.rvLastServiceCenters).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvOther).visibility = View.VISIBLE
            setLastServiceCenterAdapter()
        } else {
            requireView().findViewById<TextView>(ViewIds.tvLastVisited).visibility = View.GONE
            // Removing the adapter empties the list on screen when the new city has none.
            requireView().findViewById<RecyclerView>(ViewIds.rvLastServiceCenters).adapter = null
            requireView().findViewById<RecyclerView>(ViewIds.rvLastServiceCenters).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.tvOther).visibility = View.GONE
        }

        if (allserviceCenters.size > 0) {
            setAllServiceCenterAdapter()
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.rvAllServiceCenters).adapter = null
        }

        // If either list is non-empty, the sheet is shown and the markers are redrawn; with both
        // empty, the sheet is hidden again below and the map keeps its old markers.
        if (lastserviceCenters.size > 0 || allserviceCenters.size > 0) {
            bottomsheet.visibility = View.VISIBLE
            drawMarkers()
        }

        if (lastserviceCenters.size == 0) {
            if (allserviceCenters.size == 0) {
                bottomsheet.visibility = View.GONE
            }
        }


    }

    @Subscribe
    fun getMessage(response: StatesResponse) {

        // Replaces the states and continues in setStateSpinner, which picks a state and requests
        // its cities.
        statesString = ArrayList()
        statesString.addAll(response.states)
        setStateSpinner()
    }

    @Subscribe
    fun getMessage(response: ListResponse) {

        var citiesString = ArrayList<String>()
        citiesString.addAll(response.cities)
        // Passes a fresh cities list to setCitySpinner, which may start the dealer call, then
        // closes the dialog.
        setCitySpinner(citiesString)
        AppUtils.dismissDialog()
    }

    @Subscribe
    fun getMessage(response: GuruListResponse) {

        // Both Guru lists are replaced, but distances and a redraw happen only when the response
        // is non-empty, so after an empty response the old Guru markers stay on the map until the
        // next drawMarkers.
        allGurus = ArrayList()
        allGurus.addAll(response.results)

        allGuruMarkers = ArrayList()
        allGuruMarkers.addAll(response.results)
        if (allGurus.size > 0) {
            setAllGuruAdapter()
            drawMarkers()
        }
    }

    @Subscribe
    fun getMessage(response: ProfileResponse) {
        // Stores the profile state, city and the whole response in preferences, then starts the
        // states call, which reads them back from there.
        this.profileState = response.state
        this.profileCity = response.city
        activity?.let {
            SessionPreferences.setStringSb(
                it,
                getString(R.string.spProfileState),
                response.state
            )

        }
        activity?.let {
            SessionPreferences.setStringSb(
                it,
                getString(R.string.spProfileCity),
                response.city
            )


        }
        activity?.let {
            SessionPreferences.setProfileSb(
                it,
                getString(R.string.spProfileData),
                response
            )
        }

        resetCity = false
        callStateAPI()

    }

    fun closeView() {
        // Collapses the sheet only when it is expanded; other states are left alone.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onItemClick(view: View, position: Int) {

        // Opens the detail screen for the dealer at the tapped row, collapsing an expanded sheet
        // first; the dealer and the locator title go along as intent extras.
        val dealerDetail = allserviceCenters[position]
        closeView()
        val intent = Intent(activity!!, ServiceCenterDetailActivity::class.java)
        intent.putExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS, dealerDetail)
        intent.putExtra(
            AppConstants.INTENT_SERVICE_CENTER_DETAILS_TITLE,
            getString(R.string.ttl_service_center_locator)
        )
        startActivity(intent)

    }

}
