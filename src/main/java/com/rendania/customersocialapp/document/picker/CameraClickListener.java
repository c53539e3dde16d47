/*
 * Starts a camera capture from the add-document dialog, passing the dialog's id field as it stands
 * at click time.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

final class CameraClickListener
  implements View.OnClickListener
{
  final AddDocumentDialog dialog;

  CameraClickListener(AddDocumentDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.cameraIntent(this.dialog.id);
  }
}
