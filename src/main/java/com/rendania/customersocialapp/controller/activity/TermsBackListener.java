/*
 * Forwards every click on its view to TermsConditionActivity.onBackPressed, so the toolbar back
 * icon acts like the system back key.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

final class TermsBackListener implements View.OnClickListener {
    TermsBackListener(TermsConditionActivity activity) {
        this.termsActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.termsActivity.onBackPressed();
    }

    final TermsConditionActivity termsActivity;
}
