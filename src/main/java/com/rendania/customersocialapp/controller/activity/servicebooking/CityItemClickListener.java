/*
 * Handles a pick from the dealer-city autocomplete list. It saves the chosen name in session
 * preferences, finds the matching city object on the ServiceBookingActivity, and asks the activity
 * for service centres with a dialog shown. Around that request it hides the service-centre and
 * service-mode sections and clears kilometres, time, pickup time and the later booking cards, so
 * nothing chosen for the previous city survives.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceMessage;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Shared activity whose views and selectedCity field this listener updates.
     */
    final ServiceBookingActivity bookingActivity;

    CityItemClickListener(ServiceBookingActivity serviceBookingActivity) {
        this.bookingActivity = serviceBookingActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String obj = adapterView.getItemAtPosition(i).toString();
        ((AutoCompleteTextView) this.bookingActivity.findViewById(ViewIds.actvDealerCity)).clearFocus();
        // The keyboard is hidden after focus leaves the city field, so the screen is no longer
        // covered once a city is picked.
        AppUtils.Companion.hideKeyboard(this.bookingActivity);
        SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
        Activity serviceBookingActivity = this.bookingActivity;
        // The preference key comes from a string resource, so the city is stored under the
        // resolved text of spProfileCity rather than a literal key.
        String string = serviceBookingActivity.getString(R.string.spProfileCity);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.spProfileCity)");
        sessionPreferences.setStringSb(serviceBookingActivity, string, obj);
        // This is a linear search by exact, case-sensitive name, and the first city whose name
        // equals the picked text wins. For example, a pick of "Pune" does not match a city named
        // "pune". If nothing matches, selectedCity keeps its previous value.
        for (ServiceMessage serviceMessage : this.bookingActivity.getCities()) {
            if (obj.equals(serviceMessage.getName())) {
                this.bookingActivity.selectedCity = serviceMessage;
                break;
            }
        }
        LinearLayout linearLayout = (LinearLayout) this.bookingActivity.findViewById(ViewIds.linServiceCenter);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linServiceCenter");
        // Both sections are hidden before callServiceCentres() runs, so the request starts from a
        // collapsed screen.
        linearLayout.setVisibility(View.GONE);
        LinearLayout linearLayout2 = (LinearLayout) this.bookingActivity.findViewById(ViewIds.linServiceMode);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "linServiceMode");
        linearLayout2.setVisibility(View.GONE);
        AppUtils.Companion.showDialog(this.bookingActivity);
        // Called after selectedCity is updated and the dialog is shown, so any read of
        // selectedCity inside it sees the new city; the field and view resets below run only after
        // this call returns.
        this.bookingActivity.callServiceCentres();
        ((EditText) this.bookingActivity.findViewById(ViewIds.et_current_kms)).setText("");
        TextView textView = (TextView) this.bookingActivity.findViewById(ViewIds.tv_time);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_time");
        textView.setText(this.bookingActivity.getString(R.string.hh_mm));
        // Time labels return to the hh_mm placeholder and the stored times are emptied, because a
        // slot picked under the old city is dropped.
        this.bookingActivity.selectedBookingTime = "";
        TextView textView2 = (TextView) this.bookingActivity.findViewById(ViewIds.tv_picktime);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_picktime");
        textView2.setText(this.bookingActivity.getString(R.string.hh_mm));
        this.bookingActivity.selectedBookingPickTime = "";
        TextView textView3 = (TextView) this.bookingActivity.findViewById(ViewIds.tv_currentkms_error);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_currentkms_error");
        // The kilometres error is hidden along with the cleared kilometres field, so a stale error
        // is not left against an empty field.
        textView3.setVisibility(View.GONE);
        TextView textView4 = (TextView) this.bookingActivity.findViewById(ViewIds.tvHoliday);
        Intrinsics.checkNotNullExpressionValue(textView4, "tvHoliday");
        textView4.setVisibility(View.GONE);
        CardView cardView = (CardView) this.bookingActivity.findViewById(ViewIds.cvBookingTime);
        Intrinsics.checkNotNullExpressionValue(cardView, "cvBookingTime");
        // Hides each later booking step, matching the reset done when the car changes.
        cardView.setVisibility(View.GONE);
        CardView cardView2 = (CardView) this.bookingActivity.findViewById(ViewIds.linPickup);
        Intrinsics.checkNotNullExpressionValue(cardView2, "linPickup");
        cardView2.setVisibility(View.GONE);
        CardView cardView3 = (CardView) this.bookingActivity.findViewById(ViewIds.cvServiceDetails);
        Intrinsics.checkNotNullExpressionValue(cardView3, "cvServiceDetails");
        cardView3.setVisibility(View.GONE);
        CardView cardView4 = (CardView) this.bookingActivity.findViewById(ViewIds.cv_problems);
        Intrinsics.checkNotNullExpressionValue(cardView4, "cv_problems");
        cardView4.setVisibility(View.GONE);
        Button button = (Button) this.bookingActivity.findViewById(ViewIds.btn_next);
        Intrinsics.checkNotNullExpressionValue(button, "btn_next");
        button.setVisibility(View.GONE);
    }
}
