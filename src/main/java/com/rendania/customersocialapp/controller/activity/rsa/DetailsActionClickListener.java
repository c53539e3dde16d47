/*
 * Shared click handler for the details screen, chosen by the clicked view's id. The car and
 * breakdown fields open their spinners, the two submit buttons set isCall and call submitRSA, and
 * the change link closes the screen.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;

final class DetailsActionClickListener implements View.OnClickListener {

    final RSADetailsActivity activity;

    DetailsActionClickListener(RSADetailsActivity rsadetailsActivity) {
        this.activity = rsadetailsActivity;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            // Tapping the read-only field opens the spinner behind it, so the field works as the
            // spinner's trigger.
            case R.id.et_car:
                ((Spinner) activity.findViewById(ViewIds.spinner_car)).performClick();
                break;

            case R.id.et_breakdown_type:
                ((Spinner) activity.findViewById(ViewIds.spinner_breakdown_type)).performClick();
                break;

            case R.id.rsa_submit:
                activity.isCall = false;
                activity.submitRSA(false);
                break;

            case R.id.rsa_submit_and_call:
                activity.isCall = true;
                activity.submitRSA(true);

                // After submit-and-call, PIN_FLAG in the private login preferences is set to
                // false. apply() writes it asynchronously.
                SharedPreferences loginPreferences = activity.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE);
                SharedPreferences.Editor loginEditor = loginPreferences.edit();
                loginEditor.putBoolean(AppConstants.Companion.getPIN_FLAG(), false);
                loginEditor.apply();
                break;

            // Finishing closes the details screen before the analytics event is sent.
            case R.id.tvChange:
                activity.finish();
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("RoadSide_Assistance_Screen", "change");
                break;
        }
    }
}
