/*
 * Handles a confirmed deletion of one inbox notification. On click it closes the shared dialog,
 * then sends a delete request built from the notification id at the stored position of the
 * fragment's data list.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.api.api_body.notification.NotificationInboxDeleteBody;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.model.responses.notification.Data;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class NotificationDeleteClickListener implements View.OnClickListener {
    final InboxFragment inboxFragment;
    final Ref.ObjectRef alertDialog;
    /**
     * Captured when the listener is made but used as an index only at click time, so it must still
     * be a valid index into getDataList then, or get throws.
     */
    final int position;

    NotificationDeleteClickListener(InboxFragment inboxFragment, Ref.ObjectRef alertDialog, int position) {
        this.inboxFragment = inboxFragment;
        this.alertDialog = alertDialog;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        AlertDialog dialog = (AlertDialog) alertDialog.element;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }

        ((AlertDialog) dialog).dismiss();
        NotificationApiCalls apiCalls = new NotificationApiCalls();
        FragmentActivity activity = inboxFragment.getActivity();
        // Throws NullPointerException if the fragment is no longer attached to an activity when
        // the button is tapped.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        apiCalls.callNotificationDelete(activity, new NotificationInboxDeleteBody(((Data) inboxFragment.getDataList().get(position)).getNotification_id()));
    }
}
