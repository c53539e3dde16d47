/*
 * Handles a pick from the city suggestion list: it drops focus and the keyboard, shows a dialog,
 * stores the chosen city in session preferences and asks the fragment to load service centers for
 * that city. Every step looks up the fragment's activity again and asserts it is non-null, so a
 * click that arrives after the fragment has detached fails with an exception instead of
 * continuing.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceCenterLocatorFragment locatorFragment;

    CityItemClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.locatorFragment = serviceCenterLocatorFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The city name is the adapter item's toString(), so the adapter's items must render as
        // plain city names.
        String selectedCity = adapterView.getItemAtPosition(position).toString();
        this.locatorFragment.getActvCity().clearFocus();
        // Clears the flag that StateItemClickListener sets to true on a state pick; the two
        // listeners share it through the fragment.
        this.locatorFragment.setFreshStateSelect(false);
        AppUtils.Helpers helpers = AppUtils.Companion;
        FragmentActivity activity = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        helpers.hideKeyboard(activity);
        AppUtils.Helpers helpers2 = AppUtils.Companion;
        FragmentActivity activity2 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        // This second hide call targets the city field itself, in addition to the activity-wide
        // hide above.
        helpers2.hideKeyboard(activity2, this.locatorFragment.getActvCity());
        AppUtils.Helpers helpers3 = AppUtils.Companion;
        FragmentActivity activity3 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity3);
        Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
        helpers3.showDialog(activity3);
        SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
        FragmentActivity activity4 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity4);
        Intrinsics.checkNotNullExpressionValue(activity4, "activity!!");
        Activity activity5 = this.locatorFragment.getActivity();
        Intrinsics.checkNotNull(activity5);
        String string = activity5.getString(R.string.spProfileCity);
        Intrinsics.checkNotNullExpressionValue(string, "activity!!.getString(R.string.spProfileCity)");
        // Saved under the key held in the spProfileCity string resource, before the service-center
        // request starts.
        sessionPreferences.setStringSb(activity4, string, selectedCity);
        this.locatorFragment.callServiceCentersAPI(selectedCity);
    }
}
