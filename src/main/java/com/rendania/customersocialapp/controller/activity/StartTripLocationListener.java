/*
 * Starts a trip once a camera move finishes. It marks myLat/myLng on the map and reverse-geocodes
 * that point into address parts stored on the trip activity. It then switches the screen into trip
 * mode: buttons swapped, PDF state off, the timer started, and the start place, start time and
 * zero distance saved to TripPreferences. Without a geocoder result, it shows a connectivity toast
 * and stops location updates instead. Any exception is only logged.
 */
package com.rendania.customersocialapp.controller.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.LogUtils;
import com.rendania.customersocialapp.utils.TripPreferences;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StartTripLocationListener implements GoogleMap.CancelableCallback {

    final GPSTripTrackerActivity tripActivity;

    StartTripLocationListener(GPSTripTrackerActivity tripActivity){
        this.tripActivity = tripActivity;
    }

    @Override
    public void onFinish() {
            GoogleMap googleMap = tripActivity.googleMap;
            if (googleMap != null) {
                // Hue 0 gives the default red marker at myLat and myLng (the marker factory exists
                // only with the map).
                MarkerOptions markerOptions = (new MarkerOptions())
                        .position(new LatLng(tripActivity.myLat, tripActivity.myLng))
                        .icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                googleMap.addMarker(markerOptions);
            }

            try {

                Geocoder geocoder = new Geocoder(tripActivity, Locale.getDefault());
                // Asks for at most one result. The call can block on the network and throws on I/O
                // failure, which lands in the catch below.
                List<Address> addresses = geocoder.getFromLocation(tripActivity.myLat, tripActivity.myLng, 1);
                if (addresses != null) {
                    // An empty list makes get(0) throw, which is only logged, so the trip does not
                    // start and updates keep running.
                    if (addresses.get(0).getAddressLine(0) != null) {
                        String addressLine = addresses.get(0).getAddressLine(0);
                        // Each part is copied only when non-null, so a missing part keeps whatever
                        // value the activity already held.
                        tripActivity.addressLine = addressLine;
                    }

                    if (addresses.get(0).getSubLocality() != null) {
                        String subLocality = addresses.get(0).getSubLocality();
                        tripActivity.subLocality = subLocality;
                    }

                    if (addresses.get(0).getLocality() != null) {
                        String locality = addresses.get(0).getLocality();
                        tripActivity.cityName = locality;
                    }

                    if (addresses.get(0).getAdminArea() != null) {
                        String adminArea = addresses.get(0).getAdminArea();
                        tripActivity.stateName = adminArea;
                    }

                    if (addresses.get(0).getCountryName() != null) {
                        String countryName = addresses.get(0).getCountryName();
                        tripActivity.countryName = countryName;
                    }

                    // Trip mode begins here: the menu is rebuilt, isVisiblePDF turns false, furl
                    // takes murl, and sbase restarts as "SPEED" plus a newline.
                    tripActivity.invalidateOptionsMenu();
                    tripActivity.isVisiblePDF = false;
                    tripActivity.furl = tripActivity.murl;
                    tripActivity.st = true;
                    tripActivity.sbase = "SPEED\n";
                    Button button = (Button)tripActivity.findViewById(ViewIds.btnStartTrip);
                    // changeView gets false for Start and true for Stop and Clear, the mirror of
                    // the stop listener's calls.
                    tripActivity.changeView(button, false);
                    button = (Button)tripActivity.findViewById(ViewIds.btnStopTrip);
                    tripActivity.changeView(button, true);
                    button = (Button)tripActivity.findViewById(ViewIds.btnClear);
                    tripActivity.changeView(button, true);
                    // uptimeMillis does not count deep sleep. A delay of 0 queues
                    // updateTimerMethod on myHandler rather than calling it inline.
                    tripActivity.startTime = SystemClock.uptimeMillis();
                    tripActivity.myHandler.postDelayed(tripActivity.updateTimerMethod, 0L);
                    // The five parts are joined with no separator, so addressLine "X" followed by
                    // cityName "Y" is stored as "XY".
                    TripPreferences.Companion.setStarloc(tripActivity.addressLine + tripActivity.subLocality
                            + tripActivity.cityName + tripActivity.stateName + tripActivity.countryName);
                    Date date = new Date();
                    // hh is the 12-hour clock with no AM/PM marker, so a start at 14:05:09 is
                    // saved as 02:05:09.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
                    tripActivity.currentDateTimeString = sdf.format(date);
                    TripPreferences.Companion.setStrttime(String.valueOf(tripActivity.currentDateTimeString));
                    // A new trip has no distance yet; the fixes replace it from the second one on.
                    TripPreferences.Companion.setDst("0.0");
                } else {
                    // A null list means no geocoder answer. The user is asked to check
                    // connectivity, and the activity stops receiving location updates.
                    String message = tripActivity.getString(R.string.check_internet_connection);
                    ViewUtilsKt.showToast(tripActivity, message);
                    LocationManager manager = tripActivity.locationManager;
                    if (manager != null) {
                        manager.removeUpdates(tripActivity);
                    }
                }

            } catch (Exception e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }

                LogUtils.printLogs(GPSTripTrackerActivity.class, message);
            }

    }

    @Override
    public void onCancel() {
    }

}
