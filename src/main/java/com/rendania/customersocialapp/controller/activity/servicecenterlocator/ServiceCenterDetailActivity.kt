/*
 * Shows one service dealer passed in the launching intent: onCreate fills the text, icons and
 * distance row from that dealer, wires the action views to one shared click listener and sets the
 * toolbar title. The map fragment loads asynchronously, and once it is ready the dealer's address
 * is geocoded into a titled marker. Where permitted, a location client is then built and
 * connected. On connection the activity asks for location updates, draws the first fix as a green
 * marker and stops updates. The client is built only from onMapReady, so the map is always set
 * before any fix arrives, and onDestroy releases the client only if it was built.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the map and location callbacks itself, so it passes itself to the map fragment, the
 * API client builder and the fused location API.
 */
class ServiceCenterDetailActivity : AppCompatActivity(), OnMapReadyCallback,
    LocationListener, ConnectionCallbacks, OnConnectionFailedListener {
    /**
     * Holds the green current-position marker so that each new fix removes the old one before
     * adding its own.
     */
    var mCurrLocationMarker: Marker? = null
    lateinit var list_view: ListView
    lateinit var mGoogleApiClient: GoogleApiClient
    lateinit var mLocationRequest: LocationRequest
    /**
     * Latest fix written by onLocationChanged; null until the first update arrives.
     */
    var mLastLocation: Location? = null
    private lateinit var mMap: GoogleMap
    /**
     * Set by receiveIntent from the intent extra; every other method reads it, so receiveIntent
     * must run first in onCreate.
     */
    internal lateinit var serviceDealer: ServiceDealer
    private lateinit var title: String
    /**
     * One listener instance, built with the activity at construction, shared by the five action
     * views wired in setListener.
     */
    val mClick: View.OnClickListener = ServiceCenterDetailClickListener(this)

    /**
     * Registers this activity for connection success and failure and connects at once; onConnected
     * then starts location updates. Called only from onMapReady, so mMap is set before
     * onLocationChanged can use it.
     */
    private fun buildGoogleApiClient() {
        val apiClientBuilder = GoogleApiClient.Builder(this)
        apiClientBuilder.addConnectionCallbacks(this)
        apiClientBuilder.addOnConnectionFailedListener(this)
        apiClientBuilder.addApi(LocationServices.API) // For Location
        mGoogleApiClient = apiClientBuilder.build()
        mGoogleApiClient.connect()
    }

    private fun receiveIntent() {
        // Both extras are force-unwrapped, so a launch without the dealer parcel or the title
        // string throws here, before any view is filled.
        serviceDealer =
            intent.getParcelableExtra<Parcelable>(AppConstants.INTENT_SERVICE_CENTER_DETAILS)!! as ServiceDealer
        title = intent.getStringExtra(AppConstants.INTENT_SERVICE_CENTER_DETAILS_TITLE)!!
        findViewById<TextView>(ViewIds.tvServiceCenter).text = serviceDealer.div_common_name
        findViewById<TextView>(ViewIds.tvDescription).text =
            serviceDealer.location_details.loc_category
        findViewById<TextView>(ViewIds.tvAddress).text =
            AppUtils.toTitleCase(
                "${serviceDealer.location_details.address.addrs_line_1} ${serviceDealer.location_details.address.addrs_line_2} ${serviceDealer.location_details.address.city}"
            )
        // An empty SMS number selects the disabled call icon; otherwise the normal call icon is
        // shown.
        findViewById<ImageView>(ViewIds.ivCall).setImageResource(
            if (serviceDealer.division_details.div_phnum_sms == "") R.drawable.ic_call_disabled
            else R.drawable.ic_call
        )

        // Exactly 500000.0 hides the distance row with INVISIBLE, which keeps its space in the
        // layout. Any other value is shown to one decimal in the default locale, e.g. 3.46 becomes
        // "3.5 km away".
        if (serviceDealer.distance.toDouble() == 500000.0) {
            findViewById<LinearLayout>(ViewIds.linDistance).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(ViewIds.linDistance).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvDistance).text =
                String.format("%.1f", serviceDealer.distance) + " " + "km away"

        }
        findViewById<ImageView>(ViewIds.ivFavourite).setImageDrawable(getDrawable(if (serviceDealer.isFav) R.drawable.ic_favourite_filled else R.drawable.ic_favorite))
        // Map loading is asynchronous; onMapReady runs later with the ready map.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Lists the given numbers in a cancelable dialog; a tap goes to
     * ServiceCenterListItemClickListener, which also receives the dialog.
     */
    private fun setMultipleUser(arrayList: List<String>) {
        val alertBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_call, null)
        alertBuilder.setView(dialogView)
        alertBuilder.setCancelable(true)
        list_view = dialogView.findViewById<View>(R.id.list_view) as ListView

        val arrayAdapter: ArrayAdapter<String> = ArrayAdapter(
            this,
            R.layout.call_item, R.id.tvCallNumber, arrayList
        )
        list_view.adapter = arrayAdapter
        val dialog = alertBuilder.create()
        dialog.show()
        // The attributes are copied after show() so that the dialog window exists; the width keeps
        // the dialog's current value.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        val width = lp.width
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            150f,
            resources.displayMetrics
        ).toInt()
        // Only lists of more than four numbers get an explicit height; shorter lists keep the
        // dialog's own size.
        if (arrayList.size > 4) {
            dialog.window?.setLayout(
                width, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    height.toFloat(),
                    resources.displayMetrics
                ).toInt()
            )
        }
        list_view.onItemClickListener = ServiceCenterListItemClickListener(this, dialog)

    }

    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = title
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(
            BackButtonClickListener(this)
        )
    }

    /**
     * EventBus subscriber: a posted MessageResponse shows its msg as a toast.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        showToast(this@ServiceCenterDetailActivity, event.msg)
    }

    /**
     * Overload for events posted as a plain String, shown as-is.
     */
    @Subscribe
    fun getMessage(msg: String) {
        showToast(this@ServiceCenterDetailActivity, msg)
    }

    /**
     * Runs after connect() succeeds. It asks for a fix every 1000 ms at balanced power. Permission
     * is checked again because requestLocationUpdates needs it at call time; without it no updates
     * are requested and only the dealer marker shows.
     */
    override fun onConnected(bundle: Bundle?) {
        // Get Current Location

        mLocationRequest = LocationRequest()
        mLocationRequest.interval = 1000
        mLocationRequest.fastestInterval = 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient,
                mLocationRequest,
                this
            )
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}
    override fun onConnectionSuspended(i: Int) {}
    /**
     * Order matters: receiveIntent must set serviceDealer and title before setListener and
     * setToolbar run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_center_detail)
        receiveIntent()
        setListener()
        setToolbar()
    }


    /**
     * Null locations throw at the force-unwrap below. Updates are removed after drawing, so only
     * the first fix is shown while the client stays connected.
     */
    override fun onLocationChanged(location: Location?) {
        mLastLocation = location
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.remove()
        }

        // Showing the current location in Google Map
        val latLng = LatLng(location!!.latitude, location.longitude)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title("Current Position")
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        mCurrLocationMarker = mMap.addMarker(markerOptions)
        // Centres on the fix first, then animates the zoom to level 11.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11f)) // Zoom in, animation
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient,
                this
            )
        }
    }

    /**
     * The guard is needed because the client exists only once onMapReady has built it, and on API
     * 23+ only with permission. Updates are removed only while connected, then the client is
     * disconnected.
     */
    override fun onDestroy() {
        if (::mGoogleApiClient.isInitialized) {
            if (mGoogleApiClient.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            mGoogleApiClient.disconnect()
        }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // From API 23 on, the location client is built only when fine location permission is
        // granted; the dealer marker is placed either way. Below 23 the client is always built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ) {
                buildGoogleApiClient()
            }

            // If geocoding returns null, no dealer marker is added and the return skips disabling
            // the map toolbar below.
            AppUtils.getLocationFromAddress(
                this, AppUtils.toTitleCase(
                    "${serviceDealer.location_details.address.addrs_line_1} ${serviceDealer.location_details.address.addrs_line_2} ${serviceDealer.location_details.address.city}"
                )
            )?.let { latLng ->
                val markerOptions = MarkerOptions().position(latLng)
                mMap.addMarker(markerOptions.title(serviceDealer.div_common_name))
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))
                // The map's own location layer stays off; the green marker from onLocationChanged
                // marks the current position instead.
                mMap.isMyLocationEnabled = false
            } ?: return
        } else {
            buildGoogleApiClient()
            AppUtils.getLocationFromAddress(
                this, AppUtils.toTitleCase(
                    "${serviceDealer.location_details.address.addrs_line_1} ${serviceDealer.location_details.address.addrs_line_2} ${serviceDealer.location_details.address.city}"
                )
            )?.let { latLng ->
                val markerOptions = MarkerOptions().position(latLng)
                mMap.addMarker(markerOptions.title(serviceDealer.div_common_name))
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))
                mMap.isMyLocationEnabled = false
            } ?: return
        }
        // Reached only when the geocoding in either branch succeeded.
        val uiSettings = mMap.uiSettings
        uiSettings.isMapToolbarEnabled = false
    }

    /**
     * Public and called from onCreate after receiveIntent; all five action views share the single
     * mClick instance.
     */
    fun setListener() {
        findViewById<ImageView>(ViewIds.ivFavourite).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.ivCall).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.ivShare).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.ivDirection).setOnClickListener(mClick)
        findViewById<TextView>(ViewIds.tvBookService).setOnClickListener(mClick)
    }

}
