/*
 * Reacts to a vehicle being chosen in the fragment's car spinner. It copies the name into the car
 * text field, saves the choice through AppUtils and records the matching VehicleDetail on the
 * fragment. It then empties the three vehicle document containers and asks AppUtils to reload that
 * vehicle's files for the logged-in user, with results going to the fragment's read callback. The
 * selectedVehicle set here is what DeleteDocumentClickListener later uses for the registration
 * number.
 */
package com.rendania.customersocialapp.document.picker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.flexbox.FlexboxLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.dialogs.ReadCompleteListener;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CarSpinnerSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  final MyDocumentsFragment fragment;

  CarSpinnerSelectionListener(MyDocumentsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    Intrinsics.checkNotNull(parent);
    // The adapter item's text becomes both the field text and the saved car selection.
    String carName = parent.getItemAtPosition(position).toString();
    this.fragment.getEt_car().setText(carName);
    AppUtils.Helpers helpers = AppUtils.Companion;
    FragmentActivity activity = this.fragment.getActivity();
    Intrinsics.checkNotNull(activity);
    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
    helpers.setCarSelection(activity, carName);
    // The same position indexes both the adapter and vehicleDetailsList, so both must list
    // vehicles in the same order; a position past the list's end makes get fail.
    Object vehicle = this.fragment.getVehicleDetailsList().get(position);
    Intrinsics.checkNotNullExpressionValue(vehicle, "vehicleDetailsList[position]");
    this.fragment.selectedVehicle = (VehicleDetail)vehicle;
    FlexboxLayout flexPuc = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_puc);
    Intrinsics.checkNotNullExpressionValue(flexPuc, "flex_puc");
    // Old entries are cleared before the reload so files of the previously selected vehicle don't
    // remain beside the new ones.
    this.fragment.clearViews(flexPuc);
    FlexboxLayout flexRc = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_rc);
    Intrinsics.checkNotNullExpressionValue(flexRc, "flex_rc");
    this.fragment.clearViews(flexRc);
    FlexboxLayout flexVother = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_vother);
    Intrinsics.checkNotNullExpressionValue(flexVother, "flex_vother");
    this.fragment.clearViews(flexVother);
    AppUtils.Helpers fileHelpers = AppUtils.Companion;
    SessionPreferences preferences = SessionPreferences.INSTANCE;
    FragmentActivity prefsActivity = this.fragment.getActivity();
    Intrinsics.checkNotNull(prefsActivity);
    Intrinsics.checkNotNullExpressionValue(prefsActivity, "activity!!");
    String key = this.fragment.getString(R.string.spSimpleUserID);
    Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spSimpleUserID)");
    // The user ID comes from session preferences under the key named by spSimpleUserID.
    String userId = preferences.getString(prefsActivity, key);
    ReadCompleteListener readCallback = this.fragment.getReadCallback();
    String registrationNum = this.fragment.selectedVehicle.getRegistration_num();
    Context context = this.fragment.getContext();
    Intrinsics.checkNotNull(context);
    Intrinsics.checkNotNullExpressionValue(context, "this@MyDocumentsFragment.context!!");
    // This read is scoped to the user ID and the selected registration number, whereas the
    // personal-tab reads in this package pass an empty registration instead.
    fileHelpers.getFilesFromDir(userId, readCallback, registrationNum, context);
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
