/*
 * Handles a pick from the state suggestion list: it empties the city field, drops focus and the
 * keyboard, stores the state in session preferences, marks a fresh state selection on the fragment
 * and requests the cities of that state. Each activity lookup is asserted non-null, so a click
 * after the fragment detaches throws.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.api.api_body.DealerCityBody;
import com.rendania.customersocialapp.callback.ServiceCenterLocatorService;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

final class StateItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceCenterLocatorFragment locatorFragment;

    StateItemClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.locatorFragment = serviceCenterLocatorFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String selectedState = adapterView.getItemAtPosition(position).toString();
        // Empties the city field so the city chosen under the previous state is not left in place.
        this.locatorFragment.getActvCity().setText("");
        this.locatorFragment.getActvState().clearFocus();
        AppUtils.Helpers helpers = AppUtils.Companion;
        FragmentActivity activity = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        helpers.hideKeyboard(activity);
        AppUtils.Helpers helpers2 = AppUtils.Companion;
        FragmentActivity activity2 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        // Hides the keyboard for the state field specifically, after the activity-wide call above.
        helpers2.hideKeyboard(activity2, this.locatorFragment.getActvState());
        SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
        FragmentActivity activity3 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity3);
        Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
        Activity activity4 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity4);
        String string = activity4.getString(R.string.spProfileState);
        Intrinsics.checkNotNullExpressionValue(string, "activity!!.getString(R.string.spProfileState)");
        // Stored under the key held in the spProfileState string resource.
        sessionPreferences.setStringSb(activity3, string, selectedState);
        // Set to true here and back to false by CityItemClickListener once a city is picked.
        this.locatorFragment.setFreshStateSelect(true);
        DealerCityBody dealerCityBody = new DealerCityBody(selectedState);
        // A new service object is created for each selection, the request body carries only the
        // state name, and no dialog is shown here, unlike the city pick.
        ServiceCenterLocatorService serviceCenterLocatorService = new ServiceCenterLocatorService();
        FragmentActivity activity5 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity5);
        Intrinsics.checkNotNullExpressionValue(activity5, "activity!!");
        serviceCenterLocatorService.callCitiesAPI(activity5, dealerCityBody);
    }
}
