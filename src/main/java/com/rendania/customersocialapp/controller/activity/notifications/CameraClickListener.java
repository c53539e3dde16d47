/*
 * Click handler that calls cameraIntent on the documents activity with the id fixed at
 * construction, so each button bound to its own listener passes its own id.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
           CameraClickListener(MyDocumentsActivity activity, String id){
               this.documentsActivity = activity;
                       this.id=id;
           }

   public final void onClick(View it) {
      this.documentsActivity.cameraIntent(this.id);
   }
final MyDocumentsActivity documentsActivity;
final String id;
}
