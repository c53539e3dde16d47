/*
 * Handles a pick in the free-service dropdown by writing the chosen text to et_service_type and
 * mServiceTypeValue, then calling freeServiceDropdownClick. While the activity's getFirstTime flag
 * is set, a non-empty choice saved under spFreeDropdown replaces the picked row once. This lets
 * the spinner's first reported selection restore an earlier choice.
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

public final class FreeServiceSelectListener implements AdapterView.OnItemSelectedListener {
   final CostCalculatorActivity activity;

   FreeServiceSelectListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      Intrinsics.checkNotNull(parent);
      String selection = parent.getItemAtPosition(position).toString();
      SessionPreferences preferences = SessionPreferences.INSTANCE;
      Activity hostActivity = this.activity;
      String key = hostActivity.getString(R.string.spFreeDropdown);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spFreeDropdown)");
      boolean isEmpty;
      CharSequence saved;
      // A null saved value and an empty one both count as nothing saved.
      checkSaved: {
         saved = preferences.getStringSb(hostActivity, key);
         if (saved != null) {
            if (saved.length() != 0) {
               isEmpty = false;
               break checkSaved;
            }
         }

         isEmpty = true;
      }

      // On the first selection, restore the previously saved choice
      if (!isEmpty && this.activity.getFirstTime()) {
         // Clearing the flag first means only this one selection is overridden, and later picks
         // are used as chosen. CarSelectListener also clears the flag when the car changes.
         this.activity.setFirstTime(false);
         preferences = SessionPreferences.INSTANCE;
         Activity currentActivity = this.activity;
         key = currentActivity.getString(R.string.spFreeDropdown);
         Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spFreeDropdown)");
         selection = preferences.getStringSb(currentActivity, key);
      }

      ((EditText)this.activity.findViewById(ViewIds.et_service_type)).setText(selection);
      // ServiceTypeCheckListener sets this to "Free Service" when the radio button is checked;
      // here it becomes the dropdown text before freeServiceDropdownClick runs.
      this.activity.mServiceTypeValue = selection;
      this.activity.freeServiceDropdownClick();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
