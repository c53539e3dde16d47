/*
 * Cancel button of the stop-trip dialog: it sets check to false and closes the dialog, leaving the
 * running trip and its timer as they are.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class StopTripCancelListener implements View.OnClickListener {

    final GPSTripTrackerActivity tripActivity;

    final Dialog dialog;

    StopTripCancelListener(GPSTripTrackerActivity tripActivity, Dialog dialog){

        this.tripActivity = tripActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        tripActivity.check = false;
        dialog.cancel();
    }
}
