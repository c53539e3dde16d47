package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import kotlin.jvm.internal.Intrinsics;

final class MsvRequiredListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final ServiceBookingActivity bookingActivity;

    MsvRequiredListener(ServiceBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbMsv:
                bookingActivity.TMMSVRequired = "Y";
                CardView pickupCard = (CardView)bookingActivity.findViewById(ViewIds.linPickup);
                Intrinsics.checkNotNullExpressionValue(pickupCard, "linPickup");
                if (pickupCard.getVisibility() == 0) {
                    // Clearing the choice means a pickup option picked earlier is not kept once
                    // its section is hidden.
                    bookingActivity.TMPickupDrop = "";
                    LinearLayout iWantLayout = (LinearLayout)bookingActivity.findViewById(ViewIds.lv_i_want);
                    Intrinsics.checkNotNullExpressionValue(iWantLayout, "lv_i_want");
                    iWantLayout.setVisibility(View.GONE);
                    CardView hiddenPickupCard = (CardView)bookingActivity.findViewById(ViewIds.linPickup);
                    Intrinsics.checkNotNullExpressionValue(hiddenPickupCard, "linPickup");
                    hiddenPickupCard.setVisibility(View.GONE);
                }
                break;
            case R.id.rbServiceCenter:
                bookingActivity.TMMSVRequired = "N";
                CardView bookingTimeCard = (CardView)bookingActivity.findViewById(ViewIds.cvBookingTime);
                Intrinsics.checkNotNullExpressionValue(bookingTimeCard, "cvBookingTime");
                // The pickup card is shown again only when the booking time card is visible;
                // otherwise the pickup views and TMPickupDrop are left unchanged.
                if (bookingTimeCard.getVisibility() == 0) {
                    CardView shownPickupCard = (CardView)bookingActivity.findViewById(ViewIds.linPickup);
                    Intrinsics.checkNotNullExpressionValue(shownPickupCard, "linPickup");
                    shownPickupCard.setVisibility(View.VISIBLE);
                    // The choice is reset here as well, so the user picks a pickup option again
                    // after switching to the service centre.
                    bookingActivity.TMPickupDrop = "";
                    LinearLayout iWantLayout = (LinearLayout)bookingActivity.findViewById(ViewIds.lv_i_want);
                    Intrinsics.checkNotNullExpressionValue(iWantLayout, "lv_i_want");
                    iWantLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                return;
        }

        // Runs for both known buttons, so the service centre list is fetched again after each
        // change of the TMMSVRequired flag.
        AppUtils.Helpers helpers = AppUtils.Companion;
        ServiceBookingActivity activity = bookingActivity;
        helpers.showDialog(activity);
        activity.callServiceCentres();
    }
}
