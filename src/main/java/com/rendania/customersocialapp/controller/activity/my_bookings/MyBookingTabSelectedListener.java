/*
 * Switches the bookings screen between upcoming and past bookings when a tab is selected. The tab
 * position is read from the TabLayout rather than from the tab argument. Each branch logs an
 * analytics event, records the tab index on the activity, and then either shows the matching list
 * or shows the empty state. Only the past tab can show the filter button, and selecting it clears
 * all filter selections first.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.model.YearModel;

public final class MyBookingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MyBookingActivity bookingActivity;

    MyBookingTabSelectedListener(MyBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    /**
     * Reselecting a tab does nothing, so the current list and filter state stay as they are.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabLayout tabLayout = bookingActivity.findViewById(ViewIds.tablayout);
        // Position 0 is the upcoming tab and position 1 is the past tab. Any other position falls
        // through both checks and changes nothing.
        if (tabLayout.getSelectedTabPosition() == 0) {
            AnalyticsEvents.Companion.trackAnalyticsMyBookingEvent("My_Booking_Screen", "upcoming_booking");
            // The selected tab index is written to the activity so other code can tell which list
            // is on screen.
            bookingActivity.selectedTab = 0;

            FloatingActionButton fabFilter = bookingActivity.findViewById(ViewIds.fabFilter);
            // The upcoming list never offers filtering, so the filter button is hidden whether or
            // not there are bookings.
            fabFilter.setVisibility(View.INVISIBLE);

            if (bookingActivity.getUpcomingList().size() > 0) {
                RecyclerView recycler_view_my_booking = bookingActivity.findViewById(ViewIds.recycler_view_my_booking);
                recycler_view_my_booking.setVisibility(View.VISIBLE);
                // The activity rebinds the recycler to the upcoming list.
                bookingActivity.setMyBookingRecycler(bookingActivity.getUpcomingList());
            } else {
                // No bookings: hide the list, show the empty state and hide the filter button
                RecyclerView recycler_view_my_booking = bookingActivity.findViewById(ViewIds.recycler_view_my_booking);
                recycler_view_my_booking.setVisibility(View.GONE);

                View no_data_wrapper = bookingActivity.findViewById(ViewIds.no_data_wrapper);
                no_data_wrapper.setVisibility(View.VISIBLE);

                FloatingActionButton fabFilter1 = bookingActivity.findViewById(ViewIds.fabFilter);
                fabFilter1.setVisibility(View.INVISIBLE);

            }
        } else {
            TabLayout tabLayout2 = bookingActivity.findViewById(ViewIds.tablayout);
            if (tabLayout2.getSelectedTabPosition() == 1) {
                AnalyticsEvents.Companion.trackAnalyticsMyBookingEvent("My_Booking_Screen", "past_booking");
                // Changing to the past tab drops any earlier year or service selection and resets
                // the icon, so the past list starts unfiltered.
                for (YearModel yearModel : bookingActivity.getFilters()) {
                    yearModel.setSelected(false);
                }
                for (YearModel yearModel : bookingActivity.getServicefilters()) {
                    yearModel.setSelected(false);
                }
                FloatingActionButton fabFilter = bookingActivity.findViewById(ViewIds.fabFilter);
                fabFilter.setImageResource(R.drawable.ic_filter);

                bookingActivity.selectedTab = 1;

                // The filter button is shown only when there are past bookings to filter.
                if (bookingActivity.getPastList().size() > 0) {
                    FloatingActionButton fabFilter1 = bookingActivity.findViewById(ViewIds.fabFilter);
                    fabFilter1.setVisibility(View.VISIBLE);

                    RecyclerView recycler_view_my_booking = bookingActivity.findViewById(ViewIds.recycler_view_my_booking);
                    recycler_view_my_booking.setVisibility(View.VISIBLE);

                    bookingActivity.setMyBookingRecycler(bookingActivity.getPastList());
                } else {
                    // With no past bookings, the list is hidden, the empty state is shown and the
                    // filter button is hidden, the same as for the upcoming tab.
                    RecyclerView recycler_view_my_booking = bookingActivity.findViewById(ViewIds.recycler_view_my_booking);
                    recycler_view_my_booking.setVisibility(View.GONE);

                    View no_data_wrapper = bookingActivity.findViewById(ViewIds.no_data_wrapper);
                    no_data_wrapper.setVisibility(View.VISIBLE);

                    FloatingActionButton fabFilter1 = bookingActivity.findViewById(ViewIds.fabFilter);
                    fabFilter1.setVisibility(View.INVISIBLE);

                }
            }
        }

    }

    /**
     * Leaving a tab needs no cleanup, because onTabSelected resets the views for whichever tab is
     * selected next.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
