/*
 * Starts a call to the general help-desk number from the RSA screen and records an analytics click
 * event under the roadside-assistance screen name.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class CallHelpDeskClickListener implements View.OnClickListener {

    final RSAActivity activity;

    CallHelpDeskClickListener(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        AppUtils.Companion.callingIntent(activity, AppConstants.Companion.getHELP_DESK_NUMBER());
        // The event is logged after the call intent is launched, with fixed screen and action
        // labels.
        AnalyticsEvents.Companion.trackAnalyticsClickEvent("RoadSide_Assistance_Screen", "rsa_call");
    }
}
