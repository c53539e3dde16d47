/*
 * Shared click handler on the my bookings screen: a tap on the car field opens the car spinner's
 * dropdown, and a tap on the filter button opens the filter dialog and logs an analytics click
 * event.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

final class FilterClickListener implements View.OnClickListener {
    final MyBookingActivity myBookingActivity;

    FilterClickListener(MyBookingActivity activity) {
        this.myBookingActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        switch (v.getId()) {
            case R.id.et_car:
                ((Spinner) this.myBookingActivity.findViewById(ViewIds.spinner_car)).performClick();
                return;
            case R.id.fabFilter:
                // While the activity reports the filter as open, the tap does nothing, so the
                // dialog is not shown a second time and no event is logged.
                if (!this.myBookingActivity.isFilterOpened()) {
                    this.myBookingActivity.showDialog();
                    AnalyticsEvents.Companion.trackAnalyticsClickEvent("My_Booking_Screen", "my_booking_filter");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
