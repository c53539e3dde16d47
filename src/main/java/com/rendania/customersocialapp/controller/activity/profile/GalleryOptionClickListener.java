/*
 * Gallery choice handler for the profile edit screen; unlike the camera option, it leaves the
 * alert dialog alone and calls galleryIntent directly.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class GalleryOptionClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    GalleryOptionClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View it) {
        activity.galleryIntent();
    }
}
