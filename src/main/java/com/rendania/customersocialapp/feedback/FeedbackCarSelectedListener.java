/*
 * Handles a choice in the car spinner of LastConcernFragment. It writes the chosen text into
 * et_car and saves it through AppUtils.setCarSelection. It then looks up the matching
 * VehicleDetail to set the fragment's selected vehicle and to request the last concern for that
 * vehicle's chassis number. Each lookup reads the saved selection back with getCarSelection and
 * turns it into an index with getIndex on the spinner, then uses that index on
 * getVehicleDetailsList. The spinner's entries and that list must therefore stay in the same
 * order.
 */
package com.rendania.customersocialapp.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.api.api_body.feedback.LastConcernBody;
import com.rendania.customersocialapp.callback.FeedbackService;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCarSelectedListener implements AdapterView.OnItemSelectedListener {
    final LastConcernFragment fragment;

    FeedbackCarSelectedListener(LastConcernFragment lastConcernFragment) {
        super();
        this.fragment = lastConcernFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNull(adapterView);
        String str = adapterView.getItemAtPosition(i).toString();
        this.fragment.getEt_car().setText(str);
        AppUtils.Helpers helpers = AppUtils.Companion;
        FragmentActivity activity = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // This must run before the lookups below, because they read the saved selection back
        // instead of using str or i directly.
        helpers.setCarSelection(activity, str);
        LastConcernFragment lastConcernFragment = this.fragment;
        ArrayList vehicleDetailsList = this.fragment.getVehicleDetailsList();
        AppUtils.Helpers helpers2 = AppUtils.Companion;
        Spinner spinnerCar = this.fragment.getSpinner_car();
        FragmentActivity activity2 = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        // Example: if getIndex finds the saved selection at spinner index 2,
        // vehicleDetailsList.get(2) supplies the ppl; an index outside the list makes
        // ArrayList.get throw IndexOutOfBoundsException.
        String ppl = ((VehicleDetail) vehicleDetailsList.get(helpers2.getIndex(spinnerCar, helpers2.getCarSelection(activity2)))).getPpl();
        ArrayList vehicleDetailsList2 = this.fragment.getVehicleDetailsList();
        AppUtils.Helpers helpers3 = AppUtils.Companion;
        Spinner spinnerCar2 = this.fragment.getSpinner_car();
        FragmentActivity activity3 = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity3);
        Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
        // The selected vehicle is shown as "<ppl> <registration number>"
        lastConcernFragment.setSelectedVehicle(ppl + " " + ((VehicleDetail) vehicleDetailsList2.get(helpers3.getIndex(spinnerCar2, helpers3.getCarSelection(activity3)))).getRegistration_num());
        // The dialog is shown only while isFirst() is true; otherwise control goes straight to the
        // request below.
        if (this.fragment.isFirst()) {
            AppUtils.Helpers helpers4 = AppUtils.Companion;
            FragmentActivity activity4 = this.fragment.getActivity();
            Intrinsics.checkNotNull(activity4);
            Intrinsics.checkNotNullExpressionValue(activity4, "activity!!");
            helpers4.showDialog(activity4);
        }
        // A new FeedbackService is created on each selection, so every change of car sends its own
        // last-concern request.
        FeedbackService feedbackService = new FeedbackService();
        FragmentActivity activity5 = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity5);
        Intrinsics.checkNotNullExpressionValue(activity5, "activity!!");
        ArrayList vehicleDetailsList3 = this.fragment.getVehicleDetailsList();
        AppUtils.Helpers helpers5 = AppUtils.Companion;
        Spinner spinnerCar3 = this.fragment.getSpinner_car();
        FragmentActivity activity6 = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity6);
        Intrinsics.checkNotNullExpressionValue(activity6, "activity!!");
        // Only the chassis number is given; the concern number is its default, an empty string.
        feedbackService.callLastConcernAPI(activity5, new LastConcernBody(((VehicleDetail) vehicleDetailsList3.get(helpers5.getIndex(spinnerCar3, helpers5.getCarSelection(activity6)))).getChassis_num(), ""));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
