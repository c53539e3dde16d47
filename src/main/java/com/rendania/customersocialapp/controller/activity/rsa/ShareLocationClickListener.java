/*
 * Takes the current map position, resolves it to an address, logs an analytics event, and opens
 * the details screen with latitude, longitude and address as intent extras.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class ShareLocationClickListener implements View.OnClickListener {

    final RSAActivity activity;

    ShareLocationClickListener(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        // Any exception is caught and shown as a "Location details not found" toast, and no screen
        // opens. One case is curLatLng still being null before a position is known.
        try {
            // The strings are also stored on the activity, so they keep whatever values were set
            // before a later step throws.
            activity.strLatitude = String.valueOf(activity.curLatLng.latitude);
            activity.strLongitude = String.valueOf(activity.curLatLng.longitude);
            activity.strAddress = AppUtils.Companion.getCompleteAddressString(activity,
                    activity.curLatLng.latitude, activity.curLatLng.longitude);

            AnalyticsEvents.Companion.trackAnalyticsClickEvent("RoadSide_Assistance_Screen", "share_your_current_location");

            Intent intent = new Intent(activity, RSADetailsActivity.class);
            intent.putExtra(AppConstants.Companion.getINTENT_RSA_LATITUDE(), activity.strLatitude);
            intent.putExtra(AppConstants.Companion.getINTENT_RSA_LONGITUDE(), activity.strLongitude);
            intent.putExtra(AppConstants.Companion.getINTENT_RSA_ADDRESS(), activity.strAddress);
            activity.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(activity, "Location details not found", Toast.LENGTH_LONG).show();
        }
    }
}
