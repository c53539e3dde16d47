/*
 * Opens the app screen that an inbox notification points to when the user taps its action label.
 * The listener keeps the adapter and the row position from bind time. It reads that row's
 * notification_screen from the adapter's list only at click time and matches it against the
 * AppConstants screen keys in order. It then starts the chosen activity from the adapter's
 * context, and a screen value that matches no key starts nothing.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.NotificationDrawerActivity;
import com.rendania.customersocialapp.controller.activity.info_updates.InfoUpdatesActivity;
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity;
import com.rendania.customersocialapp.controller.activity.maintenancecost.MaintenanceCostActivity;
import com.rendania.customersocialapp.controller.activity.profile.ProfileActivity;
import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingHistoryActivity;
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity;
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * InboxAdapter.onBindViewHolder creates one instance per bind and attaches it to the row's action
 * text view.
 */
final class InboxActionClickListener implements View.OnClickListener {
    final InboxAdapter adapter;
    /**
     * Index into the adapter's list, fixed when the row was bound; the list must still hold an
     * item at this index when the click arrives, or ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    final int position;

    InboxActionClickListener(InboxAdapter inboxAdapter, int i) {
        this.adapter = inboxAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Intrinsics.areEqual compares null-safely, so a null screen value does not throw in any
        // of the comparisons below.
        String notification_screen = this.adapter.getList().get(this.position).getNotification_screen();
        Intent intent;
        if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_VEHICLE_REGISTRATION())) {
            intent = new Intent(this.adapter.getContext(), VehicleRegActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_SERVICE_BOOKING())) {
            intent = new Intent(this.adapter.getContext(), ServiceBookingActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_SERVICE_BOOKING_HISTORY())) {
            intent = new Intent(this.adapter.getContext(), ServiceBookingHistoryActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_MAINTENANCE_COST())) {
            intent = new Intent(this.adapter.getContext(), MaintenanceCostActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_GENERIC_FEEDBACK())) {
            // GENERIC_FEEDBACK, PSF_FEEDBACK and LAST_CONCERN all open NotificationDrawerActivity,
            // which matches the single "Feedback" label InboxAdapter shows for them.
            intent = new Intent(this.adapter.getContext(), NotificationDrawerActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_PSF_FEEDBACK())) {
            intent = new Intent(this.adapter.getContext(), NotificationDrawerActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_LAST_CONCERN())) {
            intent = new Intent(this.adapter.getContext(), NotificationDrawerActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_SERVICE_HISTORY())) {
            // SERVICE_HISTORY opens the same activity as SERVICE_BOOKING_HISTORY, and InboxAdapter
            // labels both "Service History".
            intent = new Intent(this.adapter.getContext(), ServiceBookingHistoryActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_VEHICLE_DETAILS())) {
            intent = new Intent(this.adapter.getContext(), VehicleDetailsActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_CUSTOMER_DETAILS())) {
            intent = new Intent(this.adapter.getContext(), ProfileActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_MAINTENANCE_TIPS())) {
            intent = new Intent(this.adapter.getContext(), MaintenanceTipsActivity.class);
        } else if (Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_REMINDER())) {
            intent = new Intent(this.adapter.getContext(), RemindersActivity.class);
        } else {
            // Unknown screens have no target activity
            if (!Intrinsics.areEqual(notification_screen, AppConstants.Companion.getN_INFO_AND_UPDATES())) {
                return;
            }
            intent = new Intent(this.adapter.getContext(), InfoUpdatesActivity.class);
        }
        // Reached only after a branch has assigned an intent; no extras are added, so the target
        // screen opens in its default state.
        this.adapter.getContext().startActivity(intent);
    }
}
