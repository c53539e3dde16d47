/*
 * Dispatches drawer clicks by view id. Close goes back and see-all opens the full notifications
 * screen. Each of the two also records an analytics click event under the
 * Notification_Drawer_Screen name.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Intent;
import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.controller.activity.notifications.NotificationsActivity;

import kotlin.jvm.internal.Intrinsics;

final class NotificationDrawerClickListener implements View.OnClickListener {
    final NotificationDrawerActivity activity;

    NotificationDrawerClickListener(NotificationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.AnalyticsTracker tracker;
        String action;
        Intrinsics.checkNotNullExpressionValue(view, "v");
        switch (view.getId()) {
            case R.id.iv_close:
                activity.onBackPressed();
                tracker = AnalyticsEvents.Companion;
                action = "notification_drawer_close";
                break;
            case R.id.tv_see_all:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                tracker = AnalyticsEvents.Companion;
                action = "see_all_notificaion";
                break;
            // Any other view returns early, so no analytics event is sent for it.
            default:
                return;
        }
        // Reached only from the two handled cases, each of which sets both tracker and action.
        tracker.trackAnalyticsClickEvent("Notification_Drawer_Screen", action);
    }
}
