/*
 * Handles the confirm button of the terms dialog in GenericFeedbackFragment. When the ch_terms box
 * is checked and the dialog is still showing, it dismisses the dialog and starts
 * RaiseConcernActivity from the fragment. In every other case it shows a "Please accept terms and
 * condition" toast.
 */
package com.rendania.customersocialapp.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernActivity;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final class FeedbackTermsDialogClickListener implements View.OnClickListener {
    final GenericFeedbackFragment fragment;
    final androidx.appcompat.app.AlertDialog alertDialog;

    FeedbackTermsDialogClickListener(GenericFeedbackFragment genericFeedbackFragment, androidx.appcompat.app.AlertDialog alertDialog) {
        super();
        this.fragment = genericFeedbackFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Opens the concern screen only after the terms have been accepted
        if (this.fragment.getCh_terms().isChecked()) {
            Dialog dialog = this.alertDialog;
            Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
            // If the box is checked but the dialog is no longer showing, control falls through to
            // the toast as well.
            if (dialog.isShowing()) {
                Dialog shownDialog = this.alertDialog;
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
                Intent intent = new Intent(this.fragment.getActivity(), RaiseConcernActivity.class);
                this.fragment.startActivity(intent);
                // Without this return the toast below would also appear after the concern screen
                // is started.
                return;
            }
        }
        // Reached when the box is unchecked or when the dialog is not showing.
        FragmentActivity activity = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        ViewUtilsKt.showToast(activity, "Please accept terms and condition");
    }
}
