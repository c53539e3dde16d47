/*
 * Focus handler for the new-password field on the change-password screen. When the field gains
 * focus, it shows example-password helper text under the new-password input layout, in the
 * uni_book font and warm grey. When focus is lost, it removes that text. The styled string is
 * built again on every focus gain.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.views.CustomTypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

final class PasswordHelperFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    PasswordHelperFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SpannableString helperString;
        if (hasFocus) {
            Typeface font = ResourcesCompat.getFont(activity, R.font.uni_book);
            // Fails here if the font resource cannot be loaded, before any helper text is set.
            Intrinsics.checkNotNull(font);

            helperString = new SpannableString(activity.getString(R.string.example_password));
            // The span runs from 0 to the string's length, so every character gets the font.
            helperString.setSpan(new CustomTypefaceSpan(font), 0, helperString.length(), 33);

            TextInputLayout il_new_password = activity.findViewById(ViewIds.il_new_password);
            Intrinsics.checkNotNullExpressionValue(il_new_password, "il_new_password");
            // The colour is applied afterwards to the same layout, looked up again by id.
            il_new_password.setHelperText(helperString);
            ((TextInputLayout) activity.findViewById(ViewIds.il_new_password)).setHelperTextColor(ContextCompat.getColorStateList(activity, R.color.warm_grey));
        } else {
            TextInputLayout il_new_password2 = activity.findViewById(ViewIds.il_new_password);
            Intrinsics.checkNotNullExpressionValue(il_new_password2, "il_new_password");
            // Setting null clears the helper text that was shown while the field had focus.
            il_new_password2.setHelperText((CharSequence) null);
        }
    }
}
