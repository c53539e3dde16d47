/*
 * Click handler that makes a view act like the back key on the edit booking screen by calling the
 * activity's onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;

final class EditBookingBackClickListener implements View.OnClickListener {
    final EditBookingActivity editBookingActivity;

    EditBookingBackClickListener(EditBookingActivity activity) {
        this.editBookingActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.editBookingActivity.onBackPressed();
    }
}
