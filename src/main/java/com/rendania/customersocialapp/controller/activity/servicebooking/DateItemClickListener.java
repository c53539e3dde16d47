/*
 * Handles a tap on a date in the booking date list. It looks up the DateModel at the tapped
 * position and shows the holiday notice only for public holidays. It then records the date's
 * server form on the ServiceBookingActivity and clears any time and pickup time chosen for an
 * earlier date.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.DateModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DateItemClickListener implements ItemClickListener {
    /**
     * Untyped list of DateModel items, indexed by the tapped position; its order must match the
     * displayed list.
     */
    final ArrayList dates;
    final ServiceBookingActivity bookingActivity;

    DateItemClickListener(ServiceBookingActivity serviceBookingActivity, ArrayList arrayList) {
        this.bookingActivity = serviceBookingActivity;
        this.dates = arrayList;
    }

    @Override
    public void onItemClick(View view, int i) {
        TextView textView2;
        int i2;
        Intrinsics.checkNotNullParameter(view, "view");
        Object obj = this.dates.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "dates.get(position)");
        DateModel dateModel = (DateModel) obj;
        // 0 and 8 are View.VISIBLE and View.GONE: a holiday date shows tvHoliday, and any other
        // date hides it.
        if (dateModel.isPublicHoliday()) {
            textView2 = (TextView) this.bookingActivity.findViewById(ViewIds.tvHoliday);
            Intrinsics.checkNotNullExpressionValue(textView2, "tvHoliday");
            i2 = 0;
        } else {
            textView2 = (TextView) this.bookingActivity.findViewById(ViewIds.tvHoliday);
            Intrinsics.checkNotNullExpressionValue(textView2, "tvHoliday");
            i2 = 8;
        }
        textView2.setVisibility(i2);
        // The date's server form is stored, not a displayed label.
        this.bookingActivity.selectedBookingDate = dateModel.getServerDate();
        TextView textView3 = (TextView) this.bookingActivity.findViewById(ViewIds.tv_time);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_time");
        // A new date drops the chosen times, so both labels go back to the hh_mm placeholder and
        // their stored values are emptied.
        textView3.setText(this.bookingActivity.getString(R.string.hh_mm));
        this.bookingActivity.selectedBookingTime = "";
        TextView textView4 = (TextView) this.bookingActivity.findViewById(ViewIds.tv_picktime);
        Intrinsics.checkNotNullExpressionValue(textView4, "tv_picktime");
        textView4.setText(this.bookingActivity.getString(R.string.hh_mm));
        this.bookingActivity.selectedBookingPickTime = "";
    }
}
