/*
 * Tab listener for the dealer tabs. On selection it stores the selected position in the activity's
 * selectedTab field, switches the service-centre list to one of three dealer lists, and logs an
 * analytics event tagged with the tab's label. Reselection and unselection only null-check the
 * tab. The position is always read from the TabLayout, not from the tab argument.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import kotlin.jvm.internal.Intrinsics;

/** Tab-selection listener — rebinds the dealer list to preferred/recent/all on tab change. */
public final class ServiceTabListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

    final ServiceBookingActivity bookingActivity;

    ServiceTabListener(ServiceBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Reselecting the current tab does not rebind its list.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        String label;
        TabLayout tabLayout = (TabLayout)bookingActivity.findViewById(ViewIds.tablayout);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tablayout");
        // Stored for every position, including any beyond 2 that no branch below handles.
        bookingActivity.selectedTab = tabLayout.getSelectedTabPosition();
        tabLayout = (TabLayout)bookingActivity.findViewById(ViewIds.tablayout);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tablayout");
        // Mapping: position 0 uses preferred_dealers with label "favourites", 1 uses
        // last_service_dealers with "recent", and 2 uses all_dealers with "all". Any other
        // position changes no list and logs nothing.
        if (tabLayout.getSelectedTabPosition() == 0) {
            bookingActivity.setServiceCenters(bookingActivity.preferred_dealers);
            AnalyticsEvents.AnalyticsTracker tracker = AnalyticsEvents.Companion;
            label = "favourites";
            // Every event uses the same screen name; only the label tells the tabs apart.
            tracker.trackAnalyticsMyBookingEvent("Service_Booking_Screen", label);
        } else {
            tabLayout = (TabLayout)bookingActivity.findViewById(ViewIds.tablayout);
            Intrinsics.checkNotNullExpressionValue(tabLayout, "tablayout");
            if (tabLayout.getSelectedTabPosition() == 1) {
                bookingActivity.setServiceCenters(bookingActivity.last_service_dealers);
                AnalyticsEvents.AnalyticsTracker tracker = AnalyticsEvents.Companion;
                label = "recent";
                tracker.trackAnalyticsMyBookingEvent("Service_Booking_Screen", label);
            } else {
                tabLayout = (TabLayout)bookingActivity.findViewById(ViewIds.tablayout);
                Intrinsics.checkNotNullExpressionValue(tabLayout, "tablayout");
                if (tabLayout.getSelectedTabPosition() == 2) {
                    bookingActivity.setServiceCenters(bookingActivity.all_dealers);
                    AnalyticsEvents.AnalyticsTracker tracker = AnalyticsEvents.Companion;
                    label = "all";
                    tracker.trackAnalyticsMyBookingEvent("Service_Booking_Screen", label);
                }
            }
        }

    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Nothing is undone on unselection, because the following onTabSelected replaces the list.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
