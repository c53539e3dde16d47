/*
 * Back-button handler that uses the dealer-city field as the view handed to the keyboard helper,
 * then delegates to the activity's own back handling.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.booking.AppUtils.Helpers;
import kotlin.jvm.internal.Intrinsics;

/** Hides the keyboard and goes back. */
final class HideKeyboardClickListener implements android.view.View.OnClickListener {

    final ServiceBookingActivity bookingActivity;

    HideKeyboardClickListener(ServiceBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onClick(View view) {
        Helpers helpers = AppUtils.Companion;
        ServiceBookingActivity activity = bookingActivity;
        // A missing dealer-city view makes the null check throw before the keyboard helper or the
        // back navigation runs.
        AutoCompleteTextView cityView = (AutoCompleteTextView)activity.findViewById(ViewIds.actvDealerCity);
        Intrinsics.checkNotNullExpressionValue(cityView, "actvDealerCity");
        helpers.hideKeyboard(activity, cityView);
        // The keyboard is hidden first, so the call happens while the activity and its field are
        // still current.
        bookingActivity.onBackPressed();
    }
}
