/*
 * Roadside-assistance screen that finds the device, marks it and the nearby service centres on a
 * Google map, and lets the user search for another place. The location client and the map start in
 * parallel, and curLatLng lets whichever finishes last draw the position. The first location fix
 * triggers a service-centre request, whose EventBus reply adds the centre markers. Place searches
 * run through PlacesParseTask, and the shared parserFlag and url fields decide whether the next
 * load is a suggestion list or the details of one chosen place.
 */
package com.rendania.customersocialapp.controller.activity.rsa

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterRequest
import com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterResponse
import com.rendania.customersocialapp.callback.ServiceRepository
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.places.AutocompleteParser
import com.rendania.customersocialapp.utils.places.PlaceDetailsParser
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Roadside assistance map: follows the device location, lists place suggestions for a typed
 * search, shows the nearby service centres as markers, and hands the chosen location on to
 * RSADetailsActivity (ShareLocationClickListener).
 */
class RSAActivity : BusActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    @JvmField val REQUEST_LOCATION = 199
    /**
     * Last position given to setLocation; onMapReady replays it when a fix arrives before the map
     * is ready.
     */
    @JvmField var curLatLng: LatLng? = null
    @JvmField var mGoogleApiClient: GoogleApiClient? = null
    @JvmField var strAddress = ""
    /**
     * Decimal strings from Double.toString, for example "18.52", sent as the service-centre
     * request's coordinates.
     */
    @JvmField var strLatitude = ""
    @JvmField var strLongitude = ""
    /** The Places request the next PlacesParseTask loads; parserFlag "1" is a search, "2" details. */
    @JvmField var url = ""
    /**
     * Starts as "1"; the details value "2" is reset to "1" by the task that consumes it.
     */
    @JvmField var parserFlag = "1"
    var mLocationRequest: LocationRequest? = null
    /**
     * Replaced by each suggestion list shown; it holds the raw maps behind the rows of list_view.
     */
    var searchList: List<HashMap<String, String>> = ArrayList()
    lateinit var mContext: Context
    /**
     * Stays null until onMapReady, and while it is null, moveTo draws nothing.
     */
    private var mMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsa)
        // Kept for the progress dialog shown in onLocationChanged.
        mContext = this

        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.roadside_assistance)
        findViewById<View>(ViewIds.toolbar_iv_back).setOnClickListener(BackClickListener(this))

        val etSearch = findViewById<EditText>(ViewIds.etSearch)
        etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        etSearch.onFocusChangeListener = SearchFocusChangeListener(this)
        findViewById<View>(R.id.ivShare).setOnClickListener(ShareLocationClickListener(this))
        findViewById<View>(R.id.rsa_call).setOnClickListener(CallHelpDeskClickListener(this))

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(this)
        // Map loading and client connection finish in any order, which is why both onMapReady and
        // setLocation may draw the position.
        buildGoogleApiClient()
    }

    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        // connect is asynchronous; location work begins in onConnected.
        mGoogleApiClient!!.connect()
    }

    override fun onDestroy() {
        mGoogleApiClient?.let {
            // Stops updates only while the client is still connected, then disconnects it in every
            // case.
            if (it.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(it, this)
            it.disconnect()
        }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Draws any position that arrived before the map was ready.
        mMap = googleMap
        curLatLng?.let { moveTo(it) }
    }

    override fun onConnected(bundle: Bundle?) {
        // Asks for high-accuracy fixes every 1000 ms, although onLocationChanged stops updates
        // after the first fix.
        mLocationRequest = LocationRequest.create()
            .setInterval(1000)
            .setFastestInterval(1000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // Without fine-location permission the method returns here, and no request for the
        // permission is made here, so no fix or service-centre list follows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        // Updates start in LocationSettingsCallback once the settings check succeeds.
        val request = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest!!).build()
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient!!, request)
            .setResultCallback(LocationSettingsCallback<LocationSettingsResult>(this))
    }

    override fun onConnectionSuspended(i: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun onLocationChanged(location: Location) {
        // The first fix is enough: updates stop and the service centres around it are loaded.
        if (mGoogleApiClient?.isConnected == true)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient!!, this)
        // setLocation must run first because it fills strLatitude and strLongitude, which the
        // request below sends.
        setLocation(LatLng(location.latitude, location.longitude))
        // Both getMessage handlers dismiss this dialog, whether the reply is data or an error
        // string.
        AppUtils.showDialog(mContext)
        ServiceRepository().getServiceCentersAPI(this, ServiceCenterRequest(strLatitude, strLongitude))
    }

    private fun setLocation(latLng: LatLng) {
        // The fields are stored before moveTo so the position survives until the map exists.
        curLatLng = latLng
        strLatitude = latLng.latitude.toString()
        strLongitude = latLng.longitude.toString()
        moveTo(latLng)
    }

    private fun moveTo(latLng: LatLng) {
        val map = mMap ?: return
        // Each call adds another red marker without removing earlier ones; only showPlace clears
        // the map first.
        map.addMarker(MarkerOptions().position(latLng)
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)))
        // Centres on the point at zoom 13 without animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
    }

    /** Starts a place search for the typed text; the suggestions replace the map. */
    fun performSearch() {
        // Blank or whitespace-only input is ignored, so no request is made.
        val query = findViewById<EditText>(ViewIds.etSearch).text.toString().trim()
        if (query.isEmpty()) return
        // The query is URL-encoded, so "Pune station" is sent as input=Pune+station with the app's
        // maps key.
        url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" +
                URLEncoder.encode(query, "UTF-8") + "&key=" + getString(R.string.google_maps_key)
        // Must be set before the task is built, because PlacesParseTask copies parserFlag in its
        // constructor.
        parserFlag = "1"
        PlacesParseTask(this).execute(url)
    }

    private fun showSearchList(places: List<HashMap<String, String>>) {
        searchList = places
        // Built now, so it captures the current parserFlag, and it is handed to the row click
        // listener.
        val task = PlacesParseTask(this)
        val listView = findViewById<ListView>(R.id.list_view)
        // Rows show each place's "description"; a map without that key gives an empty row.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            places.map { it["description"] ?: "" })
        listView.setOnItemClickListener { _, view, position, _ ->
            PlaceResultClickListener(task).onItemClick(view, position)
        }
        // The list replaces the map until showPlace swaps them back.
        findViewById<LinearLayout>(ViewIds.linSearch).visibility = View.VISIBLE
        findViewById<RelativeLayout>(ViewIds.rel_map).visibility = View.GONE
    }

    private fun showPlace(places: List<HashMap<String, String>>) {
        // The map comes back even when the result is empty or unusable.
        findViewById<LinearLayout>(ViewIds.linSearch).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.rel_map).visibility = View.VISIBLE
        // An empty result, or a lat or lng that is missing or not numeric, stops here and leaves
        // the old markers in place.
        val place = places.firstOrNull() ?: return
        val lat = place["lat"]?.toDoubleOrNull() ?: return
        val lng = place["lng"]?.toDoubleOrNull() ?: return
        // Clearing the map removes the red marker and the service-centre markers before the new
        // point is drawn.
        mMap?.clear()
        // setLocation does not request service centres again; only onLocationChanged does that.
        setLocation(LatLng(lat, lng))
    }

    @Subscribe
    fun getMessage(response: ServiceCenterResponse) {
        AppUtils.dismissDialog()
        // A centre whose latitude or longitude is not numeric is skipped, and the rest still get
        // cyan markers.
        for (centre in response.data) {
            val lat = centre.latitude.toDoubleOrNull() ?: continue
            val lng = centre.longitude.toDoubleOrNull() ?: continue
            mMap?.addMarker(MarkerOptions().position(LatLng(lat, lng)).title(centre.place_name)
                .snippet(centre.vicinity)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN)))
        }
        // A picked suggestion (PlaceResultClickListener) left its details request to load next.
        if (parserFlag == "2") PlacesParseTask(this).execute(url)
    }

    @Subscribe
    fun getMessage(msg: String) {
        // Error strings also close the progress dialog, so a failed service-centre call does not
        // leave it open.
        AppUtils.dismissDialog()
        showToast(this, msg)
    }

    /**
     * Loads a Places request off the main thread and parses it by the activity's parserFlag:
     * "1" gives search suggestions, "2" the details of one place.
     */
    class PlacesParseTask(@JvmField val rsaActivity: RSAActivity) :
        AsyncTask<String, Void, List<HashMap<String, String>>>() {

        /**
         * Copied once when the task is built, so a later change to parserFlag does not affect a
         * task already running.
         */
        private val flag = rsaActivity.parserFlag

        override fun doInBackground(vararg params: String): List<HashMap<String, String>> {
            return try {
                // Runs on a background thread; params[0] is the full request URL.
                val connection = URL(params[0]).openConnection() as HttpURLConnection
                val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                connection.disconnect()
                // Any flag other than "2" is parsed as autocomplete suggestions.
                if (flag == "2") PlaceDetailsParser().parse(json) else AutocompleteParser().parse(json)
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Runs on the main thread, so the activity's views can be changed here.
         */
        override fun onPostExecute(result: List<HashMap<String, String>>) {
            if (flag == "2") {
                // Reset before the place is shown so a later service-centre reply does not run the
                // details request again.
                rsaActivity.parserFlag = "1"
                rsaActivity.showPlace(result)
            } else rsaActivity.showSearchList(result)
        }
    }
}
