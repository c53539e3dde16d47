/*
 * Confirms a booking cancellation. The tap is reported to the adapter's getOnCLick listener with
 * the cancel text view and the row position, and then the dialog held in the shared reference is
 * dismissed.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class CancelDialogClickListener implements View.OnClickListener {
    final BookingAdapter this$0;
    /**
     * Holds a reference rather than the dialog itself, so the dialog can be stored in element
     * after this listener is built and still be found at click time.
     */
    final Ref.ObjectRef $alertDialog;
    final TextView $view;
    final int $position;

    CancelDialogClickListener(BookingAdapter bookingAdapter, TextView textView, int i, Ref.ObjectRef objectRef) {
        this.this$0 = bookingAdapter;
        this.$view = textView;
        this.$position = i;
        this.$alertDialog = objectRef;
    }

    @Override
    public final void onClick(View it) {
        // The callback runs before the dismissal, so if it throws, the dialog stays open.
        this.this$0.getOnCLick().onItemClick(this.$view, this.$position);
        AlertDialog alertDialog = (AlertDialog) this.$alertDialog.element;
        if (alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        alertDialog.dismiss();
    }
}
