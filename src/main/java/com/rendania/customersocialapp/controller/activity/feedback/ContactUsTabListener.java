/*
 * Swaps the contact-us screen's content fragment when a tab is picked. Position 0 shows a new
 * GenericFeedbackFragment and position 1 a new LastConcernFragment. Both are placed through
 * AppUtils.replaceFragment with the activity's support fragment manager. Reselecting or leaving a
 * tab does nothing.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.BusFragment;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.feedback.GenericFeedbackFragment;
import com.rendania.customersocialapp.feedback.LastConcernFragment;
import com.rendania.customersocialapp.utils.booking.AppUtils;

public final class ContactUsTabListener implements TabLayout.OnTabSelectedListener {
    final ContactUsActivity activity;

    ContactUsTabListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        BusFragment fragment;
        AppUtils.Companion helpers;
        FragmentManager fragmentManager;
        // The position comes from the activity's tab layout, found by id, not from the passed tab.
        // The listener must therefore be attached to that same layout.
        TabLayout tabLayout = (TabLayout) this.activity.findViewById(ViewIds.tablayout);
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        switch (selectedTabPosition) {
            case 0:
                helpers = AppUtils.Companion;
                fragmentManager = this.activity.getSupportFragmentManager();
                // A fresh fragment is built on every selection, so this code keeps no fragment
                // from an earlier visit to the tab.
                fragment = new GenericFeedbackFragment();
                break;
            case 1:
                helpers = AppUtils.Companion;
                fragmentManager = this.activity.getSupportFragmentManager();
                fragment = new LastConcernFragment();
                break;
            // Any other position returns before replacing, so the current fragment stays shown.
            default:
                return;
        }

        helpers.replaceFragment(fragmentManager, fragment);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
