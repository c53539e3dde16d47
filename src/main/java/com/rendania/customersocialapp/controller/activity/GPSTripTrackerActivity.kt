/*
 * Records a trip on a map screen. Location fixes from the platform LocationManager arrive in
 * onLocationChanged, which extends a blue polyline, adds up distance in meters and
 * reverse-geocodes the latest position into TripPreferences. Starting a trip runs permission,
 * connectivity and GPS checks and then a confirmation dialog. Stopping opens its own dialog, and
 * both dialogs hand their buttons to listener objects built with this activity. The st flag,
 * lastLocation, dist and arrayPoints hold the shared trip state, while a Handler keeps re-running
 * updateTimerMethod to show elapsed time. generatePDF writes a report into historyDir from
 * TripPreferences and, when the file exists, a saved route image.
 */
package com.rendania.customersocialapp.controller.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.pdf.PdfWriter

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.utils.ConnectivityChecker
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.TripPreferences
import com.rendania.customersocialapp.utils.showToast

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The activity is its own location, map-ready and click listener, so all of those callbacks land
 * on the methods below and share the fields of this one instance.
 */
class GPSTripTrackerActivity : AppCompatActivity(), LocationListener, OnMapReadyCallback, View.OnClickListener {

    // region LifeCycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpstrip_tracker)
        setToolbar()
        // getMapAsync returns at once and onMapReady arrives later. initializeMap also asks for a
        // last known fix, which registers GPS updates when location permission is already held.
        initializeMap(savedInstanceState)
        mappingData()
        // Listeners are attached after mappingData has disabled Clear and Stop, so only Start is
        // usable on a fresh screen.
        setOnClickListener()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_gps_tracker, menu)
        // Item 0 is made visible whenever the menu is built; invalidateOptionsMenu in
        // doOnButtonClear causes such a rebuild.
        menu?.getItem(0)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        map?.onDestroy()
        locationManager?.removeUpdates(this)
        // The pending timer runnable is removed so it stops redrawing views of a destroyed
        // activity.
        myHandler.removeCallbacks(updateTimerMethod)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        map?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        map?.onPause()
        // Fixes stop while paused; onResume asks for them again only while st is true.
        locationManager?.removeUpdates(this)
    }

    override fun onResume() {
        map?.onResume()
        super.onResume()
        if (st) {
            // Called for its side effect: getLastKnownLocation re-registers this activity for the
            // GPS updates that onPause removed.
            getLastKnownLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        locationManager?.removeUpdates(this)
    }

    // endregion

    // region Override Methods

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.item_pdf -> doOnButtonPDF()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onClick(view: View?) {
        // Views are matched by identity against findViewById results, which return the same view
        // object for a given id.
        when (view) {
            findViewById<Button>(ViewIds.btnClear) -> doOnButtonClear()
            findViewById<Button>(ViewIds.btnStartTrip) -> doOnButtonStart()
            findViewById<Button>(ViewIds.btnStopTrip) -> doOnButtonStop()
        }
    }

    override fun onLocationChanged(location: Location) {
        // Marks that at least one real fix arrived; stopUpdate checks it to decide whether the
        // trip had any movement data.
        this.onLocation = true
        this.location = location
        // The route line grows on every fix, whether or not st is set.
        updatePolyline(LatLng(location.latitude, location.longitude))
        try {
            // On the first fix the previous point is a copy of the current one, so the first
            // distance step is 0 m.
            if (this.lastLocation == null) {
                this.lastLocation = Location(location)
            }
            if (this.lastLocation != null && st) {
                // Every sixth recorded fix goes into furl: at 0 the point is appended and the
                // counter reset to 5, then five fixes count it back down to 0.
                if (this.pointCounter == 0) {
                    furl = "$furl|${lastLocation?.latitude},${lastLocation?.longitude}"
                    pointCounter = 5
                } else {
                    pointCounter--
                }
                // distanceTo gives meters between consecutive fixes and dist sums them, e.g. steps
                // of 120.5 m and 80 m give 200.5.
                dist = dist?.plus(lastLocation!!.distanceTo(location))
                val distStr = dist
                // A copy is kept so the next step is measured from this fix.
                lastLocation = Location(location)
                s = location.speed
                // Shown in kilometers, e.g. 2345.6 m displays as 2.3456.
                val distTemp = (distStr?.div(1000))
                findViewById<TextView>(ViewIds.tvDistance).text = distTemp.toString()
                val d = (distStr?.div(1000)).toString()
                // Keeps the first five characters, so "2.3456" becomes "2.345" and dst becomes
                // "2.345KM". A shorter string such as "0.5" makes substring throw; the catch below
                // logs it and dst keeps its old value.
                val b = d.substring(0, 5)
                TripPreferences.dst = b + "KM"
            }
        } catch (e: Exception) {
            LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
        }
        // Runs for every fix, outside the try, so TripPreferences.endloc follows the latest
        // position.
        geoCode()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        // Both fine and coarse location are needed here. Otherwise the shared listener's grant
        // path calls initializeMap, whose getMapAsync leads back to this method.
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) and (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            try {
                setupMap()
            } catch (e: Exception) {
                LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
            }
        } else {
            requestPermission(permissionListener)
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
        this.showToast(getString(R.string.gps_turned_on_msg))
    }

    override fun onProviderDisabled(provider: String) {
        this.showToast(getString(R.string.gps_turned_off_msg))
        // The provider argument is not examined; GPS state is read directly, so the enable-GPS
        // dialog opens only while GPS itself is off.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert()
        }
    }


    // endregion

    private var map: MapView? = null
    /**
     * Set when Start is tapped without location permission, so GpsPermissionListener continues the
     * start flow after a grant.
     */
    var startIsClick: Boolean = false
    @JvmField var googleMap: GoogleMap? = null
    @JvmField var locationManager: LocationManager? = null
    /**
     * Built in mappingData and used by stopUpdate to write the trip date.
     */
    private var dateFormat: DateFormat? = null
    @JvmField var currentDateTimeString: String? = null
    @JvmField var currentDateTimeStringTemp: String? = null
    private var date: Date? = null
    private var onLocation: Boolean = false
    private var location: Location? = null
    @JvmField var myLat: Double = 0.toDouble()
    @JvmField var myLng: Double = 0.toDouble()
    private var polyLineOptions: PolylineOptions? = null
    /**
     * While true, fixes add distance and onResume re-registers for updates.
     */
    @JvmField var st = false
    /**
     * Milliseconds added to the running time by updateTimerMethod.
     */
    @JvmField var timeSwap: Long = 0
    @JvmField var murl = "http://maps.google.com/staticmap?path=rgba%3A0xff000099%2Cweight%3A6"
    @JvmField var arrayPoints = ArrayList<LatLng>()
    /**
     * Uptime in ms that updateTimerMethod subtracts from SystemClock.uptimeMillis.
     */
    @JvmField var startTime: Long = 0L
    @JvmField var timeInMillies: Long = 0L
    @JvmField var finalTime: Long = 0L
    /**
     * Countdown that decides which fixes are appended to furl.
     */
    private var pointCounter: Int = 0
    @JvmField var check = false
    /**
     * Pipe-separated lat,lng pairs appended by onLocationChanged.
     */
    @JvmField var furl: String? = null
    @JvmField var sbase: String? = null
    private var myEndLat: Double = 0.toDouble()
    private var myEndLong: Double = 0.toDouble()
    /**
     * Folder for generated PDFs and for the route image that generatePDF looks for.
     */
    @JvmField var historyDir: File? = null
    @JvmField var isVisiblePDF: Boolean = false
    @JvmField var s: Float? = 0f // meters/second
    @JvmField var cityName: String = ""
    @JvmField var stateName: String = ""
    @JvmField var countryName: String = ""
    @JvmField var addressLine: String = ""
    @JvmField var subLocality: String = ""
    /**
     * Previous fix of the running trip, the start point of each distance step.
     */
    @JvmField var lastLocation: Location? = null
    @JvmField var dist: Double? = 0.0  // meters
    /**
     * Created with the activity on the main thread, so updateTimerMethod runs there and may touch
     * views.
     */
    @JvmField val myHandler = Handler()
    /**
     * Lines currently on the map, removed by clearPolyLines before each redraw.
     */
    private var polyLines: MutableList<Polyline> = ArrayList()

    /**
     * One listener serves both the location and the storage permission requests.
     */
    private var permissionListener: PermissionListener = GpsPermissionListener(this)

    /**
     * On a grant the map is set up again. When the grant followed a Start tap, the same checks as
     * doOnButtonStart run: internet first, then GPS, then the start dialog.
     */
    inner class GpsPermissionListener(private val activity: GPSTripTrackerActivity) :
        PermissionListener {
        override fun onPermissionGranted() {
            activity.initializeMap(null)

            if (activity.startIsClick) {
                activity.locationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                activity.getLastKnownLocation()
                val internetStatus = ConnectivityChecker().checkNow(activity)
                if (internetStatus) {
                    if (!activity.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        activity.showSettingsAlert()
                    } else {
                        activity.showGPSStartDialog()
                    }
                } else {
                    activity.showToast(getString(R.string.internet_issue))
                }
            }
        }

        // A denial leaves the screen unchanged.
        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
        }

    }

    // region Mapping Method
    @SuppressLint("SimpleDateFormat")
    private fun mappingData() {
        // Clear and Stop start disabled, leaving Start as the only way to begin.
        changeView(
            findViewById<Button>(ViewIds.btnClear), false
        )
        changeView(findViewById<Button>(ViewIds.btnStopTrip), false)

        historyDir = File(
            "${getExternalFilesDir(null)}/history/"
        )
        // mkdir creates only the last folder level and returns false if it already exists; the
        // result is not checked.
        historyDir!!.mkdir()

        val d = Date()
        // hh is a 12-hour clock with no AM/PM marker, so 14:05:09 is stored as 02:05:09.
        currentDateTimeString =
            SimpleDateFormat("hh:mm:ss").format(d)
        // Captured once, so stopUpdate writes the date this screen was created, not the date of
        // the stop.
        date = Date(System.currentTimeMillis())
        dateFormat = SimpleDateFormat("yyyy/MM/dd")


        val locationManager =
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert()
        }
    }

    private fun setToolbar() {
        findViewById<Toolbar>(ViewIds.toolbarGPS).title = getString(R.string.gps_trip_tracker)
        setSupportActionBar(findViewById(ViewIds.toolbarGPS))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Tints the up arrow white over the toolbar.
        findViewById<Toolbar>(ViewIds.toolbarGPS)?.navigationIcon?.setColorFilter(
            ContextCompat.getColor(this, R.color.colorWhite),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun setOnClickListener() {
        findViewById<Button>(ViewIds.btnClear).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnStopTrip).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnStartTrip).setOnClickListener(this)
    }
    // endregion

    // region OnClickListeners

    @SuppressLint("ObsoleteSdkInt")
    private fun doOnButtonPDF() {
        // With both storage permissions the PDF list opens. Otherwise they are requested through
        // the shared listener, whose grant path reinitializes the map and, if startIsClick is set,
        // also resumes the start flow.
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) and (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            startActivity(
                Intent(
                    this@GPSTripTrackerActivity, PDFListActivity::class.java
                )
            )
        } else {
            if (Build.VERSION.SDK_INT >= 4) {
                TedPermission.with(this).setPermissionListener(permissionListener)
                    .setDeniedMessage(getString(R.string.denied_message)).setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).check()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun doOnButtonClear() {
        // Restores the idle state: only Start enabled, GPS updates removed, map drawings cleared
        // and both counters reset.
        changeView(findViewById<Button>(ViewIds.btnStopTrip), false)
        changeView(findViewById<Button>(ViewIds.btnStartTrip), true)
        changeView(findViewById<Button>(ViewIds.btnClear), false)
        invalidateOptionsMenu()
        isVisiblePDF = true
        locationManager?.removeUpdates(this)
        googleMap?.clear()
        findViewById<TextView>(ViewIds.tvDistance)?.text = "0.000"
        startTime = 0L
        timeInMillies = 0L
        timeSwap = 0L
        finalTime = 0L
        timeSwap += timeInMillies
        // Stops the timer loop; otherwise it would keep overwriting the reset duration text.
        myHandler.removeCallbacks(updateTimerMethod)
        findViewById<TextView>(ViewIds.tvDuration)?.text = "00:00:00"
    }

    private fun doOnButtonStart() {
        // Location permission, then internet, then GPS state are checked in that order before the
        // confirmation dialog appears.
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) and (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Also registers this activity for GPS updates.
            getLastKnownLocation()
            val checkInternet = ConnectivityChecker().checkNow(this)
            if (checkInternet) {
                if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showSettingsAlert()
                } else {
                    showGPSStartDialog()
                }
            } else {
                val internetIssue = getString(R.string.internet_issue)
                this.showToast(internetIssue)
            }
        } else {
            startIsClick = true
            TedPermission.with(this@GPSTripTrackerActivity)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(getString(R.string.denied_message))
                .setPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).check()
        }
    }

    private fun doOnButtonStop() {
        check = true
        showGPSStopDialog()
    }
    // endregion

    // region Dialog
    @SuppressLint("SimpleDateFormat")
    private fun showGPSStopDialog() {
        val dialogs = Dialog(this@GPSTripTrackerActivity)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setContentView(R.layout.gpsstop)

        val submitButton = dialogs.findViewById<Button>(R.id.btnstopsubmit)
        submitButton.setOnClickListener(StopTripListener(this, dialogs))

        val noButton = dialogs.findViewById<Button>(R.id.btnstopno)
        noButton.setOnClickListener(StopTripCancelListener(this, dialogs))

        dialogs.show()
    }

    private fun showGPSStartDialog() {
        val dialog = Dialog(this@GPSTripTrackerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.gpsstart)

        val submitButton = dialog.findViewById<Button>(R.id.btnsubmit)
        submitButton.setOnClickListener(StartTripConfirmListener(this, dialog))

        val noButton = dialog.findViewById<Button>(R.id.btnno)
        noButton.setOnClickListener(ClearTripCancelListener(this, dialog))

        dialog.show()
    }

    // Shows a dialog asking the user to enable GPS
    internal fun showSettingsAlert() {
        val dialog: Dialog
        dialog = Dialog(this@GPSTripTrackerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.enable_gps_popup)
        // Not cancelable, so the popup closes only through the close image or its two buttons.
        dialog.setCancelable(false)
        dialog.show()
        val imgclose = dialog.findViewById<ImageView>(R.id.imgclose)
        imgclose.setOnClickListener(EnableGpsDismissListener(dialog))
        val cancel = dialog.findViewById<Button>(R.id.buttonCancel)
        cancel.setOnClickListener(EnableGpsCancelListener(dialog))
        val settings = dialog.findViewById<Button>(R.id.buttonSettings)
        settings.setOnClickListener(EnableGpsSettingsListener(this, dialog))
    }
    // endregion

    //region common method
    private fun hasPermission(context: Context?, vararg permissions: String): Boolean {
        // Returns false at the first permission not granted. With a null context or an empty list
        // nothing is checked and the result is true.
        if (context != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context, permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun initializeMap(savedInstanceState: Bundle?) {
        // The cast assumes R.id.map holds a SupportMapFragment; getMapAsync later hands the map to
        // onMapReady.
        val supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        supportMapFragment.getMapAsync(this@GPSTripTrackerActivity)
        location = getLastKnownLocation()
    }

    private fun requestPermission(listener: PermissionListener) {
        TedPermission.with(this).setPermissionListener(listener)
            .setDeniedMessage(getString(R.string.denied_message)).setPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ).check()
    }

    internal fun setupMap() {
        // Here either location permission is enough to turn on the my-location layer.
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) or (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            googleMap?.isMyLocationEnabled = true
            // Without a cached fix the camera stays where it is.
            location?.let {
                val currentMyLocation: LatLng =
                    LatLng(it.latitude, it.longitude)
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentMyLocation, 15f))
                googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(10f), 2000, null)
                val cameraPosition = CameraPosition.Builder().zoom(17f).build()
                googleMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        cameraPosition
                    )
                )
            }
        }
    }

    /**
     * The view is cast to Button, so only buttons may be passed. Disabled ones get the accent text
     * colour on the alternate background.
     */
    fun changeView(changeView: View, isEnable: Boolean) {
        if (isEnable) {
            changeView.isEnabled = true
            changeView.setBackgroundResource(R.drawable.button_background)
            (changeView as Button).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            changeView.setBackgroundResource(R.drawable.add_problem_background)
            (changeView as Button).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            changeView.isEnabled = false
        }
    }

    private fun getLastKnownLocation(): Location? {
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) and (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Every caller also subscribes this activity to GPS fixes, with a minimum interval of
            // 5000 ms and a minimum distance of 3 m, delivered to onLocationChanged.
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 5000, 3F, this
            )
            val providers: List<String>? = locationManager?.getProviders(true)
            var bestLocation: Location? = null
            if (providers != null) {
                // Among enabled providers, the cached fix with the smallest accuracy radius wins;
                // e.g. network at 30 m and gps at 8 m gives the gps fix. Providers without a
                // cached fix are skipped, and null is returned when none has one.
                for (provider in providers) {
                    val l: Location? = locationManager?.getLastKnownLocation(provider)
                    if (l == null) {
                        continue
                    }
                    if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                        bestLocation = l
                    }
                }
            }
            return bestLocation
        } else {
            return null
        }
    }

    // Refreshes the trip duration shown on screen and schedules itself again
    @JvmField internal var updateTimerMethod: Runnable = Runnable {
        try {
            // Elapsed time is uptime since startTime plus timeSwap. E.g. finalTime 125300 ms gives
            // 125 s, 2 min and 300 ms, shown as 02:05:03, where the last field is tenths of a
            // second.
            timeInMillies = SystemClock.uptimeMillis() - startTime
            finalTime = timeSwap + timeInMillies
            val seconds = finalTime / 1000
            // Minutes are not folded into hours, so 3700 s shows 61 in the first field.
            val minutes = seconds / 60
            val milliSeconds = finalTime % 1000
            findViewById<TextView>(ViewIds.tvDuration)?.text = String.format(
                "%02d", minutes
            ) + ":" + String.format("%02d", seconds % 60) + ":" + String.format(
                "%02d", milliSeconds / 100
            )
            // Reposts itself with no delay, so it runs again on the next pass of the main looper
            // until removeCallbacks is called.
            myHandler.postDelayed(updateTimerMethod, 0)
        } catch (e: Exception) {
            LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
        }
    }

    private fun clearPolyLines() {
        // Takes each line off the map; startUpdate is where the list itself is emptied.
        for (line: Polyline in this.polyLines) {
            line.remove()
        }
    }

    fun stopUpdate() {
        // Uses the last cached fix as the trip end and marks it green.
        location = getLastKnownLocation()
        if (location != null) {
            location?.latitude
            myEndLat = location?.latitude!!
            myEndLong = location?.longitude!!
            try {
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(myEndLat, myEndLong))
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                googleMap?.addMarker(markerOptions)

            } catch (e: Exception) {
                LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
            }
        }
        // If no fix arrived during this screen's life, the end location falls back to the start
        // and the distance to 0.0.
        if (!onLocation) {
            TripPreferences.endloc = TripPreferences.starloc
            TripPreferences.dst = "0.0"
        }
        // Both !! require dateFormat, set in mappingData, and currentDateTimeStringTemp to be set
        // before a stop; otherwise this throws.
        TripPreferences.jdate = dateFormat!!.format(date)
        TripPreferences.endtime = currentDateTimeStringTemp!!
    }

    fun startUpdate() {
        location = getLastKnownLocation()
        // Route lists are emptied so the polyline and snapshot cover only the new trip.
        polyLines.clear()
        arrayPoints.clear()
        // With no cached fix, nothing happens after the reset.
        if (location != null) {
            myLat = location!!.latitude
            myLng = location!!.longitude
            // The camera centres on the start fix at zoom 12. StartTripLocationListener is the
            // callback for the end of that animation.
            val builder = CameraPosition.Builder()
            builder.target(LatLng(location!!.latitude, location!!.longitude))
            builder.zoom(12f)
            val cameraPosition = builder.build()
            try {
                if (null != googleMap) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition), StartTripLocationListener(this)
                    )
                } else {
                    // Without a map (no Google Play services) there is no camera move to wait for
                    StartTripLocationListener(this).onFinish()
                }
            } catch (e: Exception) {
                LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
            }
        }
    }

    private fun geoCode() {
        try {
            if (location != null) {
                // Only one result is requested. An empty list makes addresses[0] throw, and the
                // catch logs it.
                val addresses: List<Address>? = Geocoder(
                    this, Locale.getDefault()
                ).getFromLocation(
                    location!!.latitude,
                    location!!.longitude,
                    1
                )
                if (addresses != null) {
                    // Parts that come back null keep their value from an earlier lookup, since
                    // fields are only ever overwritten.
                    if (addresses[0].getAddressLine(0) != null) {
                        this.addressLine = addresses[0].getAddressLine(0)
                    }
                    if (addresses[0].subLocality != null) {
                        this.subLocality = addresses[0].subLocality
                    }
                    if (addresses[0].locality != null) {
                        this.cityName = addresses[0].locality
                    }
                    if (addresses[0].adminArea != null) {
                        this.stateName = addresses[0].adminArea
                    }
                    if (addresses[0].countryName != null) {
                        this.countryName = addresses[0].countryName
                    }
                    // Parts are joined with no separators.
                    TripPreferences.endloc =
                        addressLine + subLocality + cityName + stateName + countryName
                }
            }
        } catch (e: Exception) {
            LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun generatePDF() {
        try {
            var document = Document()
            // The file name follows the pattern "Trip <MMM dd,yyyy> <hh:mm:ss>.pdf" in historyDir.
            val m = SimpleDateFormat("MMM dd,yyyy").format(Date())
            val u = SimpleDateFormat("hh:mm:ss").format(Date())
            val mu = "$m $u"

            // step 2
            PdfWriter.getInstance(
                document, FileOutputStream(
                    "$historyDir/Trip $mu.pdf"
                )
            )
            // step 3
            document.open()
            // step 4
            TripPreferences.addMetaData(document)
            // Title page and table come from TripPreferences, after the metadata and after open.
            TripPreferences.addTitlePage(document)
            TripPreferences.createTable(document)
            document.add(Chunk.NEWLINE)
            document.add(Chunk.NEWLINE)

            // The route snapshot from historyDir, when the map could take one.
            if (File("$historyDir/CustomerSocial.png").exists()) {
                val image = Image.getInstance("$historyDir/CustomerSocial.png")
                // Width is capped at page width minus both margins, and the image's own height is
                // the height cap, so the aspect ratio is kept.
                image.scaleToFit(((document.pageSize.width) - document.leftMargin() - document.rightMargin()).toFloat(), image.height.toFloat())
                document.add(image)
            }
            // step 5: we close the document
            document.close()

        } catch (e: Exception) {
            LogUtils.printLogs(
                GPSTripTrackerActivity::class.java,
                e.message ?: ""
            )
        }
    }

    fun generateSnapShot(arrayPoints: ArrayList<LatLng>) {

        // Frame the route, or the start position when there is no route, before the snapshot
        if (arrayPoints.size >= 1) {
            // The bounds cover only the first and last points, so middle parts of the route may
            // lie outside the frame.
            val bounds = LatLngBounds.Builder()
                .include(arrayPoints[0])
                .include(arrayPoints[arrayPoints.size - 1])
                .build()
            // 70 pixels of padding surround the bounds.
            googleMap?.let {
                it.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 70),
                    SnapshotCallback(this@GPSTripTrackerActivity)
                )
            } ?: generatePDF() // no map, no snapshot: the report goes without it
        } else {
            // With no points, the frame is the single myLat/myLng position saved by startUpdate.
            val bounds = LatLngBounds.Builder()
                .include(LatLng(myLat, myLng))
                .build()
            googleMap?.let {
                it.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 70),
                    MainThreadSnapshotCallback(this@GPSTripTrackerActivity)
                )
            } ?: generatePDF()
        }
    }

    private fun updatePolyline(latLng: LatLng) {
        // Each fix redraws the whole route: old lines are removed and a new polyline is built from
        // every point so far.
        clearPolyLines()
        arrayPoints.add(latLng)
        var line: Polyline? = null
        polyLineOptions = null
        polyLineOptions = PolylineOptions().color(Color.BLUE).width(15f)
        polyLineOptions?.addAll(arrayPoints)
        if (null != googleMap) {
            try {
                line = googleMap?.addPolyline(polyLineOptions?.add(latLng))
            } catch (e: Exception) {
                LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")

            }
        }
        // Only lines actually added to the map are tracked, so clearPolyLines can remove them
        // later.
        line?.let { this.polyLines.add(it) }
    }
    //endregion
}
