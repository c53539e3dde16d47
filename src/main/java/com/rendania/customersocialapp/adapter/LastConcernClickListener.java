/*
 * When a last-concern row allows editing, a tap opens EditConcernActivity with that concern and
 * the adapter's selected vehicle; otherwise the adapter shows its update dialog.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.feedback.EditConcernActivity;

final class LastConcernClickListener implements View.OnClickListener {
    final ConcernListAdapter adapter;
    final int position;

    LastConcernClickListener(ConcernListAdapter concernListAdapter, int i) {
        this.adapter = concernListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Only the exact, case-sensitive value "Y" allows editing; any other value, such as "y" or
        // "N", leads to the dialog.
        if (this.adapter.getItems().get(this.position).is_complaint_edit().equals("Y")) {
            Intent intent = new Intent(this.adapter.getContext(), EditConcernActivity.class);
            // Sent as a Parcelable extra, so the item's type must implement Parcelable or this
            // cast throws ClassCastException.
            intent.putExtra(AppConstants.Companion.getINTENT_LAST_CONCERN(), (Parcelable) this.adapter.getItems().get(this.position));
            intent.putExtra(AppConstants.Companion.getINTENT_LAST_CONCERN_VEHICLE(), this.adapter.getSelectedVehicle());
            this.adapter.getContext().startActivity(intent);
            return;
        }
        ConcernListAdapter concernListAdapter = this.adapter;
        concernListAdapter.showUpdateDialog(concernListAdapter.getContext());
    }
}
