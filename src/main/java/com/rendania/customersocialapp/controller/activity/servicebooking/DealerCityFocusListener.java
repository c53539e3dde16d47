/*
 * Opens the dealer-city autocomplete dropdown whenever the watched field gains focus, so the city
 * list appears without typing.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.rendania.customersocialapp.ViewIds;

final class DealerCityFocusListener implements View.OnFocusChangeListener {
    final ServiceBookingActivity bookingActivity;

    DealerCityFocusListener(ServiceBookingActivity serviceBookingActivity) {
        this.bookingActivity = serviceBookingActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only gaining focus acts; losing focus leaves the dropdown as it is.
        if (z) {
            ((AutoCompleteTextView) this.bookingActivity.findViewById(ViewIds.actvDealerCity)).showDropDown();
        }
    }
}
