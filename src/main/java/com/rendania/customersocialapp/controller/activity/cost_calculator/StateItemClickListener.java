/*
 * Handles a tap on a state suggestion. It empties the city field, hides the service-type card,
 * disables the estimate button, saves the state in session preferences, finds the state's code and
 * name in mStateList and asks CostEstimationService for that state's cities. Choosing a state
 * therefore undoes the visible effects of a city pick, and CityItemClickListener shows the card
 * again once a new city is chosen.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostCalStateBody;
import com.rendania.customersocialapp.callback.CostEstimationService;
import com.rendania.customersocialapp.model.responses.StateResponse;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

final class StateItemClickListener implements AdapterView.OnItemClickListener {
   final CostCalculatorActivity activity;

   StateItemClickListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The city text is emptied before the new city list is requested, so no city from the
      // previous state stays in the field.
      String state = parent.getItemAtPosition(position).toString();
      ((AutoCompleteTextView)this.activity.findViewById(ViewIds.actvCity)).setText((CharSequence)"");
      CardView serviceTypes = (CardView)this.activity.findViewById(ViewIds.cvServiceTypes);
      Intrinsics.checkNotNullExpressionValue(serviceTypes, "cvServiceTypes");
      serviceTypes.setVisibility(View.GONE);
      Button cecButton = (Button)this.activity.findViewById(ViewIds.btn_cec);
      Intrinsics.checkNotNullExpressionValue(cecButton, "btn_cec");
      cecButton.setEnabled(false);
      ((AutoCompleteTextView)this.activity.findViewById(ViewIds.actvState)).clearFocus();
      AppUtils.Companion.hideKeyboard(this.activity);
      SessionPreferences preferences = SessionPreferences.INSTANCE;
      Activity hostActivity = this.activity;
      String key = hostActivity.getString(R.string.spProfileState);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spProfileState)");
      preferences.setStringSb(hostActivity, key, state);
      // True marks that a state was just picked; CityItemClickListener sets it back to false.
      this.activity.setFreshStateSelect(true);
      // An exact, case-sensitive name match is required. With no match, mStateCode and mStateName
      // keep values from an earlier pick, or stay null and make the checkNotNull calls below
      // throw.
      Iterator iterator = this.activity.mStateList.iterator();

      while(iterator.hasNext()) {
         StateResponse stateResponse = (StateResponse)iterator.next();
         if (stateResponse.getName().equals(state)) {
            this.activity.mStateCode = stateResponse.getCode();
            this.activity.mStateName = stateResponse.getName();
            break;
         }
      }

      CostEstimationService service = new CostEstimationService();
      CostCalculatorActivity calculator = this.activity;
      String stateCode = calculator.mStateCode;
      Intrinsics.checkNotNull(stateCode);
      String stateName = this.activity.mStateName;
      Intrinsics.checkNotNull(stateName);
      // Passes 0 and 200 as the last two CostCalStateBody arguments.
      service.callCityApi(calculator, new CostCalStateBody(stateCode, stateName, 0, 200));
   }
}
