/*
 * Opens SetReminderActivity from VehicleInfoFragment when the view is clicked, using an explicit
 * Intent built on the fragment's host activity.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;

import kotlin.jvm.internal.Intrinsics;

final class ReminderClickListener implements View.OnClickListener {
    final VehicleInfoFragment vehicleInfoFragment;

    ReminderClickListener(VehicleInfoFragment vehicleInfoFragment) {
        this.vehicleInfoFragment = vehicleInfoFragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = vehicleInfoFragment;
        FragmentActivity activity = this.vehicleInfoFragment.getActivity();
        // The fragment must be attached to an activity at click time; otherwise this throws before
        // any Intent is built.
        Intrinsics.checkNotNull(activity);
        fragment.startActivity(new Intent(activity, SetReminderActivity.class));
    }
}
