/*
 * On each click, calls the activity's checkAndCreateRaiseConcernDir and then
 * dispatchTakePictureIntent in that order, without reading the clicked view.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
    final RaiseConcernActivity activity;

    PhotoClickListener(RaiseConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.checkAndCreateRaiseConcernDir();
        this.activity.dispatchTakePictureIntent();
    }
}
