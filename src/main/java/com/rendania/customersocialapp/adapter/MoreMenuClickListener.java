/*
 * Click handler for one "more" menu row that maps the row's position to an action. Positions 0 to
 * 9 start a screen or open a web address, position 10 hands logout to the adapter's callback, and
 * position 11 shows a coming-soon toast. Each case from 0 to 10 picks an analytics label, and a
 * single tracking call after the switch reports it for the more screen. Positions outside 0 to 11
 * do nothing.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.controller.activity.AboutUsActivity;
import com.rendania.customersocialapp.controller.activity.GPSTripTrackerActivity;
import com.rendania.customersocialapp.controller.activity.TermsConditionActivity;
import com.rendania.customersocialapp.controller.activity.VehicleFinderActivity;
import com.rendania.customersocialapp.controller.activity.feedback.ContactUsActivity;
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity;
import com.rendania.customersocialapp.controller.activity.profile.ProfileActivity;
import com.rendania.customersocialapp.controller.activity.tml_officers.TmlOfficers;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class MoreMenuClickListener implements View.OnClickListener {
    final MoreMenuAdapter adapter;
    /**
     * Fixed when MoreMenuAdapter binds the row, so it must line up with the order of that
     * adapter's items.
     */
    final int position;

    MoreMenuClickListener(MoreMenuAdapter moreMenuAdapter, int i) {
        this.adapter = moreMenuAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Every case that breaks out of the switch sets both of these, so the shared tracking call
        // after the switch always has a tracker and a label.
        AnalyticsEvents.AnalyticsTracker analyticsTracker;
        String str;
        switch (this.position) {
            case 0:
                // The stored profile image path is reset to an empty string before the profile
                // screen opens.
                AppUtils.Companion.setProfileImagePath("");
                Context context = this.adapter.getContext();
                context.startActivity(new Intent(this.adapter.getContext(), ProfileActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "my_profile";
                break;
            case 1:
                Context context2 = this.adapter.getContext();
                context2.startActivity(new Intent(this.adapter.getContext(), MaintenanceTipsActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "maintenance_tips";
                break;
            case 2:
                // Opens the address with a plain ACTION_VIEW intent, so the system picks whichever
                // installed app handles it.
                this.adapter.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.epc")));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "parts_locator";
                break;
            case 3:
                this.adapter.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://servicecostcalculator.example/")));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "cost_calculator";
                break;
            case 4:
                Context context3 = this.adapter.getContext();
                context3.startActivity(new Intent(this.adapter.getContext(), VehicleFinderActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "vehicle_finder";
                break;
            case 5:
                Context context4 = this.adapter.getContext();
                context4.startActivity(new Intent(this.adapter.getContext(), GPSTripTrackerActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "gps_trip_meter";
                break;
            case 6:
                Context context5 = this.adapter.getContext();
                context5.startActivity(new Intent(this.adapter.getContext(), TmlOfficers.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "tml_officers";
                break;
            case 7:
                Context context6 = this.adapter.getContext();
                context6.startActivity(new Intent(this.adapter.getContext(), AboutUsActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "about_us";
                break;
            case 8:
                Context context7 = this.adapter.getContext();
                context7.startActivity(new Intent(this.adapter.getContext(), ContactUsActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "contact_us";
                break;
            case 9:
                Context context8 = this.adapter.getContext();
                context8.startActivity(new Intent(this.adapter.getContext(), TermsConditionActivity.class));
                analyticsTracker = AnalyticsEvents.Companion;
                str = "terms_conditions";
                break;
            case 10:
                // Logout itself is left to the LogoutListener given to the adapter; this class
                // only reports the click.
                this.adapter.getCallback().onLogoutClick();
                analyticsTracker = AnalyticsEvents.Companion;
                str = "logout";
                break;
            case 11:
                Context context9 = this.adapter.getContext();
                // The toast text comes from a string resource, and this case returns early, so no
                // analytics event is sent.
                String string = this.adapter.getContext().getString(R.string.coming_soon_msg);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.coming_soon_msg)");
                ViewUtilsKt.showToast(context9, string);
                return;
            default:
                // Any other position is ignored and also skips tracking.
                return;
        }
        // Example: a tap on position 4 opens VehicleFinderActivity and then reaches this line with
        // the label "vehicle_finder".
        analyticsTracker.trackAnalyticsClickEvent("More_Screen", str);
    }
}
