/*
 * Passes any click on the view it is attached to into the concern activity's onBackPressed, so the
 * click acts like the system back action.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final RaiseConcernActivity concernActivity;

    BackClickListener(RaiseConcernActivity raiseConcernActivity) {
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public final void onClick(View view) {
        concernActivity.onBackPressed();
    }
}
