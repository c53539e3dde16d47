/*
 * Cancel button of the clear-trip dialog: it sets the trip activity's check flag to false and
 * closes the dialog without clearing anything.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class ClearTripCancelListener implements View.OnClickListener {


    final Dialog dialog;

    final GPSTripTrackerActivity tripActivity;

    ClearTripCancelListener(GPSTripTrackerActivity tripActivity, Dialog dialog){
        this.tripActivity = tripActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.tripActivity.check = false;
        this.dialog.cancel();
    }
}
