/*
 * Starts logout from a confirmation dialog. The dialog is dismissed, the fragment is marked as
 * logging out, and a callFcmUnRegApi request is sent for this device and the stored user. The user
 * id comes from SessionPreferences under the key text in R.string.spUserID, and the device id
 * comes from AppUtils getDeviceID; both are read through the fragment's activity.
 */
package com.rendania.customersocialapp.dashboard;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.api.api_body.notification.FcmUnRegBody;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class LogoutDialogClickListener implements View.OnClickListener {
    final MoreFragment this$0;
    final Ref.ObjectRef $alertDialog;

    LogoutDialogClickListener(MoreFragment moreFragment, Ref.ObjectRef objectRef) {
        this.this$0 = moreFragment;
        this.$alertDialog = objectRef;
    }

    @Override
    public final void onClick(View it) {
        // Read at click time, because the dialog may be stored in the reference after this
        // listener is made.
        AlertDialog alertDialog = (AlertDialog) this.$alertDialog.element;
        if (alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        alertDialog.dismiss();
        NotificationApiCalls notificationApiCalls = new NotificationApiCalls();
        FragmentActivity activity = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        SessionPreferences instance = SessionPreferences.INSTANCE;
        FragmentActivity activity2 = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        String string = this.this$0.getString(R.string.spUserID);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.spUserID)");
        String userId = instance.getString(activity2, string);
        // Throws if the stored user id is null, so no request is sent without one.
        Intrinsics.checkNotNull(userId);
        AppUtils.Companion companion = AppUtils.Companion;
        FragmentActivity activity3 = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity3);
        Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
        String deviceID = companion.getDeviceID(activity3);
        // The flag is set just before the request is made, so a failure in any earlier step leaves
        // it unset.
        this.this$0.setLoggingOut(true);
        // Only the device and user ids are passed; the first three arguments keep the body's
        // defaults.
        notificationApiCalls.callFcmUnRegApi(activity, new FcmUnRegBody("com.tatamotors.cvcustomercare", "android", "0.1", deviceID, userId));
    }
}
