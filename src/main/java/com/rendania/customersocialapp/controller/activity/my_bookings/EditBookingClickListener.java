/*
 * Shared click handler for the edit booking screen that dispatches on view id. The update button
 * builds an edit request from the selected date, times and vehicle and the existing booking
 * record, then sends it through BookingApiCalls after showing a dialog. The help icon opens the
 * hint dialog, and the two picker rows open the pickup time picker and the service time picker.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.booking.EditBookingBody;
import com.rendania.customersocialapp.api.api_body.booking.ServiceRequestDetails;
import com.rendania.customersocialapp.callback.BookingApiCalls;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class EditBookingClickListener implements View.OnClickListener {
    final EditBookingActivity editBookingActivity;

    EditBookingClickListener(EditBookingActivity activity) {
        this.editBookingActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        BookingApiCalls pickUpEditBookingRequested;
        EditBookingBody editBookingBody;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        switch (v.getId()) {
            case R.id.btn_update:
                // A booking whose pickup/drop value equals the not-required constant or the drop
                // constant, or is empty, is sent with an empty pickup slot; any other value sends
                // the pickup time as well.
                if (this.editBookingActivity.getBookingRecord().getSr_info().getPickup_drop().equals(AppConstants.Companion.getBOOKING_NOT_REQUIRED()) || this.editBookingActivity.getBookingRecord().getSr_info().getPickup_drop().equals(AppConstants.Companion.getBOOKING_DROP()) || this.editBookingActivity.getBookingRecord().getSr_info().getPickup_drop().equals("")) {
                    AppUtils.Companion.showDialog(this.editBookingActivity);
                    // The service date and time are joined with a single space into one string, so
                    // an empty selected time still leaves the date followed by a space.
                    editBookingBody = new EditBookingBody(new ServiceRequestDetails(this.editBookingActivity.getSelectedBookingDate() + ' ' + this.editBookingActivity.getSelectedBookingTime(), "", this.editBookingActivity.getSelectedVehicle().getChassis_num(), this.editBookingActivity.getBookingRecord().getSr_id(), this.editBookingActivity.getBookingRecord().getSr_info().getSr_number()));
                    pickUpEditBookingRequested = new BookingApiCalls();
                } else {
                    AppUtils.Companion.showDialog(this.editBookingActivity);
                    // The pickup slot joins the same selected date with the selected pickup time,
                    // which PickTimeSetListener leaves empty when it rejects a time.
                    editBookingBody = new EditBookingBody(new ServiceRequestDetails(this.editBookingActivity.getSelectedBookingDate() + ' ' + this.editBookingActivity.getSelectedBookingTime(), this.editBookingActivity.getSelectedBookingDate() + ' ' + this.editBookingActivity.getSelectedBookingPickTime(), this.editBookingActivity.getSelectedVehicle().getChassis_num(), this.editBookingActivity.getBookingRecord().getSr_id(), this.editBookingActivity.getBookingRecord().getSr_info().getSr_number()));
                    pickUpEditBookingRequested = new BookingApiCalls();
                }
                // Both branches end in the same API call, so only the request body differs between
                // them.
                pickUpEditBookingRequested.callEditBookingAPI(this.editBookingActivity, editBookingBody);
                return;
            case R.id.ivHelp:
                this.editBookingActivity.showHintDialogue();
                return;
            case R.id.ll_picktime_picker:
                this.editBookingActivity.openPickTimePicker();
                return;
            case R.id.ll_time_picker:
                this.editBookingActivity.openTimePicker();
                return;
            default:
                return;
        }
    }
}
