/*
 * Handles one String value through Kotlin's one-argument function interface. After asking the
 * activity to validate, a non-empty string makes the city and name frames visible. Every later
 * view is then hidden: the concern, sub-concern and problem-area frames, the flex problem view,
 * both text input layouts and the submit button. An empty string changes no visibility, so the
 * screen keeps whatever another listener last set.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowCityAndNameListener extends Lambda implements Function1 {
    final RaiseConcernActivity activity;

    ShowCityAndNameListener(RaiseConcernActivity activity) {
        // Arity 1 matches the single String parameter expected by the Kotlin Lambda base class.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // Throws on null before validate runs.
        Intrinsics.checkNotNullParameter(it, "it");
        // Validation happens on every call, including for an empty string, because it precedes the
        // length test.
        this.activity.validate();
        // Example: "" leaves all views untouched, while "a" applies the layout below.
        if (it.length() > 0) {
            FrameLayout frame_city = (FrameLayout) this.activity.findViewById(ViewIds.frame_city);
            Intrinsics.checkNotNullExpressionValue(frame_city, "frame_city");
            frame_city.setVisibility(View.VISIBLE);
            FrameLayout frame_name = (FrameLayout) this.activity.findViewById(ViewIds.frame_name);
            Intrinsics.checkNotNullExpressionValue(frame_name, "frame_name");
            frame_name.setVisibility(View.VISIBLE);
            FrameLayout frame_concern_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_concern_area);
            Intrinsics.checkNotNullExpressionValue(frame_concern_area, "frame_concern_area");
            // From the concern area onward every view is set GONE, collapsing any of these that
            // another listener in this package had shown.
            frame_concern_area.setVisibility(View.GONE);
            FrameLayout frame_sub_concern_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_sub_concern_area);
            Intrinsics.checkNotNullExpressionValue(frame_sub_concern_area, "frame_sub_concern_area");
            frame_sub_concern_area.setVisibility(View.GONE);
            FrameLayout frame_problem_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_problem_area);
            Intrinsics.checkNotNullExpressionValue(frame_problem_area, "frame_problem_area");
            frame_problem_area.setVisibility(View.GONE);
            // The getter result is used unchecked, unlike the findViewById lookups.
            this.activity.getFlex_problem().setVisibility(View.GONE);
            TextInputLayout til_about_problem = (TextInputLayout) this.activity.findViewById(ViewIds.til_about_problem);
            Intrinsics.checkNotNullExpressionValue(til_about_problem, "til_about_problem");
            til_about_problem.setVisibility(View.GONE);
            TextInputLayout til_resolution = (TextInputLayout) this.activity.findViewById(ViewIds.til_resolution);
            Intrinsics.checkNotNullExpressionValue(til_resolution, "til_resolution");
            til_resolution.setVisibility(View.GONE);
            Button btn_submit = (Button) this.activity.findViewById(ViewIds.btn_submit);
            Intrinsics.checkNotNullExpressionValue(btn_submit, "btn_submit");
            btn_submit.setVisibility(View.GONE);
        }
    }
}
