/*
 * Handles a tap on a city suggestion. It stores the city in session preferences and in the
 * activity, looks up that city's class in mCityResultList, reveals the service-type card and asks
 * CostEstimationService for the city's labour rates. The estimate button is disabled here, and
 * nothing in this listener enables it again.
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
import com.rendania.customersocialapp.api.api_body.cost_estimate.LabourRateBody;
import com.rendania.customersocialapp.callback.CostEstimationService;
import com.rendania.customersocialapp.model.responses.cost_calculator.CityClassResult;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
   final CostCalculatorActivity activity;

   CityItemClickListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      String city = parent.getItemAtPosition(position).toString();
      AutoCompleteTextView cityField = (AutoCompleteTextView)this.activity.findViewById(ViewIds.actvCity);
      // Clearing focus means the next time the field gains focus, CityFocusChangeListener fires
      // again and reopens the dropdown.
      cityField.clearFocus();
      AppUtils.Companion.hideKeyboard(this.activity);
      SessionPreferences preferences = SessionPreferences.INSTANCE;
      Activity hostActivity = this.activity;
      String key = hostActivity.getString(R.string.spProfileCity);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spProfileCity)");
      preferences.setStringSb(hostActivity, key, city);
      // Set to false here and to true in StateItemClickListener, so the flag is true only between
      // a state pick and the next city pick.
      this.activity.setFreshStateSelect(false);
      this.activity.mSelectedCity = city;
      // A linear search stops at the first exact, case-sensitive name match. If no entry matches,
      // mSelectedCityClass keeps its previous value.
      Iterator iterator = this.activity.mCityResultList.iterator();

      while(iterator.hasNext()) {
         CityClassResult result = (CityClassResult)iterator.next();
         if (result.getCity().equals(city)) {
            this.activity.mSelectedCityClass = result.getCity_class();
            break;
         }
      }

      CardView serviceTypes = (CardView)this.activity.findViewById(ViewIds.cvServiceTypes);
      Intrinsics.checkNotNullExpressionValue(serviceTypes, "cvServiceTypes");
      serviceTypes.setVisibility(View.VISIBLE);
      Button cecButton = (Button)this.activity.findViewById(ViewIds.btn_cec);
      Intrinsics.checkNotNullExpressionValue(cecButton, "btn_cec");
      cecButton.setEnabled(false);
      CostEstimationService service = new CostEstimationService();
      CostCalculatorActivity calculator = this.activity;
      String selectedCity = calculator.mSelectedCity;
      Intrinsics.checkNotNull(selectedCity);
      // Passes 0 and 500 as the last two LabourRateBody arguments. mSelectedCity was assigned a
      // few lines above, so its null check passes.
      service.callLabourRate(calculator, new LabourRateBody(selectedCity, 0, 500));
   }
}
