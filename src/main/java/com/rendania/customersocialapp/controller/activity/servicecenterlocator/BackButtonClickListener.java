/*
 * Makes a tap on any view that uses this listener behave like the system back key on the
 * service-center detail screen.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    final ServiceCenterDetailActivity detailActivity;

    BackButtonClickListener(ServiceCenterDetailActivity serviceCenterDetailActivity) {
        this.detailActivity = serviceCenterDetailActivity;
    }

    @Override
    public final void onClick(View it) {
        this.detailActivity.onBackPressed();
    }
}
