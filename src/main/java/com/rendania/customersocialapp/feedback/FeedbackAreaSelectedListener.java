/*
 * Reacts to a choice in the feedback-area spinner of GenericFeedbackFragment by switching between
 * the list in generic_recycler and the feedback form in ll_feedback_container. Position 0 brings
 * the list back and hides the form. Any other position shows the form and stores the choice in the
 * fragment's mFbArea; for "Other area" it also asks the fragment to show its raise-concern
 * dialogue. In both branches the chosen text is written into the fragment's feedback field and
 * sent as an analytics event, so every selection is tracked, position 0 included.
 */
package com.rendania.customersocialapp.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FeedbackAreaSelectedListener implements AdapterView.OnItemSelectedListener {
    final GenericFeedbackFragment fragment;
    /**
     * When true, a selection at position 0 still swaps the views but skips the "Please select
     * valid option" toast.
     */
    final boolean isRefreshed;

    FeedbackAreaSelectedListener(GenericFeedbackFragment genericFeedbackFragment, boolean isRefreshed) {
        super();
        this.fragment = genericFeedbackFragment;
        this.isRefreshed = isRefreshed;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNull(adapterView);
        // The item's toString text serves as the stored area, the field text and the analytics
        // label; getItemAtPosition must not return null here.
        String inputParkTypeSelection = adapterView.getItemAtPosition(i).toString();
        if (i == 0) {
            // The first entry is a placeholder: show the list again and hide the feedback form
            Intrinsics.checkNotNullExpressionValue((RecyclerView) this.fragment.getView().findViewById(R.id.generic_recycler), "generic_recycler");
            ((RecyclerView) this.fragment.getView().findViewById(R.id.generic_recycler)).setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue((LinearLayout) this.fragment.getView().findViewById(R.id.ll_feedback_container), "ll_feedback_container");
            ((LinearLayout) this.fragment.getView().findViewById(R.id.ll_feedback_container)).setVisibility(View.GONE);
            if (!this.isRefreshed) {
                FragmentActivity activity = this.fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                ViewUtilsKt.showToast(activity, "Please select valid option");
            }
        } else {
            Intrinsics.checkNotNullExpressionValue((RecyclerView) this.fragment.getView().findViewById(R.id.generic_recycler), "generic_recycler");
            ((RecyclerView) this.fragment.getView().findViewById(R.id.generic_recycler)).setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue((LinearLayout) this.fragment.getView().findViewById(R.id.ll_feedback_container), "ll_feedback_container");
            ((LinearLayout) this.fragment.getView().findViewById(R.id.ll_feedback_container)).setVisibility(View.VISIBLE);
            // Only choices other than position 0 reach mFbArea, so going back to the placeholder
            // leaves the earlier area in place.
            this.fragment.mFbArea = inputParkTypeSelection;
            // The comparison ignores case, so "other area" or "OTHER AREA" also opens the
            // dialogue.
            if (StringsKt.equals(inputParkTypeSelection, "Other area", true)) {
                this.fragment.showRaiseConcernDialogue();
            }
        }
        // This runs for position 0 too, so the placeholder's own text ends up in the feedback
        // field.
        this.fragment.getEtFeedback().setText(inputParkTypeSelection);
        AnalyticsEvents.Companion.trackAnalyticsFeedbackEvent("Feedback_Screen", inputParkTypeSelection);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
