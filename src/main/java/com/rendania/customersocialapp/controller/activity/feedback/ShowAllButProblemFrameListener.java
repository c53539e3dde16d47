/*
 * Handles one String value through Kotlin's one-argument function interface. It first asks the
 * activity to validate. When the string is non-empty, it shows the city, name, concern-area and
 * sub-concern-area frames, and hides the problem-area frame, the flex problem view, both text
 * input layouts and the submit button. Every view is looked up on the held activity at call time,
 * so the activity's layout must already be in place.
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

final class ShowAllButProblemFrameListener extends Lambda implements Function1 {
    final RaiseConcernActivity activity;

    ShowAllButProblemFrameListener(RaiseConcernActivity activity) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes exactly one
        // argument.
        super(1);
        this.activity = activity;
    }

    /**
     * Generic entry point: the cast means a non-String argument fails with a ClassCastException;
     * Unit.INSTANCE is returned because the typed overload returns nothing.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null argument throws here, before validate is ever reached.
        Intrinsics.checkNotNullParameter(it, "it");
        // Validation runs ahead of the length check, so an empty string still triggers it while
        // leaving every visibility as it was.
        this.activity.validate();
        if (it.length() > 0) {
            FrameLayout frame_city = (FrameLayout) this.activity.findViewById(ViewIds.frame_city);
            // Each lookup is null-checked, so an id missing from the current layout throws at the
            // lookup rather than at setVisibility.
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
            // This is the only view set differently from ShowAllFieldsListener, which shows the
            // problem-area frame instead of hiding it.
            frame_problem_area.setVisibility(View.GONE);
            // Unlike the surrounding lookups, the getter's result is used without a null check.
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
