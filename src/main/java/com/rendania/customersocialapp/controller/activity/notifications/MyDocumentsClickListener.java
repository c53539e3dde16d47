/*
 * Sends clicks from the documents screen to the activity by view id. Each "add more" control opens
 * the add dialog with its own document-type tag, and the car field opens the car spinner.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;

final
class MyDocumentsClickListener implements View.OnClickListener {
    final MyDocumentsActivity documentsActivity;

    MyDocumentsClickListener(MyDocumentsActivity myDocumentsActivity) {
        this.documentsActivity = myDocumentsActivity;
    }


    @Override
    public final void onClick(View v) {
        // The switch uses the clicked view's id. An id not listed here is ignored.
        switch (v.getId()) {
            case R.id.add_more_adhar:
                // Each case passes the tag for its document type, so one dialog method serves all
                // the document kinds.
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_AADHAR());
                break;
            case R.id.add_more_pan:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_PAN());
                break;
            case R.id.add_more_rc:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_RC());
                break;
            case R.id.add_more_puc:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_PUC());
                break;
            case R.id.add_more_licence:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_LICENCE());
                break;
            case R.id.add_more_other:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_OTHER());
                break;
            case R.id.add_more_vother:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_VOTHER());
                break;
            case R.id.add_more_passport:
                documentsActivity.showAddFromDialogue(AppConstants.Companion.getTAG_PASSPORT());
                break;
            // Tapping the car field opens the spinner's dropdown by calling performClick on the
            // spinner.
            case R.id.et_car:
                Spinner spinner_car = documentsActivity.findViewById(ViewIds.spinner_car);
                spinner_car.performClick();
                break;

        }
    }
}
