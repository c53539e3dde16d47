/*
 * Forwards a tap on a dialog option to the booking adapter's item listener, using the view and
 * position the listener was built with, and then dismisses the dialog.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

final class ItemClickDismissListener implements View.OnClickListener {

    final BookingListAdapter bookingListAdapter;
    final TextView clickedView;
    final int position;
    // holds the dialog by reference, since it is assigned after this listener is created
    final Ref.ObjectRef<androidx.appcompat.app.AlertDialog> alertDialog;

    ItemClickDismissListener(BookingListAdapter bookingListAdapter, TextView clickedView, int position, Ref.ObjectRef<androidx.appcompat.app.AlertDialog> alertDialog) {
        this.bookingListAdapter = bookingListAdapter;
        this.clickedView = clickedView;
        this.position = position;

        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View it) {
        // The callback runs before dismissal, and alertDialog.element must already be set by the
        // time of the click.
        bookingListAdapter.getOnCLick().onItemClick(clickedView, position);
        alertDialog.element.dismiss();
    }
}
