/*
 * Both branches clear TMPickupDrop, so switching the toggle either way makes the user choose a
 * pickup/drop type again. Only the checked branch posts the scroll runnable.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/** Shows or hides the "I want" section, clearing the pickup/drop choice, and scrolls the form to the bottom when it is shown. */
final class PickupDropToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final ServiceBookingActivity bookingActivity;

    PickupDropToggleListener(ServiceBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            // Cleared even when the section is being shown, so no earlier choice carries over into
            // it.
            bookingActivity.TMPickupDrop = "";
            LinearLayout iWantLayout = (LinearLayout)bookingActivity.findViewById(ViewIds.lv_i_want);
            Intrinsics.checkNotNullExpressionValue(iWantLayout, "lv_i_want");
            iWantLayout.setVisibility(View.VISIBLE);
            ((ScrollView)bookingActivity.findViewById(ViewIds.svMaster)).post(new ScrollToBottomAfterPickupToggle(this));
        } else {
            // Unchecking skips scrolling, since hiding the section only shortens the form.
            bookingActivity.TMPickupDrop = "";
            LinearLayout iWantLayout = (LinearLayout)bookingActivity.findViewById(ViewIds.lv_i_want);
            Intrinsics.checkNotNullExpressionValue(iWantLayout, "lv_i_want");
            iWantLayout.setVisibility(View.GONE);
        }

    }
}
