/*
 * Rebuilds the document screen when the user switches between its two tabs. Position 0 empties the
 * five personal containers, re-reads the user's files with an empty registration number and shows
 * the personal layout. Position 1 empties the three vehicle containers, shows a loading dialog,
 * requests vehicle details through VehicleRepository and swaps in the vehicle layout. Other
 * positions change nothing, and reselect and unselect events only check that the tab is non-null.
 */
package com.rendania.customersocialapp.document.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.dialogs.ReadCompleteListener;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentTabSelectionListener
  implements TabLayout.OnTabSelectedListener
{
  final MyDocumentsFragment fragment;

  DocumentTabSelectionListener(MyDocumentsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onTabReselected(TabLayout.Tab tab)
  {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }
  
  @Override
  public void onTabSelected(TabLayout.Tab tab)
  {
    Intrinsics.checkNotNullParameter(tab, "tab");
    // The branch is chosen from the tab layout's current selected position, not from the tab
    // argument.
    int selectedTabPosition = this.fragment.getDocuments_tablayout().getSelectedTabPosition();
    if (selectedTabPosition != 0)
    {
      // vehicle documents tab
      if (selectedTabPosition == 1)
      {
        FlexboxLayout flexPuc = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_puc);
        Intrinsics.checkNotNullExpressionValue(flexPuc, "flex_puc");
        // Vehicle containers are emptied on entry so entries from an earlier visit don't remain.
        this.fragment.clearViews(flexPuc);
        FlexboxLayout flexRc = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_rc);
        Intrinsics.checkNotNullExpressionValue(flexRc, "flex_rc");
        this.fragment.clearViews(flexRc);
        FlexboxLayout flexVother = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_vother);
        Intrinsics.checkNotNullExpressionValue(flexVother, "flex_vother");
        this.fragment.clearViews(flexVother);
        AppUtils.Helpers helpers = AppUtils.Companion;
        FragmentActivity activity = this.fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // showDialog runs before the request, so the dialog is already up while vehicle details
        // load.
        helpers.showDialog(activity);
        VehicleRepository vehicleRepository = new VehicleRepository();
        FragmentActivity requestActivity = this.fragment.getActivity();
        Intrinsics.checkNotNull(requestActivity);
        Intrinsics.checkNotNullExpressionValue(requestActivity, "activity!!");
        // Unlike tab 0, this branch calls no getFilesFromDir; in this package the vehicle file
        // read happens in CarSpinnerSelectionListener when a vehicle is chosen.
        vehicleRepository.callVehicleDetails(requestActivity, new CommonBody(null, null, null, null, 15, null));
        // Visibility is swapped so only the vehicle layout shows, and tab 0 does the reverse.
        this.fragment.getInclude_vehicle_layout_frag().setVisibility(View.VISIBLE);
        LinearLayout personalLayout = (LinearLayout)this.fragment.getView().findViewById(ViewIds.ll_personal);
        Intrinsics.checkNotNullExpressionValue(personalLayout, "ll_personal");
        personalLayout.setVisibility(View.GONE);
      }
    }
    else
    {
      // personal documents tab
      FlexboxLayout flexAdhar = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_adhar);
      Intrinsics.checkNotNullExpressionValue(flexAdhar, "flex_adhar");
      // All five personal containers are emptied before the re-read adds entries again, which
      // avoids duplicates when the tab is chosen more than once.
      this.fragment.clearViews(flexAdhar);
      FlexboxLayout flexPan = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_pan);
      Intrinsics.checkNotNullExpressionValue(flexPan, "flex_pan");
      this.fragment.clearViews(flexPan);
      FlexboxLayout flexLicence = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_licence);
      Intrinsics.checkNotNullExpressionValue(flexLicence, "flex_licence");
      this.fragment.clearViews(flexLicence);
      FlexboxLayout flexPassport = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_passport);
      Intrinsics.checkNotNullExpressionValue(flexPassport, "flex_passport");
      this.fragment.clearViews(flexPassport);
      FlexboxLayout flexOther = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_other);
      Intrinsics.checkNotNullExpressionValue(flexOther, "flex_other");
      this.fragment.clearViews(flexOther);
      AppUtils.Helpers helpers = AppUtils.Companion;
      SessionPreferences preferences = SessionPreferences.INSTANCE;
      FragmentActivity activity = this.fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
      String key = this.fragment.getString(R.string.spSimpleUserID);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spSimpleUserID)");
      // The user ID comes from session preferences under the spSimpleUserID key.
      String userId = preferences.getString(activity, key);
      ReadCompleteListener readCallback = this.fragment.getReadCallback();
      Context context = this.fragment.getContext();
      Intrinsics.checkNotNull(context);
      Intrinsics.checkNotNullExpressionValue(context, "this@MyDocumentsFragment.context!!");
      // An empty registration number marks this as the personal read, whereas vehicle reads pass
      // the selected vehicle's number.
      helpers.getFilesFromDir(userId, readCallback, "", context);
      this.fragment.getInclude_vehicle_layout_frag().setVisibility(View.GONE);
      LinearLayout personalLayout = (LinearLayout)this.fragment.getView().findViewById(ViewIds.ll_personal);
      Intrinsics.checkNotNullExpressionValue(personalLayout, "ll_personal");
      personalLayout.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void onTabUnselected(TabLayout.Tab tab)
  {
    // Leaving a tab does nothing beyond the parameter check; the next onTabSelected clears and
    // reloads.
    Intrinsics.checkNotNullParameter(tab, "tab");
  }
}
