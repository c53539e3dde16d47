/*
 * Opens SetReminderActivity from InsuranceFragment when clicked, building the explicit Intent on
 * the fragment's host activity and starting it through the fragment.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;

import kotlin.jvm.internal.Intrinsics;

final class ReminderNavClickListener implements View.OnClickListener {
    final InsuranceFragment insuranceFragment;

    ReminderNavClickListener(InsuranceFragment insuranceFragment) {
        this.insuranceFragment = insuranceFragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = insuranceFragment;
        FragmentActivity activity = this.insuranceFragment.getActivity();
        // Throws NullPointerException if the fragment has lost its activity, so no Intent is
        // created or started.
        Intrinsics.checkNotNull(activity);
        fragment.startActivity(new Intent(activity, SetReminderActivity.class));
    }
}
