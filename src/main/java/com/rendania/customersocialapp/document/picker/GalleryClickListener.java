package com.rendania.customersocialapp.document.picker;

import android.view.View;

/**
 * Starts gallery selection for the document id held by the dialog.
 */
final class GalleryClickListener
  implements View.OnClickListener
{
  final AddDocumentDialog dialog;

  GalleryClickListener(AddDocumentDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.galleryIntent(this.dialog.id);
  }
}
