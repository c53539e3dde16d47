package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * When a personal city suggestion is picked and it appears in the activity's personal city list,
 * clears the personal pin code.
 */
final class PersonalCityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ProfileEditActivity activity;

    PersonalCityItemClickListener(ProfileEditActivity profileEditActivity) {
        this.activity = profileEditActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.activity.findViewById(ViewIds.et_city);
        Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "et_city");
        // The position i indexes the adapter's current filtered items, and toString gives the
        // shown text.
        Object item = autoCompleteTextView.getAdapter().getItem(i);
        String cityName = item.toString();
        int size = this.activity.getPersonalCitiesString().size();
        for (int i2 = 0; i2 < size; i2++) {
            // Case-insensitive match that stops at the first hit. With no match, the pin code is
            // left unchanged.
            if (StringsKt.equals(cityName, (String) this.activity.getPersonalCitiesString().get(i2), true)) {
                ((EditText) this.activity.findViewById(ViewIds.et_pinCode)).setText("");
                return;
            }
        }
    }
}
