/*
 * Switches the notifications screen between the inbox and information fragments when a tab is
 * selected. The activity passes in one shared Bundle and both lists. Each selection puts the
 * matching list under the "list" key, replaces the current fragment and attaches the bundle as the
 * new fragment's arguments, then logs an analytics event.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.document.picker.InboxFragment;
import com.rendania.customersocialapp.document.picker.InformationFragment;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

public final class NotificationTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final NotificationsActivity notificationsActivity;

    /**
     * This is the same Bundle instance the activity gave to its first inbox fragment. Each tab
     * switch overwrites its "list" entry.
     */
    final Bundle bundle;

    final ArrayList inboxList;

    final ArrayList infoList;

    /**
     * The lists are untyped ArrayLists because they are stored with putParcelableArrayList and
     * hold the inbox and information items from the response.
     */
    NotificationTabSelectedListener(NotificationsActivity notificationsActivity, Bundle bundle, ArrayList inboxList, ArrayList infoList) {
        this.notificationsActivity = notificationsActivity;
        this.bundle = bundle;
        this.inboxList = inboxList;
        this.infoList = infoList;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabLayout tabNotification = notificationsActivity.findViewById(ViewIds.tabNotification);

        // Position 0 shows the inbox and position 1 shows information. Any other position does
        // nothing.
        switch (tabNotification.getSelectedTabPosition()) {
            case 0: {
                Fragment fragment = new InboxFragment();
                bundle.putParcelableArrayList("list", inboxList);


                AppUtils.Companion helpers = AppUtils.Companion;
                FragmentManager supportFragmentManager = notificationsActivity.getSupportFragmentManager();
                helpers.replaceFragment(supportFragmentManager, fragment);
                // The arguments are attached after the replace call, and the order is the same in
                // both cases and in the activity.
                fragment.setArguments(bundle);
                AnalyticsEvents.Companion.trackAnalyticsNotificatinType("Notification_Screen", "inbox");
                break;
            }
            case 1: {
                Fragment fragment2 = new InformationFragment();
                // Only the "list" entry changes, so the information fragment receives the same
                // bundle object with the information list in it.
                bundle.putParcelableArrayList("list", infoList);

                AppUtils.Companion helpers = AppUtils.Companion;
                FragmentManager supportFragmentManager = notificationsActivity.getSupportFragmentManager();
                helpers.replaceFragment(supportFragmentManager, fragment2);
                fragment2.setArguments(bundle);
                AnalyticsEvents.Companion.trackAnalyticsNotificatinType("Notification_Screen", "information");
                break;
            }

        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
