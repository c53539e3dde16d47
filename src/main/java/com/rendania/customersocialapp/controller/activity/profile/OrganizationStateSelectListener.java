/*
 * Handles a pick from the organization state dropdown: it turns the chosen label into a state code
 * by searching the activity's state list. It then clears the organization pin code and city fields
 * and asks RegisterService for that state's cities. Before the request it sets the activity's
 * setCityFor value to organization.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.CityBody;
import com.rendania.customersocialapp.callback.RegisterService;
import com.rendania.customersocialapp.model.responses.StateResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class OrganizationStateSelectListener implements AdapterView.OnItemClickListener {
    final ProfileEditActivity activity;

    OrganizationStateSelectListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutoCompleteTextView org_et_state = activity.findViewById(ViewIds.org_et_state);
        Intrinsics.checkNotNullExpressionValue(org_et_state, "org_et_state");
        // The label comes from the dropdown's adapter at the tapped position, not from the typed
        // text.
        String selected = org_et_state.getAdapter().getItem(position).toString();
        int i = 0;
        int size = activity.getStates().size();
        String code = null;
        while (true) {
            if (i >= size) {
                break;
            }
            StateResponse state = activity.getStates().get(i);
            // Names are compared ignoring case and the first match wins; for example, selecting
            // KERALA matches a state named Kerala.
            if (StringsKt.equals(selected, state.getName(), true)) {
                code = state.getCode();
                ((EditText) activity.findViewById(ViewIds.org_et_pinCode)).setText("");
                break;
            }
            i++;
        }
        ((AutoCompleteTextView) activity.findViewById(ViewIds.org_et_city)).setText("");
        // If no state name matches, or the matching state has a null code, this throws and the
        // city request is never sent; the city field has already been cleared.
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("code");
        }
        CityBody body = new CityBody(code, selected);
        activity.setSetCityFor("organization");
        new RegisterService().callCities(activity, body);
    }
}
