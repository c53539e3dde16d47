/*
 * Resets GenericFeedbackFragment from a button inside an AlertDialog. The feedback spinner goes
 * back to position 0, the list in generic_recycler is shown, the form in ll_feedback_container is
 * hidden, and the dialog is dismissed if it is still showing.
 */
package com.rendania.customersocialapp.feedback;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;

import kotlin.jvm.internal.Intrinsics;

final class FeedbackResetClickListener implements View.OnClickListener {
    final GenericFeedbackFragment fragment;
    final androidx.appcompat.app.AlertDialog alertDialog;

    FeedbackResetClickListener(GenericFeedbackFragment genericFeedbackFragment, androidx.appcompat.app.AlertDialog alertDialog) {
        super();
        this.fragment = genericFeedbackFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // setSelection with animate set to true moves the spinner to its placeholder entry; the
        // list and form visibility is then set directly in the lines below.
        this.fragment.getSpinnerFeedback().setSelection(0, true);
        Intrinsics.checkNotNullExpressionValue((RecyclerView) this.fragment.getView().findViewById(R.id.generic_recycler), "generic_recycler");
        ((RecyclerView) this.fragment.getView().findViewById(R.id.generic_recycler)).setVisibility(View.VISIBLE);
        Intrinsics.checkNotNullExpressionValue((LinearLayout) this.fragment.getView().findViewById(R.id.ll_feedback_container), "ll_feedback_container");
        ((LinearLayout) this.fragment.getView().findViewById(R.id.ll_feedback_container)).setVisibility(View.GONE);
        Dialog dialog = this.alertDialog;
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
        // The isShowing check means dismiss runs only on a dialog that is still on screen.
        if (dialog.isShowing()) {
            Dialog shownDialog = this.alertDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }
}
