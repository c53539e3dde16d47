/*
 * Keeps MaintenanceTipsActivity in step with the TabLayout: selecting a tab makes its text the
 * current category and reloads that group's tips, while reselecting a tab only refreshes the
 * adapter.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val activity: MaintenanceTipsActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        activity.adapter.notifyDataSetChanged()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.mCategory = tab.text as String
        activity.generateCategoryList(activity.mCategory)
        activity.adapter.notifyDataSetChanged()
    }

}
