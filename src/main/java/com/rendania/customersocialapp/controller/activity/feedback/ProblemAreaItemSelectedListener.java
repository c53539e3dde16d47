/*
 * Copies the chosen problem-area item into the problem-area text field. For every position except
 * 0, it also stores the item as mProblemArea on the concern activity.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemAreaItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final RaiseConcernActivity concernActivity;

    ProblemAreaItemSelectedListener(RaiseConcernActivity raiseConcernActivity) {
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Intrinsics.checkNotNull(adapterView);
        String problemArea = adapterView.getItemAtPosition(i).toString();
        ((EditText) concernActivity.findViewById(ViewIds.et_problem_area)).setText(problemArea);
        // Position 0 is shown in the field but not stored, so picking it leaves mProblemArea at
        // its previous value.
        if (i != 0) {
            concernActivity.mProblemArea = problemArea;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
