/*
 * Makes a piece of text in GenericFeedbackFragment act as a link to the terms and conditions. A
 * tap opens TermsConditionActivity, and the span is drawn in the app's colorAccent without an
 * underline. Both methods need the fragment to be attached to an activity, since each one fails
 * its null check on getActivity() otherwise.
 */
package com.rendania.customersocialapp.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.controller.activity.TermsConditionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTermsClickableSpan extends ClickableSpan {
    final GenericFeedbackFragment fragment;

    FeedbackTermsClickableSpan(GenericFeedbackFragment genericFeedbackFragment) {
        super();
        this.fragment = genericFeedbackFragment;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.invalidate();
        Activity activity = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        FragmentActivity activity2 = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity2);
        // The activity serves as both the starter and the intent's context, so the terms screen
        // opens on top of the current one.
        activity.startActivity(new Intent(activity2, TermsConditionActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        FragmentActivity activity = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        textPaint.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
        // ClickableSpan underlines its text by default; this turns that off while keeping the
        // accent colour.
        textPaint.setUnderlineText(false);
    }
}
