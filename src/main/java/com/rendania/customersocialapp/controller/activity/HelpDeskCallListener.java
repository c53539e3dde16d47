/*
 * Click handler for the support screen: each click passes the Customer_support activity and the
 * help-desk number from AppConstants to AppUtils.callingIntent. The listener holds no state beyond
 * the activity reference.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class HelpDeskCallListener implements View.OnClickListener {
    HelpDeskCallListener(Customer_support customerSupport) {
        this.customerSupport = customerSupport;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.Companion appUtils = AppUtils.Companion;
        Customer_support activity = this.customerSupport;
        AppConstants.Companion constants = AppConstants.Companion;
        appUtils.callingIntent(activity, constants.getHELP_DESK_NUMBER());
    }

    final Customer_support customerSupport;
}
