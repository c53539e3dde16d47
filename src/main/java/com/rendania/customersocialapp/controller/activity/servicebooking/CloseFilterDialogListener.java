package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the filter sheet without applying it and clears the opened flag so it can open again.
 */
final class CloseFilterDialogListener implements View.OnClickListener {
    final ServiceBookingHistoryActivity activity;
    final Dialog dialog;

    CloseFilterDialogListener(ServiceBookingHistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the flag lets the sheet be opened again. Ticks changed in the sheet are left as
        // they are and not applied.
        this.activity.setFilterOpened(false);
        this.dialog.dismiss();
    }
}
