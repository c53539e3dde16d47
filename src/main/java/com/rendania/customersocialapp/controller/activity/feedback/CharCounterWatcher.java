/*
 * Keeps the edit-concern screen's remaining-character counter up to date. On each text change it
 * adds up the lengths of the problem-description text view and the problem and resolution fields.
 * It then shows the concern limit minus that sum, followed by the limit. The before- and
 * after-change callbacks only check their argument for null.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;

import kotlin.jvm.internal.Intrinsics;

public final class CharCounterWatcher implements TextWatcher {
    final EditConcernActivity owner;

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        TextView tv_counter = (TextView)owner.findViewById(ViewIds.tvCounter);
        Intrinsics.checkNotNullExpressionValue(tv_counter, "tvCounter");
        int n4 = AppConstants.Companion.getCONCERN_CHART_LIMIT();
        TextView tvProblemDesc = (TextView)owner.findViewById(ViewIds.tvProblemDesc);
        Intrinsics.checkNotNullExpressionValue(tvProblemDesc, "tvProblemDesc");
        // The incoming n2 and n3 values are ignored; both parameters are reused here as scratch
        // totals.
        n3 = tvProblemDesc.getText().length();
        EditText et_problem = (EditText)owner.findViewById(ViewIds.et_problem);
        Intrinsics.checkNotNullExpressionValue(et_problem, "et_problem");
        n2 = n3 + et_problem.getText().toString().length();
        EditText et_resolution = (EditText)owner.findViewById(ViewIds.et_resolution);
        Intrinsics.checkNotNullExpressionValue(et_resolution, "et_resolution");
        n3 = et_resolution.getText().toString().length();
        // With a limit of 500 and lengths 20, 100 and 30, the counter reads 350/500. Nothing
        // clamps the result, so it shows a negative number once the total passes the limit.
        tv_counter.setText(String.valueOf(n4 - (n2 + n3)) + '/' + AppConstants.Companion.getCONCERN_CHART_LIMIT());
    }

    CharCounterWatcher(EditConcernActivity editConcernActivity) {
        this.owner = editConcernActivity;
    }

}
