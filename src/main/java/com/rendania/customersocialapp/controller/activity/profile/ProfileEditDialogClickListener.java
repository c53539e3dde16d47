/*
 * Edit-button handler for the profile screen: the edit dialogue opens only when AppUtils reports
 * the device online; when offline, the user sees the internet_issue toast and nothing else
 * happens.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class ProfileEditDialogClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileEditDialogClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        AppUtils.Companion appUtils = AppUtils.Companion;

        if (appUtils.isOnline(activity)) {
            activity.showEditDialogue();
        } else
            ViewUtilsKt.showToast(activity, activity.getString(R.string.internet_issue));
    }
}
