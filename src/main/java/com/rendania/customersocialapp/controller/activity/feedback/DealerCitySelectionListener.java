/*
 * Handles a pick in RaiseConcernActivity's dealer-city spinner. The chosen text is written into
 * the dealer-city field. For any position but 0, the text is also stored as the activity's dealer
 * city and sent to FeedbackService's dealer-locator call, together with the concern parameter and
 * related-to value.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackDealerLocatorBody;
import com.rendania.customersocialapp.callback.FeedbackService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DealerCitySelectionListener implements AdapterView.OnItemSelectedListener {
    final RaiseConcernActivity owner;

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Intrinsics.checkNotNull(adapterView);
        String string = adapterView.getItemAtPosition(n).toString();
        EditText editText = (EditText)owner.findViewById(ViewIds.et_dealer_city);
        editText.setText((CharSequence)string);
        // Position 0 only updates the field: the stored city stays as it was and no request is
        // sent.
        if (n != 0) {
            RaiseConcernActivity raiseConcernActivity = owner;
            raiseConcernActivity.mDealerCity = string;
            FeedbackService feedbackService = new FeedbackService();
            RaiseConcernActivity raiseConcernActivity2 = owner;
            // This body carries only the chassis number, parameter, related-to value and city. The
            // chassis number is empty unless the parameter is "already purchased" in any letter
            // case.
            FeedbackDealerLocatorBody feedbackDealerLocatorBody = new FeedbackDealerLocatorBody(
                    StringsKt.equals(raiseConcernActivity2.mConcernParameter, "already purchased", true) ? owner.mChassisNumber : "",
                    raiseConcernActivity2.mConcernParameter,
                    raiseConcernActivity2.mConcernRelatedTo,
                    string
            );
            feedbackService.callFeedbackDealerLocatorAPI(raiseConcernActivity, feedbackDealerLocatorBody);
        }
    }

    DealerCitySelectionListener(RaiseConcernActivity raiseConcernActivity) {
        this.owner = raiseConcernActivity;
    }
}
