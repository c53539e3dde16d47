/*
 * Handles the confirm action for deleting one reminder, which runs from inside a confirmation
 * dialog. A tap shows the progress dialog and sends a delete request built from the selected
 * vehicle's chassis and registration numbers and the reminder's id. It then removes that entry
 * from the local list and refreshes the adapter without waiting for the request's result. When the
 * list becomes empty, the list view is hidden and the empty-state view is shown. Last, it
 * dismisses the dialog held in the shared reference.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.reminder.DeleteReminderBody;
import com.rendania.customersocialapp.callback.ReminderApiCalls;
import com.rendania.customersocialapp.model.ReminderModel;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DeleteReminderClickListener implements View.OnClickListener {
    final RemindersActivity reminderActivity;
    final int position;
    /**
     * Shared holder that receives the dialog after this listener is created. It is read only at
     * tap time, so it must be filled before any tap.
     */
    final Ref.ObjectRef alertDialog;

    DeleteReminderClickListener(RemindersActivity activity, int position, Ref.ObjectRef alertDialog) {
        this.reminderActivity = activity;
        this.position = position;
        this.alertDialog = alertDialog;
    }

    public final void onClick(View it) {
        AppUtils.Companion.showDialog(this.reminderActivity);
        (new ReminderApiCalls()).callDeleteReminder(this.reminderActivity, new DeleteReminderBody(this.reminderActivity.getSelectedVehicle().getChassis_num(), this.reminderActivity.getSelectedVehicle().getRegistration_num(), ((ReminderModel)this.reminderActivity.getRemindersList().get(this.position)).getReminderId()));
        // Removal uses the position captured at creation. The request body above reads the same
        // index, so it must be built before this removal shifts the list.
        this.reminderActivity.getRemindersList().remove(this.position);
        this.reminderActivity.getReminderAdapter().notifyDataSetChanged();
        if (this.reminderActivity.getRemindersList().size() == 0) {
            RecyclerView recyclerView = (RecyclerView)this.reminderActivity.findViewById(ViewIds.rvReminders);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvReminders");
            recyclerView.setVisibility(View.GONE);
            View noDataWrapper = this.reminderActivity.findViewById(ViewIds.no_data_wrapper);
            Intrinsics.checkNotNullExpressionValue(noDataWrapper, "no_data_wrapper");
            noDataWrapper.setVisibility(View.VISIBLE);
        }

        // An unset holder throws an uninitialized-property exception instead of failing with a
        // cast or a null dereference.
        Object dialog = this.alertDialog.element;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
        ((AlertDialog)dialog).dismiss();
    }
}
