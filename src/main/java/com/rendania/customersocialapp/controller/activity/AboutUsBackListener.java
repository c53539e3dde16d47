/*
 * Forwards every click on its view to AboutUsActivity.onBackPressed, so the clicked view acts like
 * the system back key.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

final class AboutUsBackListener implements View.OnClickListener {
    AboutUsBackListener(AboutUsActivity activity) {
        this.aboutUsActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.aboutUsActivity.onBackPressed();
    }

    final AboutUsActivity aboutUsActivity;
}
