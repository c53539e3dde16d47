/*
 * Opens the city field's suggestion list as soon as it gains focus, so every city shows before any
 * typing; losing focus does nothing.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.rendania.customersocialapp.ViewIds;

final class CityFocusChangeListener implements View.OnFocusChangeListener {
   final CostCalculatorActivity activity;

   CityFocusChangeListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         ((AutoCompleteTextView)this.activity.findViewById(ViewIds.actvCity)).showDropDown();
      }

   }
}
