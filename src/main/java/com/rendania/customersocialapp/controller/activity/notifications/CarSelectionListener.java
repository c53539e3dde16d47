/*
 * Reacts to a choice in the car spinner by making that car the activity's selected vehicle and
 * reloading its documents. The chosen item's text is written to the car text field and saved
 * through AppUtils. That saved text is then read back to find its spinner index, and the index
 * picks the matching entry of the activity's vehicle details list, so the spinner and that list
 * must keep the same order. Three vehicle document layouts are then cleared and a file read is
 * started for the vehicle's registration number.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.flexbox.FlexboxLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CarSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
           CarSelectionListener(MyDocumentsActivity activity){
               this.documentsActivity = activity;
           }

   public void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
      Intrinsics.checkNotNull(parent);
      // The item's toString text is what gets shown and stored, so it must equal the text getIndex
      // later looks up in the spinner.
      String selectedCar = parent.getItemAtPosition(position).toString();
       ((EditText)this.documentsActivity.findViewById(ViewIds.et_car)).setText(selectedCar);
      AppUtils.Companion.setCarSelection(this.documentsActivity, selectedCar);
      MyDocumentsActivity activity = this.documentsActivity;
      ArrayList vehicleDetailsList = activity.getVehicleDetailsList();
      AppUtils.Companion appUtils = AppUtils.Companion;
      Spinner spinner =  this.documentsActivity.findViewById(ViewIds.spinner_car);
      Intrinsics.checkNotNullExpressionValue(spinner, "spinner_car");
      // The index comes from the stored selection, not from position. For example, choosing the
      // third entry stores its text, and the index getIndex returns for it, such as 2, selects
      // vehicleDetailsList.get(2) as selectedVehicle.
      Object vehicle = vehicleDetailsList.get(appUtils.getIndex(spinner,AppUtils.Companion.getCarSelection(documentsActivity)));
      Intrinsics.checkNotNullExpressionValue(vehicle, "vehicleDetailsList[AppUt…is@MyDocumentsActivity))]");
      activity.selectedVehicle = (VehicleDetail)vehicle;
      activity = this.documentsActivity;

       View view = (View)this.documentsActivity.findViewById(ViewIds.flex_puc);
       Intrinsics.checkNotNullExpressionValue(view, "flex_puc");
       activity.clearViews((FlexboxLayout)view);
       activity = this.documentsActivity;
       view = (View)this.documentsActivity.findViewById(ViewIds.flex_rc);
       Intrinsics.checkNotNullExpressionValue(view, "flex_rc");
       activity.clearViews((FlexboxLayout)view);
       activity = this.documentsActivity;
       view = (View)this.documentsActivity.findViewById(ViewIds.flex_vother);
       Intrinsics.checkNotNullExpressionValue(view, "flex_vother");
       activity.clearViews((FlexboxLayout)view);
    String userId = SessionPreferences.INSTANCE.getString(this.documentsActivity,this.documentsActivity.getString(R.string.spSimpleUserID));
    // Unlike the tab and delete listeners, a missing user id throws here rather than skipping the
    // reload.
    Intrinsics.checkNotNull(userId);
    AppUtils.Companion.getFilesFromDir(userId, this.documentsActivity.getReadCallback(),this.documentsActivity.selectedVehicle.getRegistration_num(), this.documentsActivity);
   }

   public void onNothingSelected(AdapterView parent) {
   }
   final MyDocumentsActivity documentsActivity;
}
