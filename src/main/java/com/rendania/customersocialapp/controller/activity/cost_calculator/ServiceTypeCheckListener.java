/*
 * Switches the calculator layout when the service-type radio group changes among free service,
 * running repairs and paid service. Each branch sets mServiceTypeValue, shows only the matching
 * panel among container_service_type, container_kms and ll_add_more_repair, zeroes the four
 * running totals and logs an analytics event. It also saves a code under spServiceType: 0 for
 * free, 2 for running repairs and 1 for paid. Free and paid show the estimate button and hide
 * reset, while running repairs does the opposite. Every checkedId, including one that matches no
 * case, ends with hideRecyclerContainer.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

final class ServiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
   final CostCalculatorActivity activity;

   ServiceTypeCheckListener(CostCalculatorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      switch(checkedId) {
      // Free service zeroes the totals before callServiceTypes, so that call starts from cleared
      // totals.
      case R.id.rb_free:
         this.activity.mServiceTypeValue = "Free Service";
         FrameLayout container = (FrameLayout)this.activity.findViewById(ViewIds.container_service_type);
         Intrinsics.checkNotNullExpressionValue(container, "container_service_type");
         container.setVisibility(View.VISIBLE);
         LinearLayout repairLayout = (LinearLayout)this.activity.findViewById(ViewIds.ll_add_more_repair);
         Intrinsics.checkNotNullExpressionValue(repairLayout, "ll_add_more_repair");
         repairLayout.setVisibility(View.GONE);
         container = (FrameLayout)this.activity.findViewById(ViewIds.container_kms);
         Intrinsics.checkNotNullExpressionValue(container, "container_kms");
         container.setVisibility(View.GONE);
         Button cecButton = (Button)this.activity.findViewById(ViewIds.btn_cec);
         Intrinsics.checkNotNullExpressionValue(cecButton, "btn_cec");
         cecButton.setVisibility(View.VISIBLE);
         TextView resetView = (TextView)this.activity.findViewById(ViewIds.tv_reset);
         Intrinsics.checkNotNullExpressionValue(resetView, "tv_reset");
         resetView.setVisibility(View.GONE);
         CostCalculatorActivity calculator = this.activity;
         calculator.mTotalConsumable = 0.0F;
         calculator.mTotalLabour = 0.0F;
         calculator.mTotalSpare = 0.0F;
         calculator.mTotalAmount = 0.0F;
         calculator.callServiceTypes();
         AnalyticsEvents.Companion.trackAnalyticsCostCalEvent("Cost_Calculator_Screen", "free_service");
         SessionPreferences preferences = SessionPreferences.INSTANCE;
         Activity hostActivity = this.activity;
         String key = hostActivity.getString(R.string.spServiceType);
         Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spServiceType)");
         // Unlike the other two branches, this one does not call dismissDialog.
         preferences.setStringSb(hostActivity, key, "0");
         break;
      // Running repairs empties mServiceTypeValue and consumabLeList and starts no request, unlike
      // the other two branches.
      case R.id.rb_running_repairs:
         this.activity.mServiceTypeValue = "";
         this.activity.consumabLeList.clear();
         container = (FrameLayout)this.activity.findViewById(ViewIds.container_service_type);
         Intrinsics.checkNotNullExpressionValue(container, "container_service_type");
         container.setVisibility(View.GONE);
         container = (FrameLayout)this.activity.findViewById(ViewIds.container_kms);
         Intrinsics.checkNotNullExpressionValue(container, "container_kms");
         container.setVisibility(View.GONE);
         repairLayout = (LinearLayout)this.activity.findViewById(ViewIds.ll_add_more_repair);
         Intrinsics.checkNotNullExpressionValue(repairLayout, "ll_add_more_repair");
         repairLayout.setVisibility(View.VISIBLE);
         resetView = (TextView)this.activity.findViewById(ViewIds.tv_reset);
         Intrinsics.checkNotNullExpressionValue(resetView, "tv_reset");
         resetView.setVisibility(View.VISIBLE);
         cecButton = (Button)this.activity.findViewById(ViewIds.btn_cec);
         Intrinsics.checkNotNullExpressionValue(cecButton, "btn_cec");
         cecButton.setVisibility(View.GONE);
         calculator = this.activity;
         calculator.mTotalConsumable = 0.0F;
         calculator.mTotalLabour = 0.0F;
         calculator.mTotalSpare = 0.0F;
         calculator.mTotalAmount = 0.0F;
         AnalyticsEvents.Companion.trackAnalyticsCostCalEvent("Cost_Calculator_Screen", "running_repairs");
         preferences = SessionPreferences.INSTANCE;
         hostActivity = this.activity;
         key = hostActivity.getString(R.string.spServiceType);
         Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spServiceType)");
         preferences.setStringSb(hostActivity, key, "2");
         AppUtils.Companion.dismissDialog();
         // Restore repairs that were already added earlier
         if (App.Companion.getTempLabourList().size() > 0 || App.Companion.getTempPartsList().size() > 0) {
            // setRunningRepair runs only while App's temporary labour or parts lists hold entries.
            // CarSelectListener empties both lists on a car change, so switching cars leaves
            // nothing to restore here.
            this.activity.setRunningRepair();
         }
         break;
      // Paid service shows the kms panel and zeroes the totals before callKmApi, so that call
      // starts from cleared totals.
      case R.id.rb_paid:
         this.activity.mServiceTypeValue = "Paid Service";
         container = (FrameLayout)this.activity.findViewById(ViewIds.container_kms);
         Intrinsics.checkNotNullExpressionValue(container, "container_kms");
         container.setVisibility(View.VISIBLE);
         repairLayout = (LinearLayout)this.activity.findViewById(ViewIds.ll_add_more_repair);
         Intrinsics.checkNotNullExpressionValue(repairLayout, "ll_add_more_repair");
         repairLayout.setVisibility(View.GONE);
         container = (FrameLayout)this.activity.findViewById(ViewIds.container_service_type);
         Intrinsics.checkNotNullExpressionValue(container, "container_service_type");
         container.setVisibility(View.GONE);
         Button paidCecButton = (Button)this.activity.findViewById(ViewIds.btn_cec);
         Intrinsics.checkNotNullExpressionValue(paidCecButton, "btn_cec");
         paidCecButton.setVisibility(View.VISIBLE);
         TextView paidResetView = (TextView)this.activity.findViewById(ViewIds.tv_reset);
         Intrinsics.checkNotNullExpressionValue(paidResetView, "tv_reset");
         paidResetView.setVisibility(View.GONE);
         calculator = this.activity;
         calculator.mTotalConsumable = 0.0F;
         calculator.mTotalLabour = 0.0F;
         calculator.mTotalSpare = 0.0F;
         calculator.mTotalAmount = 0.0F;
         calculator.callKmApi();
         AnalyticsEvents.Companion.trackAnalyticsCostCalEvent("Cost_Calculator_Screen", "paid_service");
         preferences = SessionPreferences.INSTANCE;
         hostActivity = this.activity;
         key = hostActivity.getString(R.string.spServiceType);
         Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spServiceType)");
         preferences.setStringSb(hostActivity, key, "1");
         AppUtils.Companion.dismissDialog();
      }

      // This runs after the switch for any checkedId, including -1 when the group is cleared,
      // which matches no case.
      this.activity.hideRecyclerContainer();
   }
}
