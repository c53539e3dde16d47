/*
 * Click handler that closes the AlertDialog held in a Kotlin ObjectRef.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

final class AlertDialogDismissListener implements View.OnClickListener {


    final Ref.ObjectRef<AlertDialog> alertDialog;

    AlertDialogDismissListener(Ref.ObjectRef<AlertDialog> alertDialog){

        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is read from the ref only when clicked, so the ref may be filled after this
        // listener is built.
        AlertDialog dialog = this.alertDialog.element;

        dialog.dismiss();
    }
}
