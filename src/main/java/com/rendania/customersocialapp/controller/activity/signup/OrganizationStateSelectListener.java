/*
 * Reacts to a pick from the organization state dropdown by finding that state in the activity's
 * getStates() list and asking for its cities. The chosen name is compared, ignoring case, with
 * each StateResponse name. On the first match its code is taken and the organization pincode is
 * cleared. The city field is cleared in every case, and a CityBody of code and name goes to
 * RegisterService.callCities along with the activity.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.rendania.customersocialapp.api.api_body.CityBody;
import com.rendania.customersocialapp.callback.RegisterService;
import com.rendania.customersocialapp.model.responses.StateResponse;
import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class OrganizationStateSelectListener implements AdapterView.OnItemClickListener {
   final ActivityOrganization activity;

   OrganizationStateSelectListener(ActivityOrganization activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      AutoCompleteTextView stateField = (AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_state);
      Intrinsics.checkNotNullExpressionValue(stateField, "et_org_state");
      String stateName = stateField.getAdapter().getItem(position).toString();
      int index = 0;
      int count = this.activity.getStates().size();

      // Find the code of the selected state, then load its cities
      String code;
      // The loop ends either at a match, with code set, or when index reaches count, with code
      // null. An empty states list gives null at once.
      while(true) {
         if(index < count) {
            if(!StringsKt.equals(stateName, ((StateResponse)this.activity.getStates().get(index)).getName(), true)) {
               ++index;
               continue;
            }

            code = ((StateResponse)this.activity.getStates().get(index)).getCode();
            ((EditText)this.activity.findViewById(ViewIds.et_org_pincode)).setText("");
            break;
         }

         code = null;
         break;
      }

      ((AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_city)).setText("");
      // With no matching state, code is null and this call throws, so no city request is sent. The
      // city field has already been cleared by then.
      if(code == null) {
         Intrinsics.throwUninitializedPropertyAccessException("code");
      }

      CityBody cityBody = new CityBody(code, stateName);
      (new RegisterService()).callCities(this.activity, cityBody);
   }
}
