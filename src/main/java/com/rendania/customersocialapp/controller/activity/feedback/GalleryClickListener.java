/*
 * Forwards any click to the activity's galleryIntent; the clicked view is ignored, so one instance
 * can serve several views.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
    final RaiseConcernActivity activity;

    GalleryClickListener(RaiseConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.galleryIntent();
    }
}
