/*
 * Handles the back control on the bookings screen by hiding the soft keyboard and then running the
 * activity's normal back handling.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class MyBookingBackClickListener implements View.OnClickListener {
    final MyBookingActivity bookingActivity;

    MyBookingBackClickListener(MyBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.Companion helpers = AppUtils.Companion;
        MyBookingActivity myBookingActivity = bookingActivity;

        EditText editText = myBookingActivity.findViewById(ViewIds.et_car);
        // The keyboard is hidden through the et_car field before the activity goes back.
        helpers.hideKeyboard(myBookingActivity, editText);
        bookingActivity.onBackPressed();
    }
}
