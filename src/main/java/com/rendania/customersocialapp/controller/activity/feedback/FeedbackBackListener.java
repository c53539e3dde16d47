/*
 * Click handler that forwards any tap to FeedbackActivity's onBackPressed, so the view has the
 * same effect as the system back action.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity owner;

    public final void onClick(View view) {
        owner.onBackPressed();
    }

    FeedbackBackListener(FeedbackActivity feedbackActivity) {
        this.owner = feedbackActivity;
    }

}
