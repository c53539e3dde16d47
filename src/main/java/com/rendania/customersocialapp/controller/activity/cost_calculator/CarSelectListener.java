/*
 * Reacts to a pick in the vehicle dropdown of CostCalculatorActivity by keeping the activity's
 * selectedVehicle in step with the picked row and showing the name in the et_car field. When the
 * name differs from the car saved through AppUtils, it wipes everything chosen for the old car:
 * the saved service type, the activity's selection, the SHARED_PREFERENCE_SB entry, the app-wide
 * temporary labour and parts lists and both first-time restore flags. It then hides the kms,
 * repair and service-type panels. Every call ends by dismissing the dialog and asking
 * RegisterService for the state list.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.callback.RegisterService;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CarSelectListener implements AdapterView.OnItemSelectedListener {
   final CostCalculatorActivity activity;

   CarSelectListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      Intrinsics.checkNotNull(parent);
      // The position also indexes getVehicle_details(), so the spinner rows must follow that
      // list's order.
      String carName = parent.getItemAtPosition(position).toString();
      CharSequence text = this.activity.selectedVehicle.getPpl();
      boolean isEmpty;
      // A null or empty ppl on the current vehicle means no vehicle is filled in yet, so the
      // picked row is adopted at once; a vehicle with ppl keeps its place unless the reset branch
      // replaces it.
      if (text != null && text.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (isEmpty) {
         CostCalculatorActivity calculator = this.activity;
         calculator.selectedVehicle = (VehicleDetail)calculator.vehicleModel.getVehicle_details().get(position);
      }

      // With nothing saved, the field just mirrors the pick. The saved car is written only in the
      // reset branch, which needs a non-empty saved value.
      text = AppUtils.Companion.getCarSelection(this.activity);
      if (text == null || text.length() == 0) {
         View carField = this.activity.findViewById(ViewIds.et_car);
         Objects.requireNonNull(carField, "null cannot be cast to non-null type android.widget.EditText");
         ((EditText)carField).setText(carName);
      }

      text = AppUtils.Companion.getCarSelection(this.activity);
      if (text != null && text.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      // The comparison ignores case, so "abc" against a saved "ABC" counts as the same car and
      // causes no reset.
      if (!isEmpty) {
         // A different car was picked: reset the calculator state
         if (!StringsKt.equals(carName, AppUtils.Companion.getCarSelection(this.activity), true)) {
            View carField = this.activity.findViewById(ViewIds.et_car);
            Objects.requireNonNull(carField, "null cannot be cast to non-null type android.widget.EditText");
            ((EditText)carField).setText(carName);
            CostCalculatorActivity calculator = this.activity;
            calculator.selectedVehicle = (VehicleDetail)calculator.vehicleModel.getVehicle_details().get(position);
            // Saving the new name means picking the same row again later skips this reset.
            AppUtils.Companion.setCarSelection(this.activity, carName);
            SessionPreferences preferences = SessionPreferences.INSTANCE;
            Activity hostActivity = this.activity;
            String key = hostActivity.getString(R.string.spServiceType);
            Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spServiceType)");
            // An empty service type marks that none is chosen for the new car;
            // ServiceTypeCheckListener writes 0, 1 or 2 under this key.
            preferences.setStringSb(hostActivity, key, "");
            this.activity.clearSelection();
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("PreferencesName", Context.MODE_PRIVATE);
            sharedPreferences.edit().remove(SessionPreferences.INSTANCE.getSHARED_PREFERENCE_SB()).commit();
            App.Companion.getTempLabourList().clear();
            App.Companion.getTempPartsList().clear();
            // With both flags false, FreeServiceSelectListener and PaidServiceSelectListener no
            // longer swap the old car's saved dropdown choice into their next selection.
            this.activity.setFirstTime(false);
            this.activity.setFirstTimeKMpi(false);
            FrameLayout container = (FrameLayout)this.activity.findViewById(ViewIds.container_kms);
            Intrinsics.checkNotNullExpressionValue(container, "container_kms");
            container.setVisibility(View.GONE);
            LinearLayout repairLayout = (LinearLayout)this.activity.findViewById(ViewIds.ll_add_more_repair);
            Intrinsics.checkNotNullExpressionValue(repairLayout, "ll_add_more_repair");
            repairLayout.setVisibility(View.GONE);
            container = (FrameLayout)this.activity.findViewById(ViewIds.container_service_type);
            Intrinsics.checkNotNullExpressionValue(container, "container_service_type");
            container.setVisibility(View.GONE);
            this.activity.hideRecyclerContainer();
         }
      }

      // This runs on every selection, reset or not, so the state list is requested again even when
      // the same car is picked.
      AppUtils.Companion.dismissDialog();
      CostCalculatorActivity calculatorActivity = this.activity;
      (new RegisterService()).callStates(calculatorActivity);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
