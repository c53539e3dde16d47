/*
 * Settings button of the enable-GPS dialog: it closes the dialog and opens the system location
 * settings.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class EnableGpsSettingsListener implements View.OnClickListener {

    final Dialog enableGpsDialog;

    final GPSTripTrackerActivity tripActivity;

    EnableGpsSettingsListener(GPSTripTrackerActivity tripActivity, Dialog enableGpsDialog){
        this.tripActivity = tripActivity;
        this.enableGpsDialog = enableGpsDialog;
    }

    @Override
    public final void onClick(View v) {

        this.enableGpsDialog.dismiss();
        // This action string is Settings.ACTION_LOCATION_SOURCE_SETTINGS. The settings screen
        // opens over the trip activity, which is not finished.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        tripActivity.startActivity(intent);
    }
}
