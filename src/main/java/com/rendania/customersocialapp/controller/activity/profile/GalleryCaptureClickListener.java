/*
 * View click handler bound to one id at construction; each click hands that id to the profile
 * activity's galleryIntent.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class GalleryCaptureClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    final String id;

    GalleryCaptureClickListener(ProfileActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View it) {
        activity.galleryIntent(id);
    }
}
