/*
 * Filters the add-repairs list as the search text changes. After each edit it passes the text to
 * the labour adapter's filter when selectedTab is 0, or to the parts adapter's filter when it is
 * 1. For any other value it does nothing.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

public final class SearchTextWatcher
implements TextWatcher {
    SearchTextWatcher(AddRepairsActivity addRepairsActivity) {
        this.activity = addRepairsActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Filter filter;
        if (this.activity.selectedTab == 0) {
            filter = this.activity.labourAdapter.getFilter();
        } else if (this.activity.selectedTab == 1) {
            filter = this.activity.partsAdapter.getFilter();
        } else {
            return;
        }
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        filter.filter(String.valueOf(editable));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    final AddRepairsActivity activity;
}
