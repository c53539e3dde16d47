/*
 * On a row tap, sends a notification detail request through NotificationApiCalls. The request is
 * built from the tapped filteredList entry plus the fragment's infoType.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.api.api_body.notification.NotificationDetailBody;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRowClickListener implements ItemClickListener {
    final InformationFragment informationFragment;

    NotificationRowClickListener(InformationFragment informationFragment) {
        this.informationFragment = informationFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        NotificationApiCalls apiCalls = new NotificationApiCalls();
        FragmentActivity activity = informationFragment.getActivity();
        // The fragment must still have an activity here, or a NullPointerException is thrown
        // before any request is made.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // Category, id and title are read from filteredList at the same position, so that position
        // must be in range for the filtered list, not the full one.
        apiCalls.callNotificationDetails(activity, new NotificationDetailBody(informationFragment.filteredList.get(position).getNotification_base_category(), informationFragment.infoType, informationFragment.filteredList.get(position).getNotification_id(), informationFragment.filteredList.get(position).getNotification_title()));
    }
}
