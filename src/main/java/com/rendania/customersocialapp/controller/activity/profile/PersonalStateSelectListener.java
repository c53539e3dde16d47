/*
 * Handles a pick from the personal-address state dropdown by finding the chosen label in the
 * activity's state list to get its code. It clears the personal pin code and city fields, sets the
 * activity's setCityFor value to personal, and asks RegisterService for that state's cities. It
 * mirrors the organization listener, but uses the personal field ids.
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

final class PersonalStateSelectListener implements AdapterView.OnItemClickListener {
    final ProfileEditActivity activity;

    PersonalStateSelectListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutoCompleteTextView et_state = activity.findViewById(ViewIds.et_state);
        Intrinsics.checkNotNullExpressionValue(et_state, "et_state");
        // The label is taken from the adapter item at the tapped position and turned into a
        // string.
        String selected = et_state.getAdapter().getItem(position).toString();
        int i = 0;
        int size = activity.getStates().size();
        String code = null;
        while (true) {
            if (i >= size) {
                break;
            }
            StateResponse state = activity.getStates().get(i);
            // A case-insensitive match stops the search at the first hit; the pin code is cleared
            // only when a match is found.
            if (StringsKt.equals(selected, state.getName(), true)) {
                code = state.getCode();
                ((EditText) activity.findViewById(ViewIds.et_pinCode)).setText("");
                break;
            }
            i++;
        }
        ((AutoCompleteTextView) activity.findViewById(ViewIds.et_city)).setText("");
        // If no name matches, or the matching code is null, this throws and no city request is
        // made.
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("code");
        }

        CityBody body = new CityBody(code,  selected);
        activity.setSetCityFor("personal");
        new RegisterService().callCities(activity, body);
    }
}
