/*
 * Click handler for the view-concern screen's back control. A click runs the activity's own
 * onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class ViewConcernBackListener implements View.OnClickListener {
    final ViewConcernActivity activity;

    ViewConcernBackListener(ViewConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
