/*
 * Opens the detail of a tapped notification. It sends a detail request through
 * NotificationApiCalls, built from the fragment's filteredList entry and its infoType.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.rendania.customersocialapp.api.api_body.notification.NotificationDetailBody;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItemClickListener implements ItemClickListener {
    final InformationFragment informationFragment;

    NotificationItemClickListener(InformationFragment informationFragment) {
        this.informationFragment = informationFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        NotificationApiCalls apiCalls = new NotificationApiCalls();
        FragmentActivity activity = informationFragment.getActivity();
        // Fails with NullPointerException when the fragment is detached from its activity.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // position indexes filteredList, so it must match the list the adapter shows; the base
        // category, id and title all come from that one entry.
        apiCalls.callNotificationDetails(activity, new NotificationDetailBody(informationFragment.filteredList.get(position).getNotification_base_category(), informationFragment.infoType, informationFragment.filteredList.get(position).getNotification_id(), informationFragment.filteredList.get(position).getNotification_title()));
    }
}
