/*
 * Forwards a click to ProfileEditActivity's back handling, so a view such as a toolbar arrow
 * behaves like the system back button.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

final class BackPressClickListener implements android.view.View.OnClickListener {
    final ProfileEditActivity activity;

    BackPressClickListener(ProfileEditActivity profileEditActivity) {
        this.activity = profileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
