package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernSubAreaBody;
import com.rendania.customersocialapp.model.responses.feedback.ConcernAreaResponse;
import com.rendania.customersocialapp.callback.FeedbackService;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Stores the chosen concern area and its id, then requests the sub-areas for it.
 */
public final class ConcernAreaSelectionListener implements AdapterView.OnItemSelectedListener {
    final RaiseConcernActivity owner;

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Intrinsics.checkNotNull(adapterView);
        String selected = adapterView.getItemAtPosition(n).toString();
        EditText et_concern_area = (EditText)owner.findViewById(ViewIds.et_concern_area);
        et_concern_area.setText((CharSequence)selected);
        // Position 0 only updates the text field.
        if (n != 0) {
            RaiseConcernActivity raiseConcernActivity = owner;
            raiseConcernActivity.mConcernArea = selected;
            RaiseConcernActivity raiseConcernActivity2 = this.owner;
            ArrayList<ConcernAreaResponse> arrayList = raiseConcernActivity2.concernAreaList;
            // The adapter has one leading entry more than the list, so position n maps to list
            // index n-1. For example, position 3 maps to index 2.
            int n2 = n - 1;
            raiseConcernActivity2.mConcernAreaId = arrayList.get(n2).getConcern_area_id();
            FeedbackService feedbackService = new FeedbackService();
            RaiseConcernActivity raiseConcernActivity3 = this.owner;
            // Dealer city, dealer name and division id are sent as the activity holds them. They
            // should already be set by the earlier selections.
            ConcernSubAreaBody concernSubAreaBody = new ConcernSubAreaBody(
                    StringsKt.equals(raiseConcernActivity3.mConcernParameter, "already purchased", true) ? this.owner.mChassisNumber : "",
                    owner.mConcernArea,
                    owner.mConcernAreaId,
                    owner.mConcernParameter,
                    owner.mConcernRelatedTo,
                    owner.mDealerCity,
                    owner.mDealerName,
                    owner.mDivId
            );
            feedbackService.callConcernSubAreaAPI(raiseConcernActivity3, concernSubAreaBody);
        }
    }

    ConcernAreaSelectionListener(RaiseConcernActivity raiseConcernActivity) {
        this.owner = raiseConcernActivity;
    }
}
