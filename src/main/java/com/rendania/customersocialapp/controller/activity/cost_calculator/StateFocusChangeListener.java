/*
 * Opens the state field's suggestion list as soon as it gains focus, so every state shows before
 * any typing; losing focus does nothing.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.rendania.customersocialapp.ViewIds;

final class StateFocusChangeListener implements View.OnFocusChangeListener {
   final CostCalculatorActivity activity;

   StateFocusChangeListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         ((AutoCompleteTextView)this.activity.findViewById(ViewIds.actvState)).showDropDown();
      }

   }
}
