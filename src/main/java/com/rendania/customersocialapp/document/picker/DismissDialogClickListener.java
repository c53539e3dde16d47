/*
 * Closes the AlertDialog held in a shared Kotlin Ref.ObjectRef when clicked, reading the holder at
 * click time. If the holder is still empty, the click throws UninitializedPropertyAccessException
 * naming alertDialog instead of dismissing.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DismissDialogClickListener
  implements View.OnClickListener
{
  final Ref.ObjectRef alertDialog;

  DismissDialogClickListener(Ref.ObjectRef alertDialog)
  {
    this.alertDialog = alertDialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    Object dialog = this.alertDialog.element;
    if (dialog == null) {
      Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
    }
    ((AlertDialog)dialog).dismiss();
  }
}
