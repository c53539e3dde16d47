/*
 * Click handler that forwards any tap to EditConcernActivity's galleryIntent method, whichever
 * view was clicked.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class GalleryButtonListener implements View.OnClickListener {
    final EditConcernActivity owner;

    public final void onClick(View view) {
        owner.galleryIntent();
    }

    GalleryButtonListener(EditConcernActivity editConcernActivity) {
        this.owner = editConcernActivity;
    }

}
