/*
 * Reacts to tab changes on the add-repairs screen. It clears the search box and hides the
 * keyboard. For the first or second tab it also records the position in selectedTab, sets the
 * search hint, and asks CostEstimationService for labour or spare parts for the vehicle.
 * SearchTextWatcher reads selectedTab to decide which adapter's filter to use.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.api.api_body.cost_estimate.RunningBody;
import com.rendania.customersocialapp.callback.CostEstimationService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RepairTabSelectionListener
implements TabLayout.OnTabSelectedListener {
    RepairTabSelectionListener(AddRepairsActivity addRepairsActivity) {
        this.activity = addRepairsActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((EditText)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.et_search)).setText("");
        AppUtils.Companion.hideKeyboard(this.activity);
        TabLayout tablayout = (TabLayout)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.tablayout);
        // The position is read from the TabLayout view, not from the tab argument. Any position
        // other than 0 or 1 only gets the clearing and keyboard steps above.
        if (tablayout.getSelectedTabPosition() == 0) {
            this.activity.selectedTab = 0;
            EditText et_search = (EditText)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.et_search);
            et_search.setHint("Search labour");
            CostEstimationService service = new CostEstimationService();
            String chassisNum = this.activity.mChassisNum;
            // Chassis, registration and ppl must already be set on the activity, or checkNotNull
            // throws before a request is made. The 500 and 0 in RunningBody are fixed literals,
            // the same for both tabs.
            Intrinsics.checkNotNull(chassisNum);
            String regNum = this.activity.mRegNum;
            Intrinsics.checkNotNull(regNum);
            String selectedPPL = this.activity.selectedPPL;
            Intrinsics.checkNotNull(selectedPPL);
            service.callRunningLabour(this.activity, new RunningBody(chassisNum, regNum, selectedPPL, 500, 0));
        } else {
            TabLayout tablayout2 = (TabLayout)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.tablayout);
            if (tablayout2.getSelectedTabPosition() == 1) {
                this.activity.selectedTab = 1;
                EditText et_search2 = (EditText)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.et_search);
                et_search2.setHint("Search spares");
                CostEstimationService service = new CostEstimationService();
                String chassisNum = this.activity.mChassisNum;
                Intrinsics.checkNotNull(chassisNum);
                String regNum = this.activity.mRegNum;
                Intrinsics.checkNotNull(regNum);
                String selectedPPL = this.activity.selectedPPL;
                Intrinsics.checkNotNull(selectedPPL);
                service.callRunningParts(this.activity, new RunningBody(chassisNum, regNum, selectedPPL, 500, 0));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    final AddRepairsActivity activity;
}
