/*
 * Opens the service booking screen from a service center row, starting the activity with the
 * adapter's context and adding no extras.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;

final class ServiceBookingClickListener implements View.OnClickListener {
    final ServiceCenterLocatorAdapter serviceCenterAdapter2;

    ServiceBookingClickListener(ServiceCenterLocatorAdapter serviceCenterAdapter2) {
        this.serviceCenterAdapter2 = serviceCenterAdapter2;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.serviceCenterAdapter2.getContext(), ServiceBookingActivity.class);
        // The same adapter context both builds the explicit intent and starts the activity.
        this.serviceCenterAdapter2.getContext().startActivity(intent);
    }
}
