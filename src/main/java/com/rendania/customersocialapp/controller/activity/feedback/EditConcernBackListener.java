/*
 * Click handler for the edit-concern screen's back control. A click runs the activity's own
 * onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class EditConcernBackListener implements View.OnClickListener {
    final EditConcernActivity activity;

    EditConcernBackListener(EditConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
