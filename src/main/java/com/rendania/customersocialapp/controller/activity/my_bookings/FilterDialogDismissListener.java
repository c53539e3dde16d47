/*
 * Closes the filter dialog without applying any selection, first clearing the activity's
 * filter-open flag so the activity treats the dialog as closed.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.app.Dialog;
import android.view.View;

final class FilterDialogDismissListener implements View.OnClickListener {
    final MyBookingActivity bookingActivity;

    final Dialog dialog;

    FilterDialogDismissListener(MyBookingActivity bookingActivity, Dialog dialog) {
        this.bookingActivity = bookingActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        bookingActivity.setFilterOpened(false);
        dialog.dismiss();
    }
}
