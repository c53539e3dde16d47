/*
 * Handles a tap on an inbox row's close icon: it passes the row position to the adapter's
 * NotificationClickListener and then logs a delete click event. The adapter's list is not changed
 * here.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;

final class InboxDeleteClickListener implements View.OnClickListener {
    final InboxAdapter adapter;
    final int position;

    InboxDeleteClickListener(InboxAdapter inboxAdapter, int i) {
        this.adapter = inboxAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnClick().onNotificationClick(this.position);
        AnalyticsEvents.Companion.trackAnalyticsClickEvent("Notification_Screen", "delete");
    }
}
