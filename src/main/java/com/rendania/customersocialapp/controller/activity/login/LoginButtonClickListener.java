/*
 * One click listener shared by the login screen's buttons, which picks the action from the clicked
 * view's id: dialing the help desk, sending the typed user id and password to the login API, or
 * handing off to the activity's hint, change-id, forgot-password, forgot-id, mobile-login and
 * sign-up methods. Every branch but mobile login also logs a click event under the "Login_Screen"
 * screen name. Ids not listed fall through the switch and are ignored.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.view.View;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.LoginBody;
import com.rendania.customersocialapp.callback.LoginApiCaller;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity owner;

    LoginButtonClickListener(LoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "v");
        String eventName;
        // Branches ending in return and those ending in break both just leave the method; nothing
        // runs after the switch.
        switch (view.getId()) {

            case R.id.login_call_helpdesk:
                AppUtils.Companion.callingIntent(this.owner, AppConstants.Companion.getHELP_DESK_NUMBER());
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", "call_help_desk");
                break;
            case R.id.btn_login: {
                // Despite its name this variable holds the user id field; its text becomes the
                // first LoginBody argument and is also logged by the login event below.
                EditText et_password1 = owner.findViewById(ViewIds.et_user_id);
                Intrinsics.checkNotNullExpressionValue(et_password1, "et_user_id");
                String myText1 = ViewUtilsKt.myText(et_password1);
                EditText et_password = owner.findViewById(ViewIds.et_password);
                Intrinsics.checkNotNullExpressionValue(et_password, "et_password");
                // The request is started first; the two tracking calls follow, the second also
                // carrying the typed user id.
                new LoginApiCaller().callAPI(owner, new LoginBody(myText1, ViewUtilsKt.myText(et_password)));
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", "login");
                AnalyticsEvents.Companion.trackAnalyticsLoginEvent("Login_Screen", "login", myText1);
                return;
            }
            case R.id.ivHelp:
                owner.showThanksDialogue();
                eventName = "user_name_hint";
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", eventName);
                break;
            case R.id.tvChange:
                owner.setMultipleUser();
                eventName = "change_id";
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", eventName);
                break;
            case R.id.tv_forgot_pass:
                // Here tracking comes before the hand-off to the activity, the reverse of the
                // help-hint, change-id and sign-up branches.
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", "forgot_password");
                owner.performForgotPass();
                return;

            case R.id.tv_forgot_uid:
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", "forgot_user_id");
                owner.performForgotID();
                return;

            // Mobile login is the only branch that logs no analytics event.
            case R.id.login_Mobile_no:
                owner.performMobileLogin();
                return;

            case R.id.login_tv_signup:
                owner.performSignUp();
                eventName = "sign_up";
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Login_Screen", eventName);
                break;
        }

    }
}
