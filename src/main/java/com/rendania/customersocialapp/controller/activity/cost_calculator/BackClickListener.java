/*
 * Sends every click it receives to the activity's onBackPressed, so the view acts like the system
 * back button.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.view.View;

final class BackClickListener
implements View.OnClickListener {
    BackClickListener(AddRepairsActivity addRepairsActivity) {
        this.activity = addRepairsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    final AddRepairsActivity activity;
}
