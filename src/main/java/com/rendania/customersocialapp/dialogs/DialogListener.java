/*
 * Two-way dialog callback: the negative handler receives the dialog, the positive one receives
 * nothing.
 */
package com.rendania.customersocialapp.dialogs;

import android.content.DialogInterface;

public interface DialogListener {
    void onDialogueNegative(DialogInterface dialog);
    void onDialoguePositive();
}
