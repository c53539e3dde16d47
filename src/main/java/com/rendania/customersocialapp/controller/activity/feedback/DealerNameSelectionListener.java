/*
 * Handles a pick in RaiseConcernActivity's dealer-name spinner. The chosen text goes into the
 * dealer-name field. For a real item, the matching dealerList entry fills the activity's dealer
 * name, division id, phone and common name. FeedbackService is then asked for concern areas, using
 * the city and dealer chosen so far.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernAreaBody;
import com.rendania.customersocialapp.callback.FeedbackService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DealerNameSelectionListener implements AdapterView.OnItemSelectedListener {
    final RaiseConcernActivity owner;

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Intrinsics.checkNotNull(adapterView);
        String string1 = adapterView.getItemAtPosition(n).toString();
        EditText editText = (EditText)owner.findViewById(ViewIds.et_dealer_name);
        editText.setText((CharSequence) string1);
        // Spinner positions run one ahead of dealerList, so position 1 reads entry 0. Position 0
        // is a placeholder that changes nothing beyond the field text.
        if (n != 0) {
            RaiseConcernActivity raiseConcernActivity = owner;
            // The stored dealer name comes from the entry's division details, not from the spinner
            // text, so the two can differ.
            raiseConcernActivity.mDealerName = owner.dealerList.get(n - 1).getDivision_details().getDiv_name();
            raiseConcernActivity.mDivId = owner.dealerList.get(n - 1).getDiv_id();
            raiseConcernActivity.mDivPhone = owner.dealerList.get(n - 1).getDivision_details().getDiv_main_phone_num();
            raiseConcernActivity.mDivCommonName = owner.dealerList.get(n - 1).getDiv_common_name();
            FeedbackService feedbackService = new FeedbackService();
            // mDivId is read back from the activity, so it must be set above before this body is
            // built.
            ConcernAreaBody concernAreaBody = new ConcernAreaBody(
                    StringsKt.equals(raiseConcernActivity.mConcernParameter, "already purchased", true) ? owner.mChassisNumber : "",
                    raiseConcernActivity.mConcernParameter,
                    raiseConcernActivity.mConcernRelatedTo,
                    raiseConcernActivity.mDealerCity,
                    raiseConcernActivity.mDealerName,
                    owner.mDivId
            );
            feedbackService.callConcernAreaAPI(raiseConcernActivity, concernAreaBody);
        }
    }

    DealerNameSelectionListener(RaiseConcernActivity raiseConcernActivity) {
        this.owner = raiseConcernActivity;
    }
}
