/*
 * Swaps the fragment shown in FeedbackActivity when a tab is selected. It reads the selected
 * position from the activity's tab layout and replaces the current fragment through AppUtils.
 * Reselecting or unselecting a tab does nothing beyond a null check.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.feedback.GenericFeedbackFragment;
import com.rendania.customersocialapp.feedback.LastConcernFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTabListener implements TabLayout.OnTabSelectedListener {
    final FeedbackActivity owner;

    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter((Object)tab, "tab");
    }

    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter((Object)tab, "tab");
        TabLayout tablayout = (TabLayout)this.owner.findViewById(ViewIds.tablayout);
        Intrinsics.checkNotNullExpressionValue(tablayout, "tablayout");
        // Position 0 falls out of the switch to the GenericFeedbackFragment replacement below.
        // Position 1 shows LastConcernFragment. Any other position returns without change. Each
        // selection creates a new fragment instance.
        switch (tablayout.getSelectedTabPosition()) {
            default: {
                return;
            }
            case 1: {
                com.rendania.customersocialapp.utils.booking.AppUtils.Companion.replaceFragment(this.owner.getSupportFragmentManager(), new LastConcernFragment());
                return;
            }
            case 0: 
        }
        com.rendania.customersocialapp.utils.booking.AppUtils.Companion.replaceFragment(this.owner.getSupportFragmentManager(), new GenericFeedbackFragment());
    }

    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter((Object)tab, "tab");
    }

    FeedbackTabListener(FeedbackActivity feedbackActivity) {
        this.owner = feedbackActivity;
    }

}
