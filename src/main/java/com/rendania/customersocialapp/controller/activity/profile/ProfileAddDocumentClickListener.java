/*
 * Shared click handler for the profile screen's add-more buttons and the email verify view. It
 * dispatches on the clicked view's id: it asks the activity to show the add dialog with the
 * matching AppConstants tag, or calls callVerifyEmailAPI for the verify view. Any id not listed
 * goes to the default and does nothing.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;

import kotlin.jvm.internal.Intrinsics;

final class ProfileAddDocumentClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileAddDocumentClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        // The default branch sits in the middle, but it still catches only unlisted ids; every
        // case returns, so none falls through.
        switch (v.getId()) {
            case R.id.add_more_licence:
                activity.showAddFromDialogue(AppConstants.Companion.getTAG_LICENCE());
                return;
            default:
                return;
            case R.id.add_more_passport:
                activity.showAddFromDialogue(AppConstants.Companion.getTAG_PASSPORT());
                return;
            case R.id.add_more_pan:
                activity.showAddFromDialogue(AppConstants.Companion.getTAG_PAN());
                return;
            case R.id.add_more_adhar:
                activity.showAddFromDialogue(AppConstants.Companion.getTAG_AADHAR());
                return;
            case R.id.add_more_other:
                activity.showAddFromDialogue(AppConstants.Companion.getTAG_OTHER());
                return;
            // This id triggers an API call rather than the add dialog.
            case R.id.tv_email_verify:
                activity.callVerifyEmailAPI();
                return;
        }
    }
}
