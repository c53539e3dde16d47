/*
 * Lets the user store where a vehicle was left and later open map directions from the current
 * position back to it. When the map is ready the screen checks the location permission and builds
 * a Google API client. Once that client connects, it asks for a fused location fix, which lands in
 * mLastLocation, and location updates are removed after each delivered fix. The saved spot lives
 * in SessionPreferences as two strings under the last_lat and last_long keys. Two seconds after
 * the map is ready, mappingData reads them, places a green marker and switches the first button
 * between its "Save Location" and "Remove Vehicle" roles; onClick later reads that label back to
 * decide what a tap means.
 */
package com.rendania.customersocialapp.controller.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import java.util.Locale

class VehicleFinderActivity : AppCompatActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {

    /**
     * Rebuilt by buildLocationSettingsRequest on every connect and every settings check, so it
     * always wraps the latest mLocationRequest.
     */
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationRequest: LocationRequest? = null
    private var mSettingsClient: SettingsClient? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Saved vehicle position parsed from preferences; null until setLastLocation or
     * redirectToGoogleMap runs, and onLocationChanged uses that null to decide whether to centre
     * the camera on the user.
     */
    private var preferenceLastLocation: android.location.Location? = null
    /**
     * Most recent fused fix; null until the first onLocationChanged, and while null both saving
     * and finding do nothing.
     */
    private var mLastLocation: android.location.Location? = null
    private var vehicleName = "\"vehicleNo\""

    /**
     * Both request codes are also handled together in onActivityResult, so they must stay
     * distinct.
     */
    @JvmField val MY_PERMISSIONS_REQUEST_LOCATION = 99   // unique id
    @JvmField val REQUEST_CHECK_SETTINGS = 1   // unique id
    private lateinit var activity: Activity
    @JvmField var mMap: GoogleMap? = null
    @JvmField var mCurrLocationMarker: Marker? = null
    /**
     * Read by onClick before saving and returned by checkLocationSetting; that method returns it
     * as it stands when the check starts, not the outcome of the check it has just started.
     */
    var gpsEnable: Boolean = false
    /**
     * Marks that a settings prompt came from a save tap, so that a RESULT_OK in onActivityResult
     * can finish the save.
     */
    var isFromSaveLocation: Boolean = false

    /**
     * Kept so showRemoveLocationDialog can refuse to open a second dialog while one is showing.
     */
    @JvmField var locationDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_finder)

        // Kept for onActivityResult, which takes the snackbar's root view from it.
        activity = this@VehicleFinderActivity

        // The buttons are wired here but only become visible later, when mappingData runs after
        // the map is ready.
        setToolbar()
        setMap()
        setClickListeners()

    }

    private fun setToolbar() {
        (findViewById<View>(ViewIds.toolbar_tv_title) as TextView).text =
            getString(R.string.vehicle_finder)
        (findViewById<View>(ViewIds.toolbar_iv_back) as ImageView).setOnClickListener(
            VehicleFinderBackListener(
                this
            )
        )
    }

    private fun setMap() {
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called back once the map can be used; everything location-related starts
        // from there.
        mapFragment.getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onClick(v: View?) {
        // The first button has two roles, and its current label (set by changeViewOfButtons) is
        // the only record of which one applies.
        if (v == findViewById<Button>(ViewIds.btnRemoveVehicle)) {
            if ((findViewById<Button>(ViewIds.btnRemoveVehicle)).getText().toString()
                    .equals(
                        "Remove Vehicle",
                        ignoreCase = true
                    )
            ) {
                // remove location
                showRemoveLocationDialog(this@VehicleFinderActivity)

            } else if (findViewById<Button>(ViewIds.btnRemoveVehicle).text.toString()
                    .equals("Save Location", ignoreCase = true)
            ) {

                // Set before the permission and settings checks so that, if the user must first
                // enable location, onActivityResult can still complete the save.
                isFromSaveLocation = true

                if (AppUtils.isOnline(activity)) {
                    // The new fix arrives asynchronously, so a save made straight after this uses
                    // whatever mLastLocation already holds and does nothing if it is still null.
                    callRequestLocationUpdate()

                    // Returns false and starts a permission prompt when not granted; when granted
                    // it also starts a settings check.
                    if (checkLocationPermission()) {
                        if (gpsEnable) {
                            saveLocation()
                        }
                    }

                } else {
                    this.showToast(getString(R.string.internet_issue))
                }
            }

        } else if (v == findViewById<Button>(ViewIds.btnFindVehicle)) {
            // Redirect to google map
            callRequestLocationUpdate()
            // The task's background step is empty; its onPostExecute opens the map on the main
            // thread only if a current fix exists.
            RedirectToMapTask().execute()
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap

        // Below Android M the permission is granted at install time, so the client is built
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The result is ignored here; onRequestPermissionsResult builds the client once
                // the user grants.
                checkLocationPermission()
            } else {
                buildGoogleApiClient()
            }
        } else {
            buildGoogleApiClient()
        }
        // After 2000 ms mappingData shows the buttons and restores any saved marker.
        Handler().postDelayed(MappingTask(this), 2000)
    }

    /**
     * Runnable that only forwards to mappingData, holding the activity it was created with.
     */
    internal class MappingTask(var activity: VehicleFinderActivity) : Runnable {

        override fun run() {
            activity.mappingData()
        }

    }


    /**
     * A location counts as saved only when both keys are non-empty; TextUtils.isEmpty treats a
     * missing (null) value as empty too.
     */
    fun mappingData() {
        findViewById<LinearLayout>(ViewIds.llButtons).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(
                SessionPreferences.getString(
                    this,
                    getString(R.string.last_lat)
                )
            ) && !TextUtils.isEmpty(
                SessionPreferences.getString(
                    this,
                    getString(R.string.last_long)
                )
            )
        ) {
            setLastLocation()
            changeViewOfButtons(true)
        } else {
            changeViewOfButtons(false)
        }
    }

    /**
     * true gives "Remove Vehicle" with an enabled, white-text find button; false gives "Save
     * Location" with a disabled find button in the accent colour and the add_problem_background
     * drawable.
     */
    @SuppressLint("SetTextI18n")
    fun changeViewOfButtons(isSaved: Boolean) {
        val color: Int
        if (isSaved) {
            (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).text = "Remove Vehicle"
            (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).background = ContextCompat.getDrawable(this, R.drawable.button_background)
            (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )

            (findViewById<View>(ViewIds.btnFindVehicle) as Button).isEnabled =
                true
            (findViewById<View>(ViewIds.btnFindVehicle) as Button).background = ContextCompat.getDrawable(this, R.drawable.button_background)
            color = ContextCompat.getColor(this, R.color.colorWhite)
            (findViewById<View>(ViewIds.btnFindVehicle) as Button).setTextColor(color)
        } else {
            (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).text = "Save Location"
            (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).background = ContextCompat.getDrawable(this, R.drawable.button_background)
            (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )

            (findViewById<View>(ViewIds.btnFindVehicle) as Button).isEnabled = false
            (findViewById<View>(ViewIds.btnFindVehicle) as Button).background = ContextCompat.getDrawable(this, R.drawable.add_problem_background)
            color = ContextCompat.getColor(this, R.color.colorAccent)
            (findViewById<View>(ViewIds.btnFindVehicle) as Button).setTextColor(color)
        }
    }

    /**
     * Parses the stored strings, for example "18.5204" to 18.5204. The !! calls rely on
     * mappingData or saveLocation having confirmed both keys hold values, and non-numeric text
     * would throw NumberFormatException.
     */
    private fun setLastLocation() {
        val latitude = SessionPreferences.getString(this, getString(R.string.last_lat))
        val longitude = SessionPreferences.getString(this, getString(R.string.last_long))
        preferenceLastLocation = android.location.Location("")
        preferenceLastLocation!!.latitude = latitude!!.toDouble()
        preferenceLastLocation!!.longitude = longitude!!.toDouble()

        // Either coordinate exactly 0.0 skips the marker; for example (0.0, 73.85) places nothing.
        if (preferenceLastLocation!!.longitude != 0.0 && preferenceLastLocation!!.latitude != 0.0) {
            setMarker(LatLng(preferenceLastLocation!!.latitude, preferenceLastLocation!!.longitude))
        }
    }


    /**
     * Re-reads the saved position from preferences rather than trusting preferenceLastLocation,
     * and carries the same !! preconditions as setLastLocation.
     */
    private fun redirectToGoogleMap() {
        val latitude = SessionPreferences.getString(this, getString(R.string.last_lat))
        val longitude = SessionPreferences.getString(this, getString(R.string.last_long))
        preferenceLastLocation = android.location.Location("")
        preferenceLastLocation!!.latitude = latitude!!.toDouble()
        preferenceLastLocation!!.longitude = longitude!!.toDouble()

        // The current fix is the start address and the saved vehicle position the destination.
        // If mLastLocation were null the text "null" would go into the URL, which is why the
        // caller checks it first.
        val uri = "http://maps.google.com/maps?f=d&hl=en&saddr=" + mLastLocation?.latitude + "," + mLastLocation?.longitude + "&daddr=" + preferenceLastLocation!!.latitude + "," + preferenceLastLocation!!.longitude
        // For example, current fix (18.5, 73.8) and saved (18.52, 73.85) give
        // saddr=18.5,73.8&daddr=18.52,73.85, and the intent is handed to whatever app handles the
        // URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }


    /**
     * Reverse-geocodes the saved position to the first line of the single best match. It returns
     * an empty string when there is no saved position, no match, or any exception, which is only
     * logged.
     */
    private fun getAddressFromLocation(): String {
        try {
            var gcd = Geocoder(this, Locale.getDefault())
            if (preferenceLastLocation != null) {
                var addresses: List<Address>
                addresses = gcd.getFromLocation(preferenceLastLocation!!.latitude,
                        preferenceLastLocation!!.longitude, 1)
                if (addresses.isNotEmpty()) {
                    return addresses[0].getAddressLine(0)
                }
            }
        } catch (e: Exception) {
            LogUtils.printLogs(VehicleFinderActivity::class.java, e.message ?: "")
        }

        return ""
    }


    private fun setClickListeners() {
        (findViewById<View>(ViewIds.btnRemoveVehicle) as Button).setOnClickListener(this)
        (findViewById<View>(ViewIds.btnFindVehicle) as Button).setOnClickListener(this)
    }


    /**
     * Formats the address in quotes into the remove_vehicle_note text and bolds the address
     * itself. getAddressFromLocation runs once for each of its three uses, so each run is a
     * separate geocoder lookup.
     */
    private fun showRemoveLocationDialog(activity: Activity) {
        val locationClearListener = LocationClearListener(this)
        val text = String.format(resources.getString(R.string.remove_vehicle_note), "\"" + getAddressFromLocation() + "\"")

        val ss = SpannableString(text)
        // indexOf finds the unquoted address inside the quoted one, so the bold span covers the
        // address but not the quotes.
        val index = text.indexOf(/* sequence = */ getAddressFromLocation(), /* startIndex = */ 0, /* ignoreCase = */ false)
        val bold = StyleSpan(Typeface.BOLD)
        ss.setSpan(bold, index, index + getAddressFromLocation().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The check comes after the text is built, so a second tap still does the lookups but then
        // shows no second dialog.
        if (locationDialog != null && locationDialog!!.isShowing) {
            return
        }

        // What happens on confirmation is up to LocationClearListener.
        locationDialog = AppUtils.showConfirmationDialog(
            activity,
            ss,
            locationClearListener, resources.getString(R.string.vehicle_finder)
        )
    }

    /**
     * connect() is asynchronous; the outcome arrives in onConnected or onConnectionFailed.
     */
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient?.connect()

        // Turning on the my-location layer without the fine-location permission would throw, which
        // is why it is guarded here even though callers usually check first.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) === PackageManager.PERMISSION_GRANTED
        ) {
            if (mMap != null) {
                mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                mMap!!.isMyLocationEnabled = true
            }
        }
    }

    /**
     * The request must be built before callRequestLocationUpdate, which does nothing while
     * mLocationRequest is null.
     */
    override fun onConnected(bundle: Bundle?) {
        mSettingsClient = LocationServices.getSettingsClient(this)
        buildLocationSettingsRequest()

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callRequestLocationUpdate()
        }
    }

    /**
     * Updates are removed before disconnecting, since removeLocationUpdate only acts on a
     * connected client.
     */
    override fun onConnectionSuspended(i: Int) {
        if (mGoogleApiClient != null) {
            removeLocationUpdate()
            mGoogleApiClient?.disconnect()
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (mGoogleApiClient != null) {
            removeLocationUpdate()
            mGoogleApiClient?.disconnect()
        }
    }

    /**
     * Creates a new request on every call with a 1000 ms interval and fastest interval at balanced
     * power, then wraps it in a settings request for checkLocationSettings.
     */
    private fun buildLocationSettingsRequest() {
        mLocationRequest = LocationRequest()

        if (mLocationRequest != null) {
            mLocationRequest?.interval = 1000;
        }

        if (mLocationRequest != null) {
            mLocationRequest?.fastestInterval = 1000
        }

        if (mLocationRequest != null) {
            mLocationRequest?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder()
        if (mLocationRequest != null) {
            builder.addLocationRequest(
                mLocationRequest!!
            )
        }
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Receives each fused fix. The camera follows the user only when no saved location is shown,
     * so a saved marker keeps the view.
     */
    override fun onLocationChanged(location: android.location.Location?) {
        mLastLocation = location

        if (preferenceLastLocation == null) {
            // The !! assumes the fused API never delivers a null location here.
            var latLng = LatLng(location!!.latitude, location.longitude)
            //move map camera
            mMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(11f))
        }

        //stop location updates
        if (mGoogleApiClient != null) {
            // Removing updates after a delivered fix means each callRequestLocationUpdate yields
            // roughly one fix instead of a stream.
            if (mGoogleApiClient!!.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,
                    this
                )
            }
        }
    }

    /**
     * A cancelled request comes back with empty arrays and so takes the denial branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, check the location settings
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ===
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        buildGoogleApiClient()
                        checkLocationSetting()
                    }
                } else {

                    // permission denied
                    this.showToast(getString(R.string.permission_denied_msg))
                }
                return
            }
        }
    }

    /**
     * While the permission is missing, it shows the rationale dialog (whose OK goes to
     * LocationPermissionListener) or requests the permission directly, and returns false because
     * the answer comes later.
     */
    private fun checkLocationPermission(): Boolean {
        // Asking user if explanation is needed
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {

                //Prompt the user once explanation has been shown
                AlertDialog.Builder(this)
                    .setTitle("Location Permission Needed")
                    .setMessage("This app needs the Location permission, please accept to use location functionality")
                    .setPositiveButton(
                        "OK", LocationPermissionListener(this@VehicleFinderActivity)
                    )
                    .create()
                    .show()


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
            return false
        } else {
            checkLocationSetting()
            return true
        }
    }

    /**
     * Starts an asynchronous settings check; LocationSuccessListener and GpsFailureListener
     * receive the outcome on this activity.
     */
    private fun checkLocationSetting(): Boolean {
        mSettingsClient = LocationServices.getSettingsClient(this)
        buildLocationSettingsRequest()

        if (mLocationSettingsRequest != null && mSettingsClient != null) {
            val locationSettingsResponseTask = mSettingsClient!!.checkLocationSettings(mLocationSettingsRequest!!)
            locationSettingsResponseTask?.addOnSuccessListener(this, LocationSuccessListener(this@VehicleFinderActivity))
            locationSettingsResponseTask?.addOnFailureListener(this, GpsFailureListener(this@VehicleFinderActivity))
        }

        return gpsEnable
    }

    /**
     * Asks for a fix only when permission is granted, the client is connected and a request
     * exists; if any of these is missing it does nothing and reports nothing.
     */
    private fun callRequestLocationUpdate() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) === PackageManager.PERMISSION_GRANTED
        ) {
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient!!.isConnected) {
                    if (mLocationRequest != null) {
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient,
                            mLocationRequest,
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * Public, and does nothing unless the client is connected.
     */
    fun removeLocationUpdate() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,
                    this
                )
            }
        }
    }


    /**
     * An inner class, so it can read mLastLocation and start activities from the outer screen.
     */
    private inner class RedirectToMapTask() : AsyncTask<Void, Void, Void>() {


        override fun onPreExecute() {
            super.onPreExecute()
        }


        override fun doInBackground(vararg params: Void): Void? {
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (mLastLocation != null) {
                redirectToGoogleMap()
            }
        }

    }

    /**
     * Stores the current fix as strings, for example 18.5204 as "18.5204", then switches the
     * buttons and draws the marker by re-reading those same values.
     */
    fun saveLocation() {
        if (mLastLocation != null) {
            SessionPreferences.setString(this, getString(R.string.last_lat), mLastLocation!!.latitude.toString())
            SessionPreferences.setString(this, getString(R.string.last_long), mLastLocation!!.longitude.toString())
            changeViewOfButtons(true)
            setLastLocation()
            this.showToast(getString(R.string.vehicle_saved_msg))
        }
    }


    /**
     * The marker is green and titled "Last Location"; the camera centres on it at zoom 11. With no
     * map yet, the marker and camera steps do nothing and mCurrLocationMarker becomes null.
     */
    private fun setMarker(latLng: LatLng) {
        var markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title("Last Location")
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        mCurrLocationMarker = mMap?.addMarker(markerOptions)

        //move map camera
        mMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap?.animateCamera(CameraUpdateFactory.zoomTo(11f))
    }


    /**
     * A cancelled result for the permission request code closes the screen; the location
     * settings dialog's result saves the location or shows the GPS message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION, REQUEST_CHECK_SETTINGS -> {

                if (resultCode == Activity.RESULT_CANCELED && requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
                    finish()
                } else {

                    when (requestCode) {
                        // RESULT_OK from the settings prompt completes a save only when the prompt
                        // came from a save tap.
                        REQUEST_CHECK_SETTINGS -> when (resultCode) {
                            Activity.RESULT_OK -> {
                                if (isFromSaveLocation) {
                                    saveLocation()
                                }
                            }

                            // Any other tap, such as the find button, ends with this snackbar when
                            // the user declines to enable location.
                            Activity.RESULT_CANCELED -> {
                                val snackbar = Snackbar.make(
                                    activity.findViewById<View>(android.R.id.content),
                                    activity.resources.getString(R.string.gps_popup_msg),
                                    Snackbar.LENGTH_SHORT
                                )
                                snackbar.show()
                            }
                        }

                        else -> {
                            // Reached only for the permission request code with a result other
                            // than cancelled.
                            callRequestLocationUpdate()
                        }
                    }


                }
            }


        }
    }

}
