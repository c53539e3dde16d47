/*
 * Reacts to a pick from the organization city dropdown. It reads the item at the clicked position
 * from the et_org_city adapter. If that text equals an entry of the activity's getCitiesString()
 * list, ignoring case, it clears the organization pincode field.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class OrganizationCitySelectListener implements AdapterView.OnItemClickListener {
   final ActivityOrganization activity;

   OrganizationCitySelectListener(ActivityOrganization activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      AutoCompleteTextView cityField = (AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_city);
      Intrinsics.checkNotNullExpressionValue(cityField, "et_org_city");
      String cityName = cityField.getAdapter().getItem(position).toString();
      int index = 0;

      // The loop stops at the first case-insensitive match. When nothing matches, for example a
      // name that the list does not hold, the pincode keeps its text.
      for(int count = this.activity.getCitiesString().size(); index < count; ++index) {
         if(StringsKt.equals(cityName, (String)this.activity.getCitiesString().get(index), true)) {
            ((EditText)this.activity.findViewById(ViewIds.et_org_pincode)).setText("");
            break;
         }
      }

   }
}
