/*
 * Click handler that only dismisses the enable-GPS dialog it was given, with no other effect on
 * the trip screen.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class EnableGpsDismissListener implements View.OnClickListener {

    final Dialog enableGpsDialog;

    EnableGpsDismissListener(Dialog enableGpsDialog){
        this.enableGpsDialog = enableGpsDialog;
    }

    @Override
    public final void onClick(View v) {
        this.enableGpsDialog.dismiss();
    }
}
