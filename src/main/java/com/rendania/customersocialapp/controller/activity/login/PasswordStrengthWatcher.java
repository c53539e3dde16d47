/*
 * Live password-rule checker for the reset screen: on each text change it tests four rules, a
 * length of 9 to 15 and the REGEX_ONE_CAPS with REGEX_ONE_SMALL, REGEX_DIGITS and
 * REGEX_SPECIAL_CHARACTER patterns from AppConstants, and for each one turns its label green or
 * grey through setGreentext or setGreytext and stores the matching boolean on the activity via
 * setCheckLength, setCheckCombination, setCheckNumber and setCheckSpecial. Only onTextChanged does
 * work; the before and after callbacks are empty.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordStrengthWatcher implements TextWatcher {
   final ResetPasswordActivity owner;

   @Override
   public void beforeTextChanged(CharSequence it, int start, int count, int after) {
   }

   /**
    * Runs for every edit, so each keystroke repeats all four pattern matches and label lookups.
    */
   @Override
   public void onTextChanged(CharSequence it, int start, int before, int count) {
      // A null sequence leaves every label and flag as it was.
      if (it != null) {
         int length = it.length();
         boolean checked;
         TextView label;
         int currentLength;
         // a length of 9 to 15 characters satisfies the length rule
         if (9 <= length) {
            // Both bounds are inclusive: 9 and 15 characters pass, while 8 or 16 skip this block
            // and fall through to the grey length path below.
            currentLength = it.length();
            if (15 >= currentLength) {
               TextView lengthLabel = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_long);
               Intrinsics.checkNotNullExpressionValue(lengthLabel, "tv_pcheck_long");
               this.owner.setGreentext(lengthLabel);
               checked = true;
               this.owner.setCheckLength(checked);
               // Both patterns must match for the combination label to go green; Pattern.matches
               // tests the whole text, so each constant has to describe the full string, not a
               // single character.
               if (Pattern.matches(AppConstants.Companion.getREGEX_ONE_CAPS(), it) && Pattern.matches(AppConstants.Companion.getREGEX_ONE_SMALL(), it)) {
                  label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_combination);
                  Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_combination");
                  this.owner.setGreentext(label);
                  checked = true;
                  this.owner.setCheckCombination(checked);
               } else {
                  label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_combination);
                  Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_combination");
                  this.owner.setGreytext(label);
                  checked = false;
                  this.owner.setCheckCombination(checked);
               }

               // Each rule is decided independently, so a string can pass the digit rule yet fail
               // the special-character rule.
               if (Pattern.matches(AppConstants.Companion.getREGEX_DIGITS(), it)) {
                  label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_numeric);
                  Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_numeric");
                  this.owner.setGreentext(label);
                  checked = true;
                  this.owner.setCheckNumber(checked);
               } else {
                  label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_numeric);
                  Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_numeric");
                  this.owner.setGreytext(label);
                  checked = false;
                  this.owner.setCheckNumber(checked);
               }

               if (Pattern.matches(AppConstants.Companion.getREGEX_SPECIAL_CHARACTER(), it)) {
                  label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_special);
                  Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_special");
                  this.owner.setGreentext(label);
                  checked = true;
                  this.owner.setCheckSpecial(checked);
               } else {
                  label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_special);
                  Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_special");
                  this.owner.setGreytext(label);
                  checked = false;
                  this.owner.setCheckSpecial(checked);
               }

               // Returning keeps the grey length path below from overwriting the green length
               // result just set.
               return;
            }
         }

         // Reached for lengths below 9 or above 15, including length zero: the length label goes
         // grey and its flag false, but the other three rules are still evaluated exactly as in
         // the branch above, so their labels keep updating while the length is wrong.
         TextView lengthLabel = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_long);
         Intrinsics.checkNotNullExpressionValue(lengthLabel, "tv_pcheck_long");
         this.owner.setGreytext(lengthLabel);
         checked = false;
         this.owner.setCheckLength(checked);
         if (Pattern.matches(AppConstants.Companion.getREGEX_ONE_CAPS(), it) && Pattern.matches(AppConstants.Companion.getREGEX_ONE_SMALL(), it)) {
            label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_combination);
            Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_combination");
            this.owner.setGreentext(label);
            checked = true;
            this.owner.setCheckCombination(checked);
         } else {
            label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_combination);
            Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_combination");
            this.owner.setGreytext(label);
            checked = false;
            this.owner.setCheckCombination(checked);
         }

         if (Pattern.matches(AppConstants.Companion.getREGEX_DIGITS(), it)) {
            label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_numeric);
            Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_numeric");
            this.owner.setGreentext(label);
            checked = true;
            this.owner.setCheckNumber(checked);
         } else {
            label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_numeric);
            Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_numeric");
            this.owner.setGreytext(label);
            checked = false;
            this.owner.setCheckNumber(checked);
         }

         // Label color and flag are always set together, so after each change the activity's flags
         // match what the user sees.
         if (Pattern.matches(AppConstants.Companion.getREGEX_SPECIAL_CHARACTER(), it)) {
            label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_special);
            Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_special");
            this.owner.setGreentext(label);
            checked = true;
            this.owner.setCheckSpecial(checked);
         } else {
            label = (TextView)this.owner.findViewById(ViewIds.tv_pcheck_special);
            Intrinsics.checkNotNullExpressionValue(label, "tv_pcheck_special");
            this.owner.setGreytext(label);
            checked = false;
            this.owner.setCheckSpecial(checked);
         }

      }
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   /**
    * The activity is kept so every callback can look up labels by id and write the four flags back
    * to it.
    */
   PasswordStrengthWatcher(ResetPasswordActivity activity) {
      this.owner = activity;
   }
}
