package com.rendania.customersocialapp.controller.activity.servicecenterlocator;

import android.view.View;

/**
 * Toolbar back arrow of the service centre search screen.
 */
final class SearchBackClickListener implements View.OnClickListener {
    final SearchServiceCenterActivity activity;

    SearchBackClickListener(SearchServiceCenterActivity searchServiceCenterActivity) {
        this.activity = searchServiceCenterActivity;
    }

    @Override
    public final void onClick(View it) {
        // The toolbar back button acts like the system back key.
        this.activity.onBackPressed();
    }
}
