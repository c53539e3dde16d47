/*
 * Sends a click on the RSA screen's back control to onBackPressed(), so it acts exactly like
 * system back.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final RSAActivity activity;

    BackClickListener(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
