/*
 * Confirm button of the clear-trip dialog, which clears the trip and restarts updates.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class ClearTripConfirmListener implements View.OnClickListener {

    final Dialog dialog;

    final GPSTripTrackerActivity tripActivity;

    ClearTripConfirmListener(GPSTripTrackerActivity tripActivity, Dialog dialog){
        this.tripActivity = tripActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // check turns true before doOnButtonClear and startUpdate run, and the dialog is cancelled
        // only after both return.
        this.tripActivity.check = true;
        this.tripActivity.doOnButtonClear();
        this.tripActivity.startUpdate();
        this.dialog.cancel();

    }
}
