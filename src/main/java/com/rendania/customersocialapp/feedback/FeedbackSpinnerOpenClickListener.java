/*
 * Opens the feedback spinner of GenericFeedbackFragment whenever the attached view is tapped,
 * without checking that view's id.
 */
package com.rendania.customersocialapp.feedback;

import android.view.View;

final class FeedbackSpinnerOpenClickListener implements View.OnClickListener {
    final GenericFeedbackFragment fragment;

    FeedbackSpinnerOpenClickListener(GenericFeedbackFragment genericFeedbackFragment) {
        super();
        this.fragment = genericFeedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getSpinnerFeedback().performClick();
    }
}
