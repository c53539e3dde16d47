/*
 * Single-method callback that receives the DocumentStorageModel once a read completes.
 */
package com.rendania.customersocialapp.dialogs;

import com.rendania.customersocialapp.model.DocumentStorageModel;

public interface ReadCompleteListener {
    public void onReadComplete(DocumentStorageModel documentStorageModel);
}
