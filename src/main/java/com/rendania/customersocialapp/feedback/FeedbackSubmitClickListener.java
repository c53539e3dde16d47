/*
 * Sends the generic feedback when btn_submit is tapped. It builds a GenericAddBody from the area
 * in the fragment's mFbArea and the text of its comments field, then passes that body to
 * FeedbackService.genericAddAPI together with the fragment's activity.
 */
package com.rendania.customersocialapp.feedback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.api.api_body.feedback.GenericAddBody;
import com.rendania.customersocialapp.callback.FeedbackService;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final class FeedbackSubmitClickListener implements View.OnClickListener {
    final GenericFeedbackFragment fragment;

    FeedbackSubmitClickListener(GenericFeedbackFragment genericFeedbackFragment) {
        super();
        this.fragment = genericFeedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "v");
        // Taps on any other view do nothing.
        if (view.getId() == R.id.btn_submit) {
            FeedbackService feedbackService = new FeedbackService();
            FragmentActivity activity = this.fragment.getActivity();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            // mFbArea is written by FeedbackAreaSelectedListener when an entry other than the
            // placeholder is chosen.
            feedbackService.genericAddAPI(activity, new GenericAddBody(fragment.mFbArea, ViewUtilsKt.myText(fragment.getEtComments())));
        }
    }
}
