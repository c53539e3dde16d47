/*
 * Handles one String value through Kotlin's one-argument function interface. It first has the
 * activity validate. A non-empty string then makes the city, name, concern-area, sub-concern-area
 * and problem-area frames visible, and hides the flex problem view, the about-problem and
 * resolution layouts and the submit button. All views are fetched from the held activity on every
 * call, so nothing is cached between calls.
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

final class ShowAllFieldsListener extends Lambda implements Function1 {
    final RaiseConcernActivity activity;

    ShowAllFieldsListener(RaiseConcernActivity activity) {
        // Declares arity 1 to the Kotlin Lambda base class.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // Null is rejected with an exception before any work happens.
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.validate();
        // Example: "" runs only validate; "x" applies every visibility below. Either way validate
        // has already run first.
        if (it.length() > 0) {
            FrameLayout frame_city = (FrameLayout) this.activity.findViewById(ViewIds.frame_city);
            // The null check turns a missing view id into an immediate exception naming the
            // variable.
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
            frame_sub_concern_area.setVisibility(View.VISIBLE);
            FrameLayout frame_problem_area = (FrameLayout) this.activity.findViewById(ViewIds.frame_problem_area);
            Intrinsics.checkNotNullExpressionValue(frame_problem_area, "frame_problem_area");
            // This frame is the single difference from ShowAllButProblemFrameListener, which sets
            // it GONE.
            frame_problem_area.setVisibility(View.VISIBLE);
            // The flex problem view stays hidden even though its surrounding problem-area frame is
            // shown.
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
