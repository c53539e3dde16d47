/*
 * Replaces the fragment in the activity's container when the user picks a vehicle tab. The tab
 * layout's selected position, not the passed tab, chooses one of five fragments. They follow the
 * order in which the activity adds its labels: info, insurance, extended warranty, AMC and 24X7.
 * Each new fragment receives the activity's current VehicleDetailsResponse as a parcelable under
 * the key "list". It is placed through the activity's replaceFragment.
 */
package com.rendania.customersocialapp.controller.activity.vehicledetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.ui.vehicledetails.ExtendedWarrantyFragment;
import com.rendania.customersocialapp.ui.vehicledetails.InsuranceFragment;
import com.rendania.customersocialapp.ui.vehicledetails.VehicleDetails247Fragment;
import com.rendania.customersocialapp.ui.vehicledetails.VehicleDetailsAmcFragment;
import com.rendania.customersocialapp.ui.vehicledetails.VehicleInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectedListener  implements TabLayout.OnTabSelectedListener {
    final VehicleDetailsActivity detailsActivity;
    TabSelectedListener(VehicleDetailsActivity detailsActivity){
            this.detailsActivity = detailsActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        TabLayout tabVehicle = (TabLayout) this.detailsActivity.findViewById(ViewIds.tabVehicle);
        Intrinsics.checkNotNullExpressionValue(tabVehicle, "tabVehicle");
        Fragment fragment;
        Bundle bundle;
        // Any position outside 0 to 4 returns early and leaves the shown fragment as it is.
        switch(tabVehicle.getSelectedTabPosition()) {

            case 0:
                bundle = new Bundle();
                fragment = new VehicleInfoFragment();
                break;

            case 1:
                bundle = new Bundle();
                fragment = new InsuranceFragment();
                break;

            case 2:
                bundle = new Bundle();
                fragment = new ExtendedWarrantyFragment();
                break;

            case 3:
                bundle = new Bundle();
                fragment = new VehicleDetailsAmcFragment();
                break;

            case 4:
                bundle = new Bundle();
                fragment = new VehicleDetails247Fragment();
                break;

            default:
                return;
        }
        // This listener is attached only in setTabs, which runs after vehicleDetails is assigned.
        // getVehicleDetails therefore has a value here and does not throw.
        bundle.putParcelable("list", this.detailsActivity.getVehicleDetails());
        FragmentManager supportFragmentManager = this.detailsActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        this.detailsActivity.replaceFragment(supportFragmentManager, fragment);
        // commit only schedules the transaction, so the arguments set here are already attached
        // when the fragment is created.
        fragment.setArguments(bundle);
    }

    /**
     * Unselecting and reselecting only null-check the tab. Reselecting the current tab does not
     * rebuild its fragment.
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
