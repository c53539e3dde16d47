/*
 * View click handler that sends every click to the profile activity's onBackPressed, so the button
 * takes the same path as the system back key.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    BackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View it) {
        activity.onBackPressed();
    }
}
