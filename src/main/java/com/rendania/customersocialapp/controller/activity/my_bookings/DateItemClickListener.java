/*
 * Item click handler for the date list of the edit booking screen: it looks up the tapped date,
 * shows the holiday notice only for public holidays and stores the date in server format as the
 * selected booking date.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.DateModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DateItemClickListener implements ItemClickListener {
    final EditBookingActivity editBookingActivity;
    /**
     * Raw list that must hold DateModel entries in the same positions as the clicked items;
     * otherwise the cast below fails.
     */
    final ArrayList dates;

    DateItemClickListener(EditBookingActivity editBookingActivity, ArrayList dates) {
        this.editBookingActivity = editBookingActivity;
        this.dates = dates;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A position outside the list throws IndexOutOfBoundsException before anything changes.
        Object obj = this.dates.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "dates.get(position)");
        DateModel dateModel = (DateModel) obj;
        if (dateModel.isPublicHoliday()) {
            TextView tvHoliday = this.editBookingActivity.findViewById(ViewIds.tvHoliday);
            Intrinsics.checkNotNullExpressionValue(tvHoliday, "tvHoliday");
            tvHoliday.setVisibility(View.VISIBLE);
        } else {
            TextView tvHoliday = this.editBookingActivity.findViewById(ViewIds.tvHoliday);
            Intrinsics.checkNotNullExpressionValue(tvHoliday, "tvHoliday");
            tvHoliday.setVisibility(View.GONE);
        }
        // The date is stored whether or not it is a holiday, so a holiday only triggers the notice
        // and is not rejected.
        this.editBookingActivity.setSelectedBookingDate(dateModel.getServerDate());
    }
}
