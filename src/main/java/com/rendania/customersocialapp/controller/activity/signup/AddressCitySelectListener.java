/*
 * Reacts to a pick from the address city dropdown. It reads the item at the clicked position from
 * the city field's adapter. If that text matches an entry of the activity's getCitiesString()
 * list, ignoring case, it clears the pincode field.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class AddressCitySelectListener implements AdapterView.OnItemClickListener {
   final AddressActivity activity;

   AddressCitySelectListener(AddressActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      AutoCompleteTextView cityField = (AutoCompleteTextView)this.activity.findViewById(ViewIds.address_et_city);
      Intrinsics.checkNotNullExpressionValue(cityField, "address_et_city");
      String cityName = cityField.getAdapter().getItem(position).toString();
      int index = 0;

      // The loop stops at the first case-insensitive match. With no match, for example a name that
      // getCitiesString() does not hold, the pincode keeps its text.
      for(int count = this.activity.getCitiesString().size(); index < count; ++index) {
         if(StringsKt.equals(cityName, (String)this.activity.getCitiesString().get(index), true)) {
            ((EditText)this.activity.findViewById(ViewIds.address_et_pincode)).setText("");
            break;
         }
      }

   }
}
