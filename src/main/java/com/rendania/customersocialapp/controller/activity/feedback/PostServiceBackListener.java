/*
 * Click handler that forwards any tap to PostServiceFeedbackActivity's onBackPressed, so the view
 * acts like the system back action for that screen.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class PostServiceBackListener implements View.OnClickListener {
    final PostServiceFeedbackActivity owner;

    public final void onClick(View view) {
        owner.onBackPressed();
    }

    PostServiceBackListener(PostServiceFeedbackActivity postServiceFeedbackActivity) {
        this.owner = postServiceFeedbackActivity;
    }

}
