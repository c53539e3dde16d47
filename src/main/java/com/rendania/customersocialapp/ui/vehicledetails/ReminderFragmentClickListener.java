/*
 * Opens SetReminderActivity from ExtendedWarrantyFragment on click. The explicit Intent takes the
 * fragment's host activity as its context and is started through the fragment.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;

import kotlin.jvm.internal.Intrinsics;

final class ReminderFragmentClickListener implements View.OnClickListener {
    final ExtendedWarrantyFragment extendedWarrantyFragment;

    ReminderFragmentClickListener(ExtendedWarrantyFragment extendedWarrantyFragment) {
        this.extendedWarrantyFragment = extendedWarrantyFragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = extendedWarrantyFragment;
        FragmentActivity activity = this.extendedWarrantyFragment.getActivity();
        // A detached fragment has no activity, so this throws NullPointerException and nothing is
        // launched.
        Intrinsics.checkNotNull(activity);
        fragment.startActivity(new Intent(activity, SetReminderActivity.class));
    }
}
