/*
 * Dismisses the dialog given at construction when the bound view is tapped, so that dialog must
 * already exist when the listener is built.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog $dialog;

    DialogDismissClickListener(Dialog dialog) {
        this.$dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.$dialog.dismiss();
    }
}
