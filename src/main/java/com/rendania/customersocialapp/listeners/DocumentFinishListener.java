/*
 * Callback carrying an Intent, an int type and a document type string.
 */
package com.rendania.customersocialapp.listeners;

import android.content.Intent;

public interface DocumentFinishListener {
    void onFinishDocumentDialog(Intent data, int type, String docType);
}
