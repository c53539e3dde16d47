/*
 * Submit handler for the change-password screen: it reads the current, new and confirm password
 * fields through myText and packs them into a ChangePassBody. It then hands the body, with the
 * activity, to a new PasswordApiCalls. The values are not checked here; the listener only gathers
 * them and passes them on.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.ChangePassBody;
import com.rendania.customersocialapp.callback.PasswordApiCalls;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final class PasswordChangeClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    PasswordChangeClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View it) {
        PasswordApiCalls apiCalls = new PasswordApiCalls();
        EditText et_curent_password = activity.findViewById(ViewIds.et_curent_password);
        // Each lookup is null-checked, so a layout without one of these ids fails here, with the
        // field name in the message.
        Intrinsics.checkNotNullExpressionValue(et_curent_password, "et_curent_password");
        String oldPassword = ViewUtilsKt.myText(et_curent_password);
        EditText et_new_password = activity.findViewById(ViewIds.et_new_password);
        Intrinsics.checkNotNullExpressionValue(et_new_password, "et_new_password");
        String newPassword = ViewUtilsKt.myText(et_new_password);
        EditText et_confirm_password = activity.findViewById(ViewIds.et_confirm_password);
        Intrinsics.checkNotNullExpressionValue(et_confirm_password, "et_confirm_password");
        String confirmPassword = ViewUtilsKt.myText(et_confirm_password);
        // The order is old, new, then confirm, matching the constructor's parameters.
        ChangePassBody body = new ChangePassBody(oldPassword, newPassword, confirmPassword);
        apiCalls.callAPI(activity, body);
    }
}
