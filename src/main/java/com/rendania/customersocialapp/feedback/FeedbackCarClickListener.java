/*
 * Forwards a tap on the et_car view to the fragment's car spinner through performClick, so tapping
 * the text field opens the spinner's list; taps on other views are ignored.
 */
package com.rendania.customersocialapp.feedback;

import android.view.View;

import com.tatamotors.cvcustomercare.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCarClickListener implements View.OnClickListener {
    final LastConcernFragment fragment;

    FeedbackCarClickListener(LastConcernFragment lastConcernFragment) {
        super();
        this.fragment = lastConcernFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "v");
        if (view.getId() == R.id.et_car) {
            this.fragment.getSpinner_car().performClick();
        }
    }
}
