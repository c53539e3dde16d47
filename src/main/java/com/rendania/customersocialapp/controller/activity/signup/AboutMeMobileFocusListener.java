/*
 * Reacts to focus moving onto or off a field of the about-me screen. Gaining focus hides the
 * activity's about image and losing it shows the image again. When the field losing focus is the
 * mobile-number box, its length decides the outcome, setting an error and the activity's
 * valid-mobile flag. Only a number that passes the check triggers the activity's full validate().
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class AboutMeMobileFocusListener implements View.OnFocusChangeListener {
    private final AboutMeActivity aboutMeActivity;
    private final EditText editText;

    AboutMeMobileFocusListener(AboutMeActivity aboutMeActivity, EditText editText) {
        this.aboutMeActivity = aboutMeActivity;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            aboutMeActivity.getAboutImg().setVisibility(View.GONE);
        } else {
            aboutMeActivity.getAboutImg().setVisibility(View.VISIBLE);
            EditText mobileNo = aboutMeActivity.findViewById(ViewIds.about_et_mobileNo);
            // Other fields only toggle the image; the digit checks run just for the mobile box.
            if (editText.getId() == mobileNo.getId()) {
                TextInputLayout mobileLayout = aboutMeActivity.findViewById(ViewIds.about_il_mobileno);
                // mobile numbers are expected to have exactly 10 digits
                if (mobileNo.getText().length() < 10) {
                    mobileLayout.setErrorEnabled(true);
                    mobileLayout.setError(aboutMeActivity.getString(R.string.ten_digit_mobno));
                    aboutMeActivity.setValidMobile(false);
                } else if (mobileNo.getText().length() == 10) {
                    aboutMeActivity.setValidMobile(AppUtils.Companion.isValidMobileNumber(
                            mobileLayout,
                            ViewUtilsKt.myText(mobileNo),
                            aboutMeActivity.getString(R.string.invalid_mobno)
                    ));
                    if (!aboutMeActivity.isValidMobile()) {
                        return;
                    }
                } else {
                    // More than 10 characters, say 11, returns here without setting an error or
                    // touching the valid-mobile flag.
                    return;
                }
                aboutMeActivity.validate();
            }
        }
    }

}
