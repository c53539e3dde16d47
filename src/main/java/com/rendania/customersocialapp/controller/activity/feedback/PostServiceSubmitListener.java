/*
 * Submits post-service feedback when the submit button is tapped. It gathers the selected
 * vehicle's JPD flag, the job-card and service-request fields of the activity's post-service item,
 * the collected ratings, the typed comment and the question set id. These go into one
 * PostFeedbackQuestionBody, which is passed to FeedbackService along with the activity.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.PostFeedbackQuestionBody;
import com.rendania.customersocialapp.callback.FeedbackService;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class PostServiceSubmitListener implements View.OnClickListener {
    final PostServiceFeedbackActivity owner;

    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "v");
        // Clicks from any other view id are ignored, so the listener can be attached to several
        // views without sending feedback from them.
        if (view.getId() == R.id.btn_submit) {
            PostServiceFeedbackActivity postServiceFeedbackActivity;
            // An empty JPD flag is sent as "N"
            String jpdFlag = (owner.selectedVehicle.getJpd_flg().equals("") ? "N" : owner.selectedVehicle.getJpd_flg());

            postServiceFeedbackActivity = owner;
            String chasisNumber = postServiceFeedbackActivity.getPostServiceItem().getChassis_number();
            ArrayList list = postServiceFeedbackActivity.getFeedback_ratings();
            EditText et_feedback = (EditText)owner.findViewById(ViewIds.et_feedback);
            Intrinsics.checkNotNullExpressionValue(et_feedback, "et_feedback");
            // The comment is sent exactly as typed; an empty field sends an empty string.
            String commentFinal = et_feedback.getText().toString();
            String jc_closed_date = owner.getPostServiceItem().getJc_closed_date();
            String jc_id = owner.getPostServiceItem().getJc_id();
            String jc_number = owner.getPostServiceItem().getJc_number();
            int question_set_id = owner.getQuestionsViewResponse().getQuestion_set_id();
            String registration_number = owner.getPostServiceItem().getRegistration_number();
            String sr_div_id = owner.getPostServiceItem().getSr_div_id();
            String sr_id = owner.getPostServiceItem().getSr_id();
            String sr_number = owner.getPostServiceItem().getSr_number();
            String sr_type = owner.getPostServiceItem().getSr_type();
            // The constructor takes thirteen values in a fixed order. The JPD flag is sixth,
            // between jc_id and jc_number, so reordering these arguments silently swaps fields.
            PostFeedbackQuestionBody postFeedbackQuestionBody = new PostFeedbackQuestionBody(
                    chasisNumber, list, commentFinal, jc_closed_date, jc_id, jpdFlag, jc_number, question_set_id, registration_number, sr_div_id, sr_id, sr_number, sr_type
            );
            new FeedbackService().callAddPostServiceFeedbackAPI(owner, postFeedbackQuestionBody);
        }
    }

    PostServiceSubmitListener(PostServiceFeedbackActivity postServiceFeedbackActivity) {
        this.owner = postServiceFeedbackActivity;
    }

}
