/*
 * Live checker for a new password. On each text change it tests the length and matches the text
 * against regex constants from AppConstants. For each rule it turns its requirement label green or
 * grey through the activity and stores a matching true or false flag: checkLength,
 * checkCombination, checkNumber and checkSpecial. Only onTextChanged does work; the before and
 * after callbacks are empty.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordRuleWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    PasswordRuleWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
        // A null sequence skips every rule and leaves the labels and flags as they were.
        if (charSequence != null) {
            int count = charSequence.length();
            /*Length*/
            if ((char) 9 > count || count > (char) 15) {
                TextView tv_pcheck_long = activity.findViewById(ViewIds.tv_pcheck_long);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_long, "tv_pcheck_long");
                activity.setGreytext(tv_pcheck_long);
                activity.setCheckLength(false);
            } else {
                TextView tv_pcheck_long2 = activity.findViewById(ViewIds.tv_pcheck_long);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_long2, "tv_pcheck_long");
                activity.setGreentext(tv_pcheck_long2);
                activity.setCheckLength(true);
            }
            /*Combination*/
            if (Pattern.matches(AppConstants.Companion.getREGEX_ONE_CAPS(), charSequence)
                    && Pattern.matches(AppConstants.Companion.getREGEX_ONE_SMALL(), charSequence)) {
                TextView tv_pcheck_combination = activity.findViewById(ViewIds.tv_pcheck_combination);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_combination, "tv_pcheck_combination");
                activity.setGreentext(tv_pcheck_combination);
                activity.setCheckCombination(true);
            } else {
                TextView tv_pcheck_combination2 = activity.findViewById(ViewIds.tv_pcheck_combination);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_combination2, "tv_pcheck_combination");
                activity.setGreytext(tv_pcheck_combination2);
                activity.setCheckCombination(false);
            }
            /*Number*/
            if (Pattern.matches(AppConstants.Companion.getREGEX_DIGITS(), charSequence)) {
                TextView tv_pcheck_numeric = activity.findViewById(ViewIds.tv_pcheck_numeric);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_numeric, "tv_pcheck_numeric");
                activity.setGreentext(tv_pcheck_numeric);
                activity.setCheckNumber(true);
            } else {
                TextView tv_pcheck_numeric2 = activity.findViewById(ViewIds.tv_pcheck_numeric);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_numeric2, "tv_pcheck_numeric");
                activity.setGreytext(tv_pcheck_numeric2);
                activity.setCheckNumber(false);
            }
            /*special*/
            if (Pattern.matches(AppConstants.Companion.getREGEX_SPECIAL_CHARACTER(), charSequence)) {
                TextView tv_pcheck_special = activity.findViewById(ViewIds.tv_pcheck_special);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_special, "tv_pcheck_special");
                activity.setGreentext(tv_pcheck_special);
                activity.setCheckSpecial(true);
            } else {
                TextView tv_pcheck_special2 = activity.findViewById(ViewIds.tv_pcheck_special);
                Intrinsics.checkNotNullExpressionValue(tv_pcheck_special2, "tv_pcheck_special");
                activity.setGreytext(tv_pcheck_special2);
                activity.setCheckSpecial(false);
            }
        }
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {

    }
}
