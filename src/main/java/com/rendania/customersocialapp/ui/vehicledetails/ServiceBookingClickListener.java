/*
 * Opens ServiceBookingActivity from VehicleInfoFragment on click, building the explicit Intent on
 * the fragment's host activity and starting it through the fragment.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;

import kotlin.jvm.internal.Intrinsics;

final class ServiceBookingClickListener implements View.OnClickListener {
    final VehicleInfoFragment vehicleInfoFragment;

    ServiceBookingClickListener(VehicleInfoFragment vehicleInfoFragment) {
        this.vehicleInfoFragment = vehicleInfoFragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = vehicleInfoFragment;
        FragmentActivity activity = this.vehicleInfoFragment.getActivity();
        // The fragment must be attached when the click arrives; a null activity throws here before
        // startActivity is reached.
        Intrinsics.checkNotNull(activity);
        fragment.startActivity(new Intent(activity, ServiceBookingActivity.class));
    }
}
