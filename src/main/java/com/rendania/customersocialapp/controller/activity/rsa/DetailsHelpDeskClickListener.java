/*
 * Starts a call to the general help-desk number from the details screen. Unlike the RSA screen's
 * button, it records no analytics event.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class DetailsHelpDeskClickListener implements View.OnClickListener {

    final RSADetailsActivity activity;

    DetailsHelpDeskClickListener(RSADetailsActivity rsadetailsActivity) {
        this.activity = rsadetailsActivity;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        AppUtils.Companion.callingIntent(activity, AppConstants.Companion.getHELP_DESK_NUMBER());
    }
}
