/*
 * Leaves the dashboard after a dialog button tap, choosing the next screen from stored session
 * values. The dialog held in the shared reference is dismissed first. An empty value under
 * "SHOWONBORADING" leads to ShowHelpScreen, a login flag equal to "true" leads to
 * DashboardActivity, and anything else leads to LoginActivity. In each branch the chosen screen is
 * started and the hosting activity is then finished.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.ShowHelpScreen;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class HelpOrLoginClickListener implements View.OnClickListener {
    final DashboardFragment this$0;
    /**
     * Holds the dialog so it can be assigned after this listener is created; it is read only on
     * click.
     */
    final Ref.ObjectRef $alertDialog;

    HelpOrLoginClickListener(DashboardFragment dashboardFragment, Ref.ObjectRef objectRef) {
        this.this$0 = dashboardFragment;
        this.$alertDialog = objectRef;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        AlertDialog alertDialog = (AlertDialog) this.$alertDialog.element;
        if (alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        alertDialog.dismiss();
        SessionPreferences instance = SessionPreferences.INSTANCE;
        FragmentActivity activity = this.this$0.getActivity();
        // Each getActivity call below is checked on its own and throws if the fragment has lost
        // its activity, which stops the navigation after the dialog is already dismissed.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // The onboarding check comes first, so while its value is empty the help screen opens even
        // if the login flag is "true".
        if (Intrinsics.areEqual((Object) instance.getString(activity, "SHOWONBORADING"), (Object) "")) {
            FragmentActivity activity2 = this.this$0.getActivity();
            Intrinsics.checkNotNull(activity2);
            intent = new Intent(activity2, ShowHelpScreen.class);
        } else {
            SessionPreferences instance2 = SessionPreferences.INSTANCE;
            FragmentActivity activity2 = this.this$0.getActivity();
            Intrinsics.checkNotNull(activity2);
            Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
            String string = this.this$0.getString(R.string.spisLogin);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.spisLogin)");
            // Example: with a non-empty onboarding value, a login flag of "false" or of any other
            // text gives LoginActivity; only the exact string "true" opens the dashboard.
            if (Intrinsics.areEqual((Object) instance2.getString(activity2, string), (Object) "true")) {
                FragmentActivity activity3 = this.this$0.getActivity();
                Intrinsics.checkNotNull(activity3);
                intent = new Intent(activity3, DashboardActivity.class);
            } else {
                FragmentActivity activity4 = this.this$0.getActivity();
                Intrinsics.checkNotNull(activity4);
                intent = new Intent(activity4, LoginActivity.class);
            }
        }
        this.this$0.startActivity(intent);
        Activity activity5 = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity5);
        activity5.finish();
    }
}
