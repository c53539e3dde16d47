/*
 * Click listener for the toolbar back icon of TmlOfficers that performs the activity's standard
 * back action.
 */
package com.rendania.customersocialapp.controller.activity.tml_officers;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final TmlOfficers tmlOfficers;

    BackClickListener(TmlOfficers tmlOfficers) {
        this.tmlOfficers = tmlOfficers;
    }

    @Override
    public final void onClick(View view) {
        this.tmlOfficers.onBackPressed();
    }
}
