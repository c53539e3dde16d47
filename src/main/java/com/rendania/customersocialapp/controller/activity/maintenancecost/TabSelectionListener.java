/*
 * Tab listener for the maintenance cost screen that has the activity update its layout visibility
 * whenever a tab becomes selected.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final MaintenanceCostActivity maintenanceCostActivity;

    TabSelectionListener(MaintenanceCostActivity maintenanceCostActivity) {
        this.maintenanceCostActivity = maintenanceCostActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.maintenanceCostActivity.setVisibilityLayout();
    }

    /**
     * Unselecting or reselecting a tab only checks the tab argument and changes nothing, so
     * reselecting the current tab leaves the layout as it is.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
