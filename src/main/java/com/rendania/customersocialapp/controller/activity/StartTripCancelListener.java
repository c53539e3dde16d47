package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Leaves the trip unstarted: only resets the check flag and closes the dialog.
 */
final class StartTripCancelListener implements View.OnClickListener {

    final GPSTripTrackerActivity tripActivity;

    final Dialog dialog;

    StartTripCancelListener(GPSTripTrackerActivity tripActivity, Dialog dialog){
        this.tripActivity = tripActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.tripActivity.check = false;
        this.dialog.cancel();
    }
}
