/*
 * Empties the search box of SearchServiceCenterActivity when its clear icon is clicked.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator;

import android.view.View;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;

/**
 * The close icon of the search box empties the query.
 */
final class ClearSearchClickListener implements View.OnClickListener {
    final SearchServiceCenterActivity activity;

    ClearSearchClickListener(SearchServiceCenterActivity searchServiceCenterActivity) {
        this.activity = searchServiceCenterActivity;
    }

    @Override
    public final void onClick(View it) {
        EditText etSearch = this.activity.findViewById(ViewIds.etSearch);
        // Clears the existing Editable in place, which tells the box's text watchers about the
        // empty query.
        etSearch.getText().clear();
    }
}
