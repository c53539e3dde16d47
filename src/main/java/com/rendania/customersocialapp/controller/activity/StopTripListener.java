/*
 * Confirm button of the stop-trip dialog. It swaps the buttons back, turns the PDF state on,
 * records the stop time and resets the trip's distance and timer fields. It also requests a map
 * snapshot of the recorded points and stops location updates before closing the dialog.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;

import com.rendania.customersocialapp.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;

final class StopTripListener implements View.OnClickListener {

    final GPSTripTrackerActivity tripActivity;

    final Dialog dialog;

    StopTripListener(GPSTripTrackerActivity tripActivity, Dialog dialog){
        this.tripActivity = tripActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Button stopButton = (Button)tripActivity.findViewById(ViewIds.btnStopTrip);
        tripActivity.changeView(stopButton, false);
        Button startButton = (Button)tripActivity.findViewById(ViewIds.btnStartTrip);

        tripActivity.changeView(startButton, true);
        tripActivity.invalidateOptionsMenu();
        tripActivity.isVisiblePDF = true;
        Date date = new Date();
        // hh is the 12-hour clock with no AM/PM marker, so 14:05:09 is stored as 02:05:09.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
        tripActivity.currentDateTimeStringTemp = format.format(date);
        Button clearButton = (Button)tripActivity.findViewById(ViewIds.btnClear);
        clearButton.setEnabled(true);
        tripActivity.dist = 0.0D;
        // The next trip measures from its own first fix, not from where this one ended.
        tripActivity.lastLocation = null;
        tripActivity.s = 0.0F;
        tripActivity.sbase = "";
        tripActivity.st = false;
        tripActivity.stopUpdate();
        // generateSnapShot receives arrayPoints, which this method does not reset.
        tripActivity.generateSnapShot(tripActivity.arrayPoints);
        LocationManager manager = tripActivity.locationManager;

        if (manager != null) {
            manager.removeUpdates(tripActivity);
        }

        tripActivity.startTime = 0L;
        tripActivity.timeInMillies = 0L;
        tripActivity.timeSwap = 0L;
        tripActivity.finalTime = 0L;
        // timeInMillies was just set to 0, so this adds nothing and timeSwap stays 0.
        tripActivity.timeSwap += tripActivity.timeInMillies;
        // Removing updateTimerMethod stops the timer that the start listener posted.
        tripActivity.myHandler.removeCallbacks(tripActivity.updateTimerMethod);

         this.dialog.cancel();
    }
}
