/*
 * Reacts to the permission result for the trip tracker screen. Location permission sets up the
 * map, and storage permission lets a pending start click go ahead. The start goes ahead only when
 * the device is online and GPS is on; it then shows a confirmation dialog whose buttons get this
 * listener and the dialog.
 */
package com.rendania.customersocialapp.controller.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import android.view.Window
import android.widget.Button
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionBase
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.utils.ConnectivityChecker
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.showToast

class GpsPermissionListener internal constructor(@JvmField internal val activity: GPSTripTrackerActivity) : PermissionListener {
    override fun onPermissionGranted() {
        // Both fine and coarse location must be granted before the map is built; any exception
        // from setup is logged, with an empty string when it has no message.
        if (TedPermissionBase.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                activity.setupMap()
            } catch (e: Exception) {
                LogUtils.printLogs(GPSTripTrackerActivity::class.java, e.message ?: "")
            }

        }
        if (TedPermissionBase.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (activity.startIsClick) {

                // The flag is cleared before the checks, so one click is used once even if it then
                // ends in the settings alert or the no-internet toast.
                activity.startIsClick = false;
                // Assigned here so the non-null assertion on the next check has a value.
                activity.locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
                val isInternetOn = ConnectivityChecker().checkNow(activity)
                if (isInternetOn) {
                    // With GPS off the user only gets the settings alert and no dialog.
                    if (!activity.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        activity.showSettingsAlert()
                    else {
                        val dialog = Dialog(activity)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.gpsstart)

                        //button for confirmation
                        val btnsubmit = dialog.findViewById(R.id.btnsubmit) as Button
                        btnsubmit.setOnClickListener(UpdateConfirmListener(this, dialog))

                        //button for the close option
                        val btnno = dialog.findViewById(R.id.btnno) as Button
                        btnno.setOnClickListener(UpdateCancelListener(this, dialog))

                        dialog.show()
                    }
                } else {
                    activity.showToast(activity.getString(R.string.internet_issue))
                }
            }
        }
    }

    /**
     * Denial is ignored, so the map and start flow simply do not run.
     */
    override fun onPermissionDenied(deniedPermissions: List<String>) {

    }
}
