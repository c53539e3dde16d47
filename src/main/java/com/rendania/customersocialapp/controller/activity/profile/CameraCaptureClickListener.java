/*
 * View click handler bound to one id when it is built; each click passes that id to the profile
 * activity's cameraIntent.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class CameraCaptureClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    final String id;

    CameraCaptureClickListener(ProfileActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View it) {
        activity.cameraIntent(id);
    }
}
