/*
 * Click handler that, on any tap, calls EditConcernActivity's checkAndCreateEditConcernDir and
 * then its dispatchTakePictureIntent, in that order.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class PhotoButtonListener implements View.OnClickListener {
    final EditConcernActivity owner;

    public final void onClick(View view) {
        owner.checkAndCreateEditConcernDir();
        owner.dispatchTakePictureIntent();
    }

    PhotoButtonListener(EditConcernActivity editConcernActivity) {
        this.owner = editConcernActivity;
    }

}
