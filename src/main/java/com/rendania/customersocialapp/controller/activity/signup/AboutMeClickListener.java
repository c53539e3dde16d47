/*
 * Handles every click on the about-me signup screen by switching on the clicked view's id. The
 * continue button checks the mobile number and then the email, copies the name and email fields
 * into the activity's shared registerBody, and passes it on to the address step. Other ids start a
 * help desk call, open the registration screen or open the user manual. Cases that break out of
 * the switch share one exit that starts the chosen intent and finishes the current activity; cases
 * that return leave it open.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class AboutMeClickListener implements View.OnClickListener {
    private final AboutMeActivity aboutMeActivity;

    AboutMeClickListener(AboutMeActivity aboutMeActivity) {
        this.aboutMeActivity = aboutMeActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.about_btn_continue: {
                // Because && short-circuits, the email check and its error message run only once
                // the mobile number passes; either failure returns without leaving the screen.
                if (AppUtils.Companion.isValidMobileNumber(
                        (TextInputLayout) aboutMeActivity.findViewById(ViewIds.about_il_mobileno),
                        ViewUtilsKt.myText((EditText) aboutMeActivity.findViewById(ViewIds.about_et_mobileNo)),
                        "Mobile number is invalid"
                )
                        && AppUtils.Companion.isEmailAddress(
                        (TextInputLayout) aboutMeActivity.findViewById(ViewIds.about_il_emailId),
                        ViewUtilsKt.myText((EditText) aboutMeActivity.findViewById(ViewIds.about_et_emailId)),
                        aboutMeActivity.getString(R.string.valid_email)
                )) {
                    // Each field is copied only when registerBody was set; the mobile number is
                    // not written here, so the value registerBody already holds is the one that
                    // travels on.
                    if (aboutMeActivity.registerBody != null) {
                        aboutMeActivity.registerBody.setFirst_name(
                                ViewUtilsKt.myText((EditText) aboutMeActivity.findViewById(ViewIds.about_et_firstName)));
                    }
                    if (aboutMeActivity.registerBody != null) {
                        aboutMeActivity.registerBody.setLast_name(
                                ViewUtilsKt.myText((EditText) aboutMeActivity.findViewById(ViewIds.about_et_lastName)));
                    }
                    if (aboutMeActivity.registerBody != null) {
                        aboutMeActivity.registerBody.setEmail_id(
                                ViewUtilsKt.myText((EditText) aboutMeActivity.findViewById(ViewIds.about_et_emailId)));
                    }
                    intent = new Intent(
                            aboutMeActivity,
                            AddressActivity.class
                    );
                    // Added after the setters above, so the extra carries the name and email just
                    // entered.
                    intent.putExtra(AppConstants.Companion.getINTENT_REGISTER(), aboutMeActivity.registerBody);
                    break;
                } else {
                    return;
                }
            }
            case R.id.about_tv_help:
                AppUtils.Companion.callingIntent(
                        aboutMeActivity,
                        AppConstants.Companion.getHELP_DESK_NUMBER()
                );
                // Returns rather than breaking, so this screen is not finished.
                return;
            case R.id.signup_Mobile_no:
                intent = new Intent(aboutMeActivity, RegistrationActivity.class);
                break;
            case R.id.userManual: {
                Intent manualIntent = new Intent(aboutMeActivity, UserManualActivity.class);
                // Started without finish(), so going back from the manual lands on this screen
                // again.
                aboutMeActivity.startActivity(manualIntent);
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Signup_Screen", "download_userManual");
                return;

            }
            default:
                return;
        }
        // Only the continue and registration cases reach this point, and both replace this screen
        // with the next one.
        aboutMeActivity.startActivity(intent);
        aboutMeActivity.finish();
    }
}
