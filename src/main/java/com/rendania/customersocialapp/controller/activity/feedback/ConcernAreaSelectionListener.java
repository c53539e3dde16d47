/*
 * Reacts to a choice in RaiseConcernActivity's concern-area spinner. It copies the chosen text
 * into the concern-area field and stores the area name and id on the activity. It then asks
 * FeedbackService for sub-areas, sending every selection made so far.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernSubAreaBody;
import com.rendania.customersocialapp.callback.FeedbackService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConcernAreaSelectionListener implements AdapterView.OnItemSelectedListener {
    final RaiseConcernActivity owner;

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Intrinsics.checkNotNull(adapterView);
        String selected = adapterView.getItemAtPosition(n).toString();
        EditText et_concern_area = owner.findViewById(ViewIds.et_concern_area);
        et_concern_area.setText(selected);
        // Position 0 acts as a placeholder: its text is still copied, but no state changes and no
        // request is sent. Real items are offset by one, so position 3 reads concernAreaList index
        // 2.
        if (n != 0) {
            owner.mConcernArea = selected;
            owner.mConcernAreaId = owner.concernAreaList.get(n - 1).getConcern_area_id();
            FeedbackService feedbackService = new FeedbackService();
            // The chassis number is sent only when the concern parameter equals "already
            // purchased", compared ignoring case; otherwise an empty string is sent.
            ConcernSubAreaBody concernSubAreaBody = new ConcernSubAreaBody(
                    StringsKt.equals(owner.mConcernParameter, "already purchased", true) ? owner.mChassisNumber : "",
                    owner.mConcernArea,
                    owner.mConcernAreaId,
                    owner.mConcernParameter,
                    owner.mConcernRelatedTo,
                    owner.mDealerCity,
                    owner.mDealerName,
                    owner.mDivId
            );
            feedbackService.callConcernSubAreaAPI(owner, concernSubAreaBody);
        }
    }

    ConcernAreaSelectionListener(RaiseConcernActivity raiseConcernActivity) {
        this.owner = raiseConcernActivity;
    }
}
