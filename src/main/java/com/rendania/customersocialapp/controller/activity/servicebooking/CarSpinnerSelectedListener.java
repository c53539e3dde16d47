/*
 * Reacts to a vehicle choice in the booking screen's car spinner by recording the chosen vehicle
 * on the ServiceBookingActivity and wiping every later step of the booking. The selected label is
 * copied into the car field and stored through AppUtils, then read back to find its spinner
 * position, which indexes the activity's vehicle details list. Afterwards the service-centre,
 * time, pickup, service-detail, problem and next-button views are hidden. The dealer, date, time,
 * service type and pickup fields on the activity are reset, so the user must redo those steps for
 * the new vehicle.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CarSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Activity whose views are looked up and whose booking fields are overwritten on each
     * selection; it is held for the listener's lifetime.
     */
    final ServiceBookingActivity bookingActivity;

    CarSpinnerSelectedListener(ServiceBookingActivity serviceBookingActivity) {
        this.bookingActivity = serviceBookingActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Throws NullPointerException if the spinner passes a null parent, before any view or
        // field is changed.
        Intrinsics.checkNotNull(adapterView);
        String obj = adapterView.getItemAtPosition(i).toString();
        ((EditText) this.bookingActivity.findViewById(ViewIds.et_car)).setText(obj);
        AppUtils.Companion.setCarSelection(this.bookingActivity, obj);
        AppUtils.Companion helpers = AppUtils.Companion;
        Spinner spinner = (Spinner) this.bookingActivity.findViewById(ViewIds.spinner_car);
        Intrinsics.checkNotNullExpressionValue(spinner, "spinner_car");
        // The position is looked up from the stored selection rather than taken from i, so the
        // vehicle picked below follows what AppUtils holds.
        int index = helpers.getIndex(spinner, AppUtils.Companion.getCarSelection(this.bookingActivity));
        ServiceBookingActivity serviceBookingActivity = this.bookingActivity;
        // The spinner position doubles as the vehicle list index, so the spinner's items must be
        // in the same order as getVehicleDetailsList(); position 2 picks the third VehicleDetail.
        serviceBookingActivity.selectedVehicle = (VehicleDetail) serviceBookingActivity.getVehicleDetailsList().get(index);
        LinearLayout linearLayout = (LinearLayout) this.bookingActivity.findViewById(ViewIds.linServiceCenter);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linServiceCenter");
        // Hiding every section from service centre down to the next button makes the flow restart
        // from dealer selection for the new vehicle.
        linearLayout.setVisibility(View.GONE);
        TextView textView = (TextView) this.bookingActivity.findViewById(ViewIds.tvHoliday);
        Intrinsics.checkNotNullExpressionValue(textView, "tvHoliday");
        textView.setVisibility(View.GONE);
        CardView cardView = (CardView) this.bookingActivity.findViewById(ViewIds.cvBookingTime);
        Intrinsics.checkNotNullExpressionValue(cardView, "cvBookingTime");
        cardView.setVisibility(View.GONE);
        CardView cardView2 = (CardView) this.bookingActivity.findViewById(ViewIds.linPickup);
        Intrinsics.checkNotNullExpressionValue(cardView2, "linPickup");
        cardView2.setVisibility(View.GONE);
        CardView cardView3 = (CardView) this.bookingActivity.findViewById(ViewIds.cvServiceDetails);
        Intrinsics.checkNotNullExpressionValue(cardView3, "cvServiceDetails");
        cardView3.setVisibility(View.GONE);
        CardView cardView4 = (CardView) this.bookingActivity.findViewById(ViewIds.cv_problems);
        Intrinsics.checkNotNullExpressionValue(cardView4, "cv_problems");
        cardView4.setVisibility(View.GONE);
        Button button = (Button) this.bookingActivity.findViewById(ViewIds.btn_next);
        Intrinsics.checkNotNullExpressionValue(button, "btn_next");
        button.setVisibility(View.GONE);
        CheckBox checkBox = (CheckBox) this.bookingActivity.findViewById(ViewIds.cb_pick_drop);
        Intrinsics.checkNotNullExpressionValue(checkBox, "cb_pick_drop");
        // Unchecking pickup-and-drop keeps it from carrying over to the new vehicle; the pickup
        // radio group is also cleared at the end.
        checkBox.setChecked(false);
        // Reset to an empty dealer built from the default values
        this.bookingActivity.selectedServiceCenter = new ServiceDealer();
        ((AutoCompleteTextView) this.bookingActivity.findViewById(ViewIds.actvDealerCity)).setText("");
        ((EditText) this.bookingActivity.findViewById(ViewIds.et_current_kms)).setText("");
        TextView textView2 = (TextView) this.bookingActivity.findViewById(ViewIds.tv_time);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_time");
        // The time labels go back to the hh_mm placeholder while the backing strings become empty,
        // so the shown text and the stored choice agree.
        textView2.setText(this.bookingActivity.getString(R.string.hh_mm));
        this.bookingActivity.selectedBookingTime = "";
        TextView textView3 = (TextView) this.bookingActivity.findViewById(ViewIds.tv_picktime);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_picktime");
        textView3.setText(this.bookingActivity.getString(R.string.hh_mm));
        this.bookingActivity.selectedBookingPickTime = "";
        this.bookingActivity.selectedBookingDate = "";
        this.bookingActivity.selectedServiceType = "";
        this.bookingActivity.TMPickupDrop = "";
        // Unlike the other fields, which become empty strings, this flag is reset to the explicit
        // value N.
        this.bookingActivity.TMMSVRequired = "N";
        ((RadioGroup) this.bookingActivity.findViewById(ViewIds.rgPickup)).clearCheck();
    }

    /**
     * Losing the selection leaves the earlier vehicle and booking state as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
