/*
 * Switches the documents screen between its personal and vehicle tabs. On selection it reads the
 * current position from documents_tablayout and clears that tab's document layouts. Tab 0 then
 * starts a personal file read, while tab 1 requests the vehicle details. Each branch then swaps
 * which of ll_personal and include_vehicle_layout is visible. Tab 1 starts no file read itself; in
 * the shown code, vehicle files are read by CarSelectionListener once a car is chosen and by
 * DeleteFileClickListener after a delete.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
           TabSelectionListener(MyDocumentsActivity activity){
               this.documentsActivity = activity;
           }

   public void onTabReselected(TabLayout.Tab tab) {
      // Reselecting a tab only checks the argument; nothing is cleared or reloaded, so tapping the
      // active tab again does not refresh it.
      Intrinsics.checkNotNullParameter(tab, "tab");
   }

   public void onTabSelected(TabLayout.Tab tab) {
      Intrinsics.checkNotNullParameter(tab, "tab");
            MyDocumentsActivity activity;
            android.view.View view;
      TabLayout tabLayout =this.documentsActivity.findViewById(ViewIds.documents_tablayout);
      Intrinsics.checkNotNullExpressionValue(tabLayout, "documents_tablayout");
      // The tab argument does not pick the branch; the layout's selected position does. For
      // example, it is 1 after the vehicle tab is tapped. Any other position changes nothing.
      switch(tabLayout.getSelectedTabPosition()) {
      case 0:
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_adhar);
         Intrinsics.checkNotNullExpressionValue(view, "flex_adhar");
          activity.clearViews((FlexboxLayout)view);
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_pan);
         Intrinsics.checkNotNullExpressionValue(view, "flex_pan");
          activity.clearViews((FlexboxLayout)view);
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_licence);
         Intrinsics.checkNotNullExpressionValue(view, "flex_licence");
          activity.clearViews((FlexboxLayout)view);
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_passport);
         Intrinsics.checkNotNullExpressionValue(view, "flex_passport");
          activity.clearViews((FlexboxLayout)view);
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_other);
         Intrinsics.checkNotNullExpressionValue(view, "flex_other");
          activity.clearViews((FlexboxLayout)view);
           // The user id is read from session preferences under the spSimpleUserID key. When it is
           // absent, the personal layouts stay cleared and no read starts.
           String userId= SessionPreferences.INSTANCE.getString(this.documentsActivity,this.documentsActivity.getString(R.string.spSimpleUserID));
            if (userId != null) {
                AppUtils.Companion.getFilesFromDir(userId, this.documentsActivity.getReadCallback(), "",this.documentsActivity);
            }

         // Hiding include_vehicle_layout and showing ll_personal keeps only one panel visible; tab
         // 1 sets the opposite pair.
         view = (android.view.View)this.documentsActivity.findViewById(ViewIds.include_vehicle_layout);
         Intrinsics.checkNotNullExpressionValue(view, "include_vehicle_layout");
         view.setVisibility(View.GONE);
            LinearLayout personalLayout = (LinearLayout)this.documentsActivity.findViewById(ViewIds.ll_personal);
         Intrinsics.checkNotNullExpressionValue(personalLayout, "ll_personal");
         personalLayout.setVisibility(android.view.View.VISIBLE);
         break;
      case 1:
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_puc);
         Intrinsics.checkNotNullExpressionValue(view, "flex_puc");
          activity.clearViews((FlexboxLayout)view);
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_rc);
         Intrinsics.checkNotNullExpressionValue(view, "flex_rc");
          activity.clearViews((FlexboxLayout)view);
          activity = this.documentsActivity;
          view = (android.view.View)this.documentsActivity.findViewById(ViewIds.flex_vother);
         Intrinsics.checkNotNullExpressionValue(view, "flex_vother");
          activity.clearViews((FlexboxLayout)view);
            // AppUtils.showDialog runs just before the vehicle details request, which is handed
            // the activity as its context.
            AppUtils.Companion.showDialog(this.documentsActivity);
              // A new VehicleRepository is built on every tab 1 selection, so switching tabs back
              // and forth sends a fresh request each time. CommonBody gets null for every argument
              // except the 15 passed fifth.
              new VehicleRepository().callVehicleDetails(this.documentsActivity, new CommonBody(null, null, null, null, 15, null));
             view =  this.documentsActivity.findViewById(ViewIds.include_vehicle_layout);
            Intrinsics.checkNotNullExpressionValue(view, "include_vehicle_layout");
            view.setVisibility(android.view.View.VISIBLE);
            // Tab 1 hides ll_personal and shows the vehicle panel, the reverse of tab 0.
            LinearLayout vehiclePersonalLayout = (LinearLayout) this.documentsActivity.findViewById(ViewIds.ll_personal);
            Intrinsics.checkNotNullExpressionValue(vehiclePersonalLayout, "ll_personal");
            vehiclePersonalLayout.setVisibility(android.view.View.GONE);
         break;
      }

   }

   public void onTabUnselected(TabLayout.Tab tab) {
      // Leaving a tab does no cleanup; the layouts of the tab being entered are cleared in
      // onTabSelected instead.
      Intrinsics.checkNotNullParameter(tab, "tab");
   }
final MyDocumentsActivity documentsActivity;
}
