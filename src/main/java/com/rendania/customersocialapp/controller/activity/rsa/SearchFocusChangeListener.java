/*
 * When the search field loses focus, hides the search panel, shows the map again and clears the
 * typed query. Gaining focus changes nothing.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendania.customersocialapp.ViewIds;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final RSAActivity activity;

    SearchFocusChangeListener(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    //OnFocusChangeListener
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            LinearLayout linSearch = activity.findViewById(ViewIds.linSearch);
            linSearch.setVisibility(View.GONE);

            RelativeLayout rel_map = activity.findViewById(ViewIds.rel_map);
            rel_map.setVisibility(View.VISIBLE);

            EditText etSearch = activity.findViewById(ViewIds.etSearch);
            // Clearing the text means the search field is empty when the panel is next opened.
            etSearch.getText().clear();
        }
    }
}
