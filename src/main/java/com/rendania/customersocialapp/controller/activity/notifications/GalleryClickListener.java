/*
 * Click handler that calls galleryIntent on the documents activity with the id given at
 * construction, so each control forwards its own id.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
           GalleryClickListener(MyDocumentsActivity activity, String id){
               this.documentsActivity = activity;
                       this.id=id;
           }

   public final void onClick(View it) {
      this.documentsActivity.galleryIntent(this.id);
   }
final MyDocumentsActivity documentsActivity;
final String id;
}
