/*
 * Click handler that dismisses an AlertDialog held in a Ref.ObjectRef. The holder's element is
 * read at click time, so the dialog can be assigned after this listener is built.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

final class DismissDialogClickListener implements View.OnClickListener {
           DismissDialogClickListener(Ref.ObjectRef alertDialog){
                   this.alertDialog=alertDialog;
           }

   public final void onClick(View it) {
                ((AlertDialog)this.alertDialog.element).dismiss();
   }
final Ref.ObjectRef alertDialog;
}
