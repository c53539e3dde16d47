/*
 * Runs when the filter dialog's apply button is clicked. It builds one comma-separated filter
 * string from the selected entries in the activity's year list and service list, passes it to the
 * bookings adapter's filter, sets the filter button icon to show whether a filter is active, and
 * then closes the dialog. The activity's lists must already hold the user's selections before this
 * runs.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.YearModel;

import java.util.Iterator;

final class FilterApplyClickListener implements View.OnClickListener {
    final MyBookingActivity bookingActivity;

    final Dialog dialog;

    FilterApplyClickListener(MyBookingActivity bookingActivity, Dialog dialog) {
        this.bookingActivity = bookingActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        StringBuilder str = new StringBuilder();
        Iterator<YearModel> it = bookingActivity.getFilters().iterator();

        // Selecting "all years" stops collecting years, so no year constraint is added
        boolean allselected = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            YearModel yearModel = it.next();
            // Unselected entries add nothing, so a list with no selections leaves the builder
            // unchanged.
            if (!yearModel.isSelected()) continue;
            // An "all years" entry ends the year loop, so any years after it are skipped, but
            // selected service entries are still appended below.
            if (yearModel.getYear().equals(AppConstants.Companion.getALL_YEARS())) {
                allselected = true;
                str.append("");
                break;
            }
            // Each selected label gets a trailing comma. For example, years 2020 and 2021 with no
            // service entry give "2020,2021,", and the adapter then receives "2020,2021".
            str.append(yearModel.getYear()).append(",");

        }

        Iterator<YearModel> it2 = bookingActivity.getServicefilters().iterator();

        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            YearModel yearModel = it2.next();
            if (yearModel.isSelected()) {
                str.append(yearModel.getYear()).append(",");
            }
        }


        // An empty builder means either nothing was selected or only "all years" was. Both cases
        // clear the adapter filter, but only the "all years" case shows the applied icon.
        if (str.length() == 0 ? true : false) {

            if (allselected) {
                FloatingActionButton fabFilter = bookingActivity.findViewById(ViewIds.fabFilter);
                fabFilter.setImageResource(R.drawable.ic_filterapplied);
                bookingActivity.getMyBookingsAdapter().getFilter().filter("");

            } else {
                bookingActivity.getMyBookingsAdapter().getFilter().filter("");
                FloatingActionButton fabFilter = bookingActivity.findViewById(ViewIds.fabFilter);
                fabFilter.setImageResource(R.drawable.ic_filter);

            }
        } else {
            FloatingActionButton fabFilter2 = bookingActivity.findViewById(ViewIds.fabFilter);
            fabFilter2.setImageResource(R.drawable.ic_filterapplied);
            // Drop the trailing separator
            bookingActivity.getMyBookingsAdapter().getFilter().filter(str.substring(0, str.length() - 1));

        }


        // The flag is reset on every path before the dialog is dismissed, as the dismiss listener
        // also does.
        bookingActivity.setFilterOpened(false);
        dialog.dismiss();
    }
}
