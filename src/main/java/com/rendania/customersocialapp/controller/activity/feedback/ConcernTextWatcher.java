/*
 * Keeps the concern-edit screen's character counter current as text changes. Each change adds up
 * the text length of three views, the problem description label and the problem and resolution
 * editors. It then shows what is left of a fixed limit, followed by the limit itself.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;

public final class ConcernTextWatcher implements TextWatcher {
    final EditConcernActivity activity;

    ConcernTextWatcher(EditConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read on every change instead of using the changed text s, so the
        // count is right whichever field fired.
        TextView counterView = (TextView) this.activity.findViewById(ViewIds.tvCounter);
        int limit = AppConstants.Companion.getCONCERN_CHART_LIMIT();
        TextView problemDescView = (TextView) this.activity.findViewById(ViewIds.tvProblemDesc);
        int descLength = problemDescView.getText().length();
        EditText problemText = (EditText) this.activity.findViewById(ViewIds.et_problem);
        int usedLength = descLength + problemText.getText().toString().length();
        // Example: a limit of 500, with a description of 100, a problem of 50 and a resolution of
        // 30, gives 500 - 180 = 320 and shows 320/500. Past the limit the number goes negative.
        EditText resolutionText = (EditText) this.activity.findViewById(ViewIds.et_resolution);
        // remaining characters out of the limit
        counterView.setText(String.valueOf(limit - (usedLength + resolutionText.getText().toString().length())) + "/"
                + AppConstants.Companion.getCONCERN_CHART_LIMIT());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
