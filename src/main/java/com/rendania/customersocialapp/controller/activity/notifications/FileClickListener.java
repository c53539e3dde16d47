/*
 * Click handler that calls fileIntent on the documents activity with the id given at construction,
 * one listener per id-bound control.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

final class FileClickListener implements View.OnClickListener {
           FileClickListener(MyDocumentsActivity activity, String id){
               this.documentsActivity = activity;
                       this.id=id;
           }

   public final void onClick(View it) {
      this.documentsActivity.fileIntent(this.id);
   }
final MyDocumentsActivity documentsActivity;
final String id;
}
