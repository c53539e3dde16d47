/*
 * A single shared, stateless dialog button handler that dismisses whichever dialog it is attached
 * to, whatever button index it receives.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
