package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

/**
 * Toolbar back arrow of the service history screen: runs the activity's normal back handling.
 */
final class BackButtonListener implements View.OnClickListener {
    final ServiceBookingHistoryActivity activity;

    BackButtonListener(ServiceBookingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Goes through onBackPressed, the same path as the system back key, so any override of it
        // in the activity runs too.
        this.activity.onBackPressed();
    }
}
