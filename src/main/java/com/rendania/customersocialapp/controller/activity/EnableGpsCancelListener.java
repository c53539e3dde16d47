/*
 * Cancel button of the enable-GPS dialog; it only dismisses the dialog and leaves location
 * settings untouched.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class EnableGpsCancelListener implements View.OnClickListener {


    final Dialog enableGpsDialog;

    EnableGpsCancelListener(Dialog enableGpsDialog){
        this.enableGpsDialog = enableGpsDialog;
    }

    @Override
    public final void onClick(View v) {
        this.enableGpsDialog.dismiss();
    }
}
