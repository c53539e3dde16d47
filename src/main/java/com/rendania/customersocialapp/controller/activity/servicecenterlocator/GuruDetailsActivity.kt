/*
 * Shows one guru's details screen. The intent's Guru fills the name, address, call icon and
 * distance row, and the map fragment then loads asynchronously. When the map is ready, a cyan
 * marker is placed at the guru's stored coordinates or at the geocoded address, and a location
 * client is built. Once that client connects it requests updates; the first fix draws a green
 * marker, moves the camera and stops further updates. Because the client is built only after the
 * map is assigned, location callbacks can always use the map. A dialog lists phone numbers and
 * dials the chosen one, asking first when it is not one of the guru's own numbers.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.guru.Guru
import com.rendania.customersocialapp.utils.openCall
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.booking.AppUtils
import kotlinx.android.synthetic.main.activity_guru_details.*
import org.greenrobot.eventbus.Subscribe

class GuruDetailsActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Assigned in onMapReady, before the location client exists, so onLocationChanged can use it
     * without a check.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Read by the screen fields, the map marker and the call dialog's number matching.
     */
    lateinit var guru: Guru
    /**
     * Built only from onMapReady, and on API 23+ only when permission is granted, so it may never
     * be initialized; onDestroy checks for that.
     */
    lateinit var mGoogleApiClient: GoogleApiClient
    lateinit var mLocationRequest: LocationRequest
    lateinit var list_view: ListView
    private lateinit var title: String
    var mLastLocation: Location? = null
    /**
     * Holds the single current-position marker; each new fix removes it before adding a new one.
     */
    var mCurrLocationMarker: Marker? = null
    /**
     * One listener instance is shared by the call, share and direction icons.
     */
    val mClick: View.OnClickListener = GuruDetailActionListener(this)

    /**
     * Connection is asynchronous; work continues in onConnected or onConnectionFailed, both
     * implemented by this activity.
     */
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient.connect()
    }

    private fun receiveIntent() {
        // Both extras are required; `!!` throws if either is missing.
        guru = intent.getParcelableExtra(AppConstants.INTENT_GURU_DETAILS)!!
        title = intent.getStringExtra(AppConstants.INTENT_GURU_DETAILS_TITLE)!!

        tvGuru.text = guru.mechanic_name
        tvDescription.text = ""
        tvAddress.text = AppUtils.toTitleCase(guru.address)
        // The call icon is enabled when any of the user, first or second number is non-empty; only
        // when all three are empty is the disabled icon shown.
        ivCall.setImageResource(when {
            guru.user_detail.phone_number != "" -> R.drawable.ic_call
            guru.mobile_no1 != "" -> R.drawable.ic_call
            guru.mobile_no2 != "" -> R.drawable.ic_call
            else -> R.drawable.ic_call_disabled
        })
        // A distance of exactly 500000.0 hides the distance row, and INVISIBLE keeps its space.
        // Any other value is shown with one decimal, e.g. 3.456 becomes "3.5 km away".
        if (guru.distance == 500000.0) {
            linDistance.visibility = View.INVISIBLE
        } else {
            linDistance.visibility = View.VISIBLE
            tvDistance.text = "${String.format("%.1f", guru.distance)} " + "km away"
        }

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Map setup continues in onMapReady once the map has loaded.
        mapFragment.getMapAsync(this)
    }

    fun setListener() {
        ivCall.setOnClickListener(mClick)
        ivShare.setOnClickListener(mClick)
        ivDirection.setOnClickListener(mClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the synthetic view properties used below read from
        // it.
        setContentView(R.layout.activity_guru_details)

        receiveIntent()
        setListener()
        // This must come after receiveIntent, which assigns the title it reads.
        setToolbar()
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnected(bundle: Bundle?) {
        // Updates are requested every second at balanced accuracy. onLocationChanged removes them
        // after the first fix, so in effect only one position is taken.
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = 1000
        mLocationRequest.fastestInterval = 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // Without fine location permission no updates are requested, and no current-position
        // marker appears.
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

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onLocationChanged(location: Location?) {
        mLastLocation = location
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker?.remove()
        }

        // A null location throws here.
        val latLng = LatLng(location!!.latitude, location.longitude)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title("Current Position")
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        mCurrLocationMarker = mMap.addMarker(markerOptions)

        // The camera moves to the user's position and zooms to level 11, replacing the
        // guru-centred view set in onMapReady.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))

        //stop location updates
        if (mGoogleApiClient != null) {
            // Updates are removed after the first fix, so the green marker is not redrawn every
            // second.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        }
    }

    override fun onDestroy() {
        // Skips cleanup when the client was never built; updates are removed only while still
        // connected.
        if (::mGoogleApiClient.isInitialized) {
            if (mGoogleApiClient.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            mGoogleApiClient.disconnect()
        }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (Build.VERSION.SDK_INT >= 23) {
            // The location client is built only when fine location permission is granted; the
            // guru's marker and camera need no permission and are placed either way.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                buildGoogleApiClient()
            }
            run {
                // Stored coordinates are used only when both are non-zero; otherwise the
                // title-cased address is geocoded. Because run is inline, a null result makes `?:
                // return` leave onMapReady entirely, so no marker is added and the map toolbar
                // setting below is skipped.
                val latLng =
                    when {
                        guru.location.latitude != 0.0 && guru.location.longitude != 0.0 -> LatLng(
                            guru.location.latitude,
                            guru.location.longitude
                        )
                        else -> AppUtils.getLocationFromAddress(this, AppUtils.toTitleCase(guru.address))
                    } ?: return
                mMap.addMarker(
                    MarkerOptions().position(latLng).title(guru.mechanic_name).icon(
                        BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN)
                    )
                )
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))
                // The blue my-location layer stays off; the user's position is shown only by the
                // green marker from onLocationChanged.
                mMap.isMyLocationEnabled = false
            }

        } else {
            // Below API 23 the client is built without a permission check. The marker logic that
            // follows matches the branch above.
            buildGoogleApiClient()
            val latLng =
                when {
                    guru.location.latitude != 0.0 && guru.location.longitude != 0.0 -> LatLng(
                        guru.location.latitude,
                        guru.location.longitude
                    )
                    else -> AppUtils.getLocationFromAddress(this, AppUtils.toTitleCase(guru.address))
                } ?: return
            mMap.addMarker(
                MarkerOptions().position(latLng).title(guru.mechanic_name).icon(
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN)
                )
            )
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            mMap.animateCamera(CameraUpdateFactory.zoomTo(11f))
            mMap.isMyLocationEnabled = false
        }

        val mapSettings: UiSettings = mMap.uiSettings
        // Hides the map's toolbar buttons on the guru marker.
        mapSettings.isMapToolbarEnabled = false

    }

    private fun setToolbar() {
        toolbar_tv_title.text = title
        // The toolbar back icon behaves like the system back button.
        toolbar_iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Shows the given numbers as a dialog list using the call_item row layout. Tapping one dials
     * it or asks for confirmation first.
     */
    fun setMultipleUser(guruList: List<String>) {
        val builder = AlertDialog.Builder(this)

        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_call, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        list_view = dialogView.findViewById<View>(R.id.list_view) as ListView
        val adapter =
            ArrayAdapter<String>(this, R.layout.call_item, R.id.tvCallNumber, guruList)
        list_view.adapter = adapter

        val dialog = builder.create()
        dialog.show()
        val layoutParams = WindowManager.LayoutParams()
        val window = dialog.window
        layoutParams.copyFrom(window?.attributes)
        val dialogWidth = layoutParams.width
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            150f, resources.displayMetrics
        ).toInt()
        // With more than four numbers, the dialog keeps its width and gets a fixed height computed
        // from height. With four or fewer, it keeps its default size.
        if (guruList.size > 4)
            dialog.window?.setLayout(
                dialogWidth, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    height.toFloat(), resources.displayMetrics
                ).toInt()
            )

        list_view.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, position, id ->
                val phone = adapterView.getItemAtPosition(position) as String
                // A number equal to one of the guru's three numbers is dialled at once. Any other
                // entry is shown in a Yes/No dialog and is dialled only on Yes.
                if (arrayListOf(guru.user_detail.phone_number, guru.mobile_no1, guru.mobile_no2).contains(
                        phone
                    )
                )
                    phone.openCall(this)
                else {
                    val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setMessage(phone)
                        .setCancelable(true)
                        .setPositiveButton("Yes") { dialog, _ ->
                            phone.openCall(this)
                            dialog.dismiss()
                        }
                        .setNegativeButton("No") { dialog, _ ->
                            dialog.dismiss()
                        }
                    builder.show()
                }
                // The list dialog closes after any tap, whether or not a confirmation dialog
                // follows.
                dialog.dismiss()
            }
    }

    /**
     * EventBus handler: a posted MessageResponse is shown as a toast of its msg.
     */
    @Subscribe
    fun getMessage(msgResponse: MessageResponse) {
        showToast(this, msgResponse.msg)
    }

    /**
     * EventBus handler: a posted String is shown as a toast unchanged.
     */
    @Subscribe
    fun getMessage(message: String) {
        showToast(this, message)
    }

}
