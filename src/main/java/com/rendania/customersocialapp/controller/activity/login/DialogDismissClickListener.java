/*
 * Closes the AlertDialog it was built with when a view it is set on is clicked, and does nothing
 * if the dialog is already closed.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

final class DialogDismissClickListener implements View.OnClickListener {
   final AlertDialog alertDialog;

   DialogDismissClickListener(AlertDialog alertDialog) {
      this.alertDialog = alertDialog;
   }

   @Override
   public final void onClick(View it) {
      Dialog dialog = this.alertDialog;
      Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
      // Dismissing only while showing keeps repeated clicks harmless.
      if (dialog.isShowing()) {
         this.alertDialog.dismiss();
      }

   }
}
