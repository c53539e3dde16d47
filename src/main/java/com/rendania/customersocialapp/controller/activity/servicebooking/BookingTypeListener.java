/*
 * Reacts to the pickup/drop radio group on the booking form. Each of the three known button ids
 * shows or hides the pickup time picker row, writes a booking-type constant into the activity's
 * TMPickupDrop field, and posts a runnable that scrolls the master ScrollView. Any other checked
 * id matches no case, so the views and the field stay as they were.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reveals or hides the pickup time picker according to the chosen
 * pickup/drop option, records the choice and scrolls the form to the bottom.
 */
final class BookingTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    /**
     * Activity whose views are looked up on every callback and whose TMPickupDrop field is
     * written; the posted scroll runnables reach the activity back through this field.
     */
    final ServiceBookingActivity bookingActivity;

    BookingTypeListener(ServiceBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String bookingpick;
        switch (checkedId) {
            // Drop alone hides the picker because no pickup time applies, and it is the only case
            // that also makes the service details card visible.
            case R.id.rbDrop:
                LinearLayout dropPickerLayout = (LinearLayout) this.bookingActivity.findViewById(ViewIds.ll_picktime_picker);
                Intrinsics.checkNotNullExpressionValue(dropPickerLayout, "ll_picktime_picker");
                dropPickerLayout.setVisibility(View.GONE);
                CardView serviceDetailsCard = (CardView) this.bookingActivity.findViewById(ViewIds.cvServiceDetails);
                Intrinsics.checkNotNullExpressionValue(serviceDetailsCard, "cvServiceDetails");
                serviceDetailsCard.setVisibility(View.VISIBLE);
                ((ScrollView) this.bookingActivity.findViewById(ViewIds.svMaster)).post(new ScrollToBottomAfterDrop(this));
                bookingpick = AppConstants.Companion.getBOOKING_DROP();
                this.bookingActivity.TMPickupDrop = bookingpick;
                break;
            // Pickup-and-drop and pickup alone both show the picker; they differ only in the
            // constant stored and the runnable class posted.
            case R.id.rbPickDrop:
                LinearLayout pickDropPickerLayout = (LinearLayout) this.bookingActivity.findViewById(ViewIds.ll_picktime_picker);
                Intrinsics.checkNotNullExpressionValue(pickDropPickerLayout, "ll_picktime_picker");
                pickDropPickerLayout.setVisibility(View.VISIBLE);
                ((ScrollView) this.bookingActivity.findViewById(ViewIds.svMaster)).post(new ScrollToBottomAfterPickDrop(this));
                bookingpick = AppConstants.Companion.getBOOKING_PICKDROP();
                this.bookingActivity.TMPickupDrop = bookingpick;
                break;
            case R.id.rbPickUp:
                LinearLayout pickupPickerLayout = (LinearLayout) this.bookingActivity.findViewById(ViewIds.ll_picktime_picker);
                Intrinsics.checkNotNullExpressionValue(pickupPickerLayout, "ll_picktime_picker");
                pickupPickerLayout.setVisibility(View.VISIBLE);
                ((ScrollView) this.bookingActivity.findViewById(ViewIds.svMaster)).post(new ScrollToBottomAfterPickup(this));
                bookingpick = AppConstants.Companion.getBOOKING_PICK();
                // No break follows because this is the last case of the switch.
                this.bookingActivity.TMPickupDrop = bookingpick;
        }
    }
}
