/*
 * View click handler holding one id; each click passes that id to the profile activity's
 * fileIntent, so each instance is tied to the id it was built with.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

import androidx.annotation.NonNull;

final class FileCaptureClickListener implements View.OnClickListener {

    final ProfileActivity activity;
    final String id;

    FileCaptureClickListener(ProfileActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(@NonNull View it) {
        activity.fileIntent(id);
    }
}
