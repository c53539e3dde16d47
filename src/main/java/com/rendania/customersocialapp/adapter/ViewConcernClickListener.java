/*
 * Opens the concern detail screen for one concern row, putting that concern and the adapter's
 * selected vehicle into the intent as extras.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.feedback.ViewConcernActivity;

final class ViewConcernClickListener implements View.OnClickListener {
    final ConcernListAdapter concernListAdapter;
    final int position;

    ViewConcernClickListener(ConcernListAdapter concernListAdapter, int i) {
        this.concernListAdapter = concernListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.concernListAdapter.getContext(), ViewConcernActivity.class);
        // The item at the captured position is cast to Parcelable so that the Parcelable overload
        // of putExtra is used, and an item that is not Parcelable makes the cast throw
        // ClassCastException.
        intent.putExtra(AppConstants.Companion.getINTENT_LAST_CONCERN(), (Parcelable) this.concernListAdapter.getItems().get(this.position));
        // Both extra keys come from AppConstants, so the receiving activity must read them under
        // the same keys.
        intent.putExtra(AppConstants.Companion.getINTENT_LAST_CONCERN_VEHICLE(), this.concernListAdapter.getSelectedVehicle());
        this.concernListAdapter.getContext().startActivity(intent);
    }
}
