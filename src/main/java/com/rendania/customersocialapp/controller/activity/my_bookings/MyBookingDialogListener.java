/*
 * Dialog callbacks for the my bookings screen: a positive answer reloads the bookings through the
 * activity's API call, while a negative answer only checks its dialog argument and otherwise does
 * nothing.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.content.DialogInterface;

import com.rendania.customersocialapp.dialogs.DialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class MyBookingDialogListener implements DialogListener {
    final MyBookingActivity myBookingActivity;

    MyBookingDialogListener(MyBookingActivity activity) {
        this.myBookingActivity = activity;
    }

    @Override
    public void onDialogueNegative(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @Override
    public void onDialoguePositive() {
        this.myBookingActivity.performMyBookingApiCall();
    }
}
