/*
 * Handles the cost calculator's back button. It hides the soft keyboard, passing the car field,
 * and then performs the activity's normal back navigation.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.view.View;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class CostCalculatorBackClickListener implements View.OnClickListener {
   final CostCalculatorActivity activity;

   CostCalculatorBackClickListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.Companion utils = AppUtils.Companion;
      CostCalculatorActivity calculator = this.activity;
      EditText carField = (EditText)calculator.findViewById(ViewIds.et_car);
      // Throws NullPointerException if the layout has no et_car view, before the keyboard is
      // touched.
      Intrinsics.checkNotNullExpressionValue(carField, "et_car");
      utils.hideKeyboard(calculator, carField);
      this.activity.onBackPressed();
   }
}
