/*
 * Click handler for the contact-us screen's back control. A click runs the activity's own
 * onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class ContactUsBackListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsBackListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
