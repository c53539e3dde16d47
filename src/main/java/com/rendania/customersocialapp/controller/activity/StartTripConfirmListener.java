package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Confirms starting a trip: sets the check flag, starts location updates, closes the dialog.
 */
final class StartTripConfirmListener implements View.OnClickListener {

    final GPSTripTrackerActivity tripActivity;

    final Dialog dialog;

    StartTripConfirmListener(GPSTripTrackerActivity tripActivity, Dialog dialog){
        this.tripActivity = tripActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // check is set before startUpdate is called, so anything startUpdate reads sees it as
        // true. The dialog closes only after both steps.
        this.tripActivity.check = true;
        this.tripActivity.startUpdate();
        this.dialog.cancel();
    }
}
