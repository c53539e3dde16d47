/*
 * Mirrors FreeServiceSelectListener for the paid-service dropdown: the picked text goes to et_kms
 * and mSelectedKms before paidServiceDropdownClick runs. It uses its own flag, getFirstTimeKMpi,
 * and its own key, spPaidDropdown, so a restore here leaves the free dropdown's first-time restore
 * unused.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PaidServiceSelectListener implements AdapterView.OnItemSelectedListener {
   final CostCalculatorActivity activity;

   PaidServiceSelectListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      Intrinsics.checkNotNull(parent);
      String selection = parent.getItemAtPosition(position).toString();
      SessionPreferences preferences = SessionPreferences.INSTANCE;
      Activity hostActivity = this.activity;
      String key = hostActivity.getString(R.string.spPaidDropdown);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spPaidDropdown)");
      // On the first selection, restore the previously saved choice
      if (!android.text.TextUtils.isEmpty(preferences.getStringSb(hostActivity, key)) && this.activity.getFirstTimeKMpi()) {
         // The flag is cleared before reading, so the saved value replaces only this one
         // selection. TextUtils.isEmpty above treats null and empty alike.
         this.activity.setFirstTimeKMpi(false);
         preferences = SessionPreferences.INSTANCE;
         hostActivity = this.activity;
         key = hostActivity.getString(R.string.spPaidDropdown);
         Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spPaidDropdown)");
         selection = preferences.getStringSb(hostActivity, key);
      }

      ((EditText)this.activity.findViewById(ViewIds.et_kms)).setText(selection);
      // Set before paidServiceDropdownClick, so that call runs with the value now shown in et_kms.
      this.activity.mSelectedKms = selection;
      this.activity.paidServiceDropdownClick();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
