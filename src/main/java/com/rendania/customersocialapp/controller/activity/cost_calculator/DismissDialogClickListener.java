/*
 * Closes the given AlertDialog when the attached view is clicked. It checks isShowing first, so a
 * click while the dialog is already closed does nothing.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

final class DismissDialogClickListener implements View.OnClickListener {
   final AlertDialog alertDialog;

   DismissDialogClickListener(AlertDialog alertDialog) {
      this.alertDialog = alertDialog;
   }

   @Override
   public final void onClick(View view) {
      AlertDialog dialog = this.alertDialog;
      Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
      if (dialog.isShowing()) {
         this.alertDialog.dismiss();
      }

   }
}
