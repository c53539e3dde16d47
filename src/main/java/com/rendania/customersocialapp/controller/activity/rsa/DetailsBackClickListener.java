/*
 * Makes the details screen's back control act like system back by calling onBackPressed() on that
 * activity.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;

final class DetailsBackClickListener implements View.OnClickListener {

    final RSADetailsActivity activity;

    DetailsBackClickListener(RSADetailsActivity rsadetailsActivity) {
        this.activity = rsadetailsActivity;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
