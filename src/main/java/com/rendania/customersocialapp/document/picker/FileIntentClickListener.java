/*
 * On click, asks the owning AddDocumentDialog to start its file intent, passing that dialog's own
 * id field.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

final class FileIntentClickListener implements View.OnClickListener {
    final AddDocumentDialog dialog;

    FileIntentClickListener(AddDocumentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.fileIntent(dialog.id);
    }
}
