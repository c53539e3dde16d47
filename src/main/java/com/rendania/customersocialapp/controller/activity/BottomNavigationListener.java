/*
 * Handles taps on the dashboard's bottom navigation bar. Each known tab sets the status bar
 * colour, stores a new fragment on the activity with setFragment, and logs an analytics click
 * under "Dashboard_Screen". The activity then loads whatever fragment it holds. The value
 * onNavigationItemSelected returns tells the bar whether to show the tapped item as selected.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.dashboard.DashboardFragment;
import com.rendania.customersocialapp.dashboard.MoreFragment;
import com.rendania.customersocialapp.dashboard.ServiceCenterLocatorFragment;
import com.rendania.customersocialapp.document.picker.MyDocumentsFragment;

final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {


    final DashboardActivity activity;

    BottomNavigationListener(DashboardActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id outside these four cases changes nothing, so the fragment the activity already
        // holds is loaded again.
        switch (item.getItemId()) {
            case R.id.navigation_mycar:
                    activity.setStatusBarColor();
                    activity.setFragment(new DashboardFragment());
                    AnalyticsEvents.Companion.trackAnalyticsClickEvent("Dashboard_Screen",
                            "tabbar_my car");
                    // Only the my car tab clears the PIN flag in the private login preferences,
                    // and apply() writes it asynchronously without blocking the click.
                    SharedPreferences preferences = activity.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(AppConstants.Companion.getPIN_FLAG(), false);
                    editor.apply();

                break;
            case R.id.navigation_document:
                Fragment myDocumentsFragment = new MyDocumentsFragment();
                // The documents fragment gets the activity's bundle as its arguments before it is
                // handed over.
                myDocumentsFragment.setArguments(activity.getBundle());
                activity.setDefaultStatusBarColor();
                activity.setFragment(myDocumentsFragment);
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Dashboard_Screen",
                        "documents");
                break;
            case R.id.navigation_service_center:
                activity.setDefaultStatusBarColor();
                activity.setFragment(new ServiceCenterLocatorFragment());
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Dashboard_Screen",
                        "tabbar_service center");
                break;
            case R.id.navigation_more:
                activity.setDefaultStatusBarColor();
                activity.setFragment(new MoreFragment());
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Dashboard_Screen",
                        "tabbar_more");
                break;
        }
        // setFragment above must run before this line, because loadFragment receives
        // getFragment(). Its boolean goes back to the bar as the selection result.
        return activity.loadFragment(activity.getFragment());
    }
}
