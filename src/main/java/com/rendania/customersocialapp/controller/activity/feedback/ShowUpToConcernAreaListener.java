/*
 * Handles one String value through Kotlin's one-argument function interface. It first has the
 * activity validate. A non-empty string then shows the city, name and concern-area frames and
 * hides the rest: the sub-concern and problem-area frames, the flex problem view, the
 * about-problem and resolution layouts and the submit button. The views are looked up on the
 * activity on every call rather than stored.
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

final class ShowUpToConcernAreaListener extends Lambda implements Function1 {
    final RaiseConcernActivity activity;

    ShowUpToConcernAreaListener(RaiseConcernActivity activity) {
        // Arity 1 tells the Kotlin Lambda base class to expect one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // Null input throws before validation.
        Intrinsics.checkNotNullParameter(it, "it");
        // Validation is unconditional, running even when the empty-string check below skips all
        // visibility changes.
        this.activity.validate();
        // Example: "" changes nothing on screen, while "b" applies the layout below.
        if (it.length() > 0) {
            FrameLayout frame_city = (FrameLayout) this.activity.findViewById(ViewIds.frame_city);
            Intrinsics.checkNotNullExpressionValue(frame_city, "frame_city");
            frame_city.setVisibility(View.VISIBLE);
            FrameLayout frame_name = (FrameLayout) this.activity.findViewById(ViewIds.frame_name);
            Intrinsics.checkNotNullExpressionValue(frame_name, "frame_name");
            frame_name.setVisibility(View.VISIBLE);
            FrameLayout frame_concern_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_concern_area);
            Intrinsics.checkNotNullExpressionValue(frame_concern_area, "frame_concern_area");
            frame_concern_area.setVisibility(View.VISIBLE);
            FrameLayout frame_sub_concern_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_sub_concern_area);
            Intrinsics.checkNotNullExpressionValue(frame_sub_concern_area, "frame_sub_concern_area");
            // From the sub-concern frame onward every view is GONE, one step further down than
            // ShowCityAndNameListener, which also hides the concern area.
            frame_sub_concern_area.setVisibility(View.GONE);
            FrameLayout frame_problem_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_problem_area);
            Intrinsics.checkNotNullExpressionValue(frame_problem_area, "frame_problem_area");
            frame_problem_area.setVisibility(View.GONE);
            // The getter's result is used without a null check, unlike the findViewById lookups.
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
