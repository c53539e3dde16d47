/*
 * Back-arrow handler for ChangePasswordActivity: a click is handled exactly like the system back
 * button, through onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class ChangePasswordBackClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordBackClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
