/*
 * A one-argument callback, usable as a Kotlin (String) -> Unit. On each text it receives it runs
 * the concern activity's validation, and once the text is non-empty it reveals the rest of the
 * concern form. The revealed parts are the city, name, concern area, sub-concern area and problem
 * area frames, the problem flex view, the about-problem and resolution fields, and the submit
 * button. It only makes views visible; later empty text does not hide them again.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowFieldsOnTextChange extends Lambda implements Function1 {

    final RaiseConcernActivity concernActivity;

    ShowFieldsOnTextChange(RaiseConcernActivity raiseConcernActivity) {
        super(1);
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public Object invoke(Object value) {
        // The generic entry point casts to String, so an argument of any other type throws
        // ClassCastException. It returns Unit.INSTANCE as Function1 requires.
        String it = (String) value;
        invoke(it);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Validation runs on every call, including empty text, before any views change.
        concernActivity.validate();
        // Once text is entered, reveal the rest of the concern form
        if (it.length() > 0 && (it.length() > 0)) {
            FrameLayout frameLayout = (FrameLayout) concernActivity.findViewById(ViewIds.frame_city);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "frame_city");
            frameLayout.setVisibility(View.VISIBLE);
            FrameLayout nameFrame = (FrameLayout) concernActivity.findViewById(ViewIds.frame_name);
            Intrinsics.checkNotNullExpressionValue(nameFrame, "frame_name");
            nameFrame.setVisibility(View.VISIBLE);
            FrameLayout concernAreaFrame = (FrameLayout) concernActivity.findViewById(ViewIds.frame_concern_area);
            Intrinsics.checkNotNullExpressionValue(concernAreaFrame, "frame_concern_area");
            concernAreaFrame.setVisibility(View.VISIBLE);
            FrameLayout subConcernAreaFrame = (FrameLayout) concernActivity.findViewById(ViewIds.frame_sub_concern_area);
            Intrinsics.checkNotNullExpressionValue(subConcernAreaFrame, "frame_sub_concern_area");
            subConcernAreaFrame.setVisibility(View.VISIBLE);
            FrameLayout problemAreaFrame = (FrameLayout) concernActivity.findViewById(ViewIds.frame_problem_area);
            Intrinsics.checkNotNullExpressionValue(problemAreaFrame, "frame_problem_area");
            problemAreaFrame.setVisibility(View.VISIBLE);

            concernActivity.getFlex_problem().setVisibility(View.VISIBLE);


            // The TextInputLayouts are held as LinearLayout, their superclass, which is all
            // setVisibility needs.
            LinearLayout textInputLayout = (TextInputLayout) concernActivity.findViewById(ViewIds.til_about_problem);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "til_about_problem");
            textInputLayout.setVisibility(View.VISIBLE);
            LinearLayout resolutionLayout = (TextInputLayout) concernActivity.findViewById(ViewIds.til_resolution);
            Intrinsics.checkNotNullExpressionValue(resolutionLayout, "til_resolution");
            resolutionLayout.setVisibility(View.VISIBLE);
            Button button = (Button) concernActivity.findViewById(ViewIds.btn_submit);
            Intrinsics.checkNotNullExpressionValue(button, "btn_submit");
            button.setVisibility(View.VISIBLE);
        }
    }
}
