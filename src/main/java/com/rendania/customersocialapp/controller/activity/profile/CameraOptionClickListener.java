/*
 * Camera choice handler for the profile edit screen: it dismisses the activity's alert dialog,
 * makes sure the profile directory exists, then starts the take-picture intent.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class CameraOptionClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    CameraOptionClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.getAlertDialog().dismiss();
        activity.checkAndCreateProfileDir();
        activity.dispatchTakePictureIntent();
    }
}
