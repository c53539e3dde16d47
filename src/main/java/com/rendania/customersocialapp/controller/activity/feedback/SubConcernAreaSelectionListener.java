/*
 * Handles a pick in RaiseConcernActivity's sub-concern-area spinner. It follows the city,
 * dealer-name and concern-area listeners, each of which sends the choices made so far to
 * FeedbackService. The chosen text goes into its field. For a real item, the sub-area name and id
 * are stored and every earlier selection is sent to callProblemAPI.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackProblemAreaBody;
import com.rendania.customersocialapp.model.responses.feedback.ConcernSubAreaResponse;
import com.rendania.customersocialapp.callback.FeedbackService;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubConcernAreaSelectionListener implements AdapterView.OnItemSelectedListener {
    final RaiseConcernActivity owner;

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Intrinsics.checkNotNull(adapterView);
        String string = adapterView.getItemAtPosition(n).toString();
        EditText editText = (EditText)owner.findViewById(ViewIds.et_sub_concern_area);
        editText.setText((CharSequence)string);
        // Position 0 is the placeholder. Position n maps to concernSubAreaList index n - 1, so
        // position 2 reads entry 1.
        if (n != 0) {
            RaiseConcernActivity raiseConcernActivity = owner;
            raiseConcernActivity.mConcernSubArea = string;
            RaiseConcernActivity raiseConcernActivity2 = owner;
            ArrayList<ConcernSubAreaResponse> arrayList = raiseConcernActivity2.concernSubAreaList;
            int n2 = n - 1;
            ConcernSubAreaResponse concernSubAreaResponse = arrayList.get(n2);
            raiseConcernActivity2.mConcernSubAreaId = concernSubAreaResponse.getConcern_sub_area_id();
            FeedbackService feedbackService1 = new FeedbackService();
            RaiseConcernActivity raiseConcernActivity3 = this.owner;
            // The body repeats the area, city, dealer and division values stored by the earlier
            // listeners; if one of those has not run, whatever the activity field held before is
            // sent. The chassis number is included only for the "already purchased" parameter,
            // compared ignoring case.
            FeedbackProblemAreaBody feedbackProblemAreaBody = new FeedbackProblemAreaBody(StringsKt.equals(raiseConcernActivity3.mConcernParameter, "already purchased", true) ? this.owner.mChassisNumber : "",
                    owner.mConcernArea,
                    owner.mConcernAreaId,
                    owner.mConcernParameter,
                    owner.mConcernRelatedTo,
                    owner.mConcernSubArea,
                    owner.mConcernSubAreaId,
                    owner.mDealerCity,
                    owner.mDealerName,
                    owner.mDivId
            );
            feedbackService1.callProblemAPI(raiseConcernActivity3, feedbackProblemAreaBody);
        }
    }

    SubConcernAreaSelectionListener(RaiseConcernActivity raiseConcernActivity) {
        this.owner = raiseConcernActivity;
    }
}
