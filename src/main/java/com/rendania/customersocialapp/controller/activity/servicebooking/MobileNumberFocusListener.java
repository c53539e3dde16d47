/*
 * Validates the contact screen's mobile number field when focus leaves it and puts any error on
 * the field's TextInputLayout. The EditText given to the constructor is matched by id against the
 * activity's mobile field, so an instance built for any other field never validates. The length of
 * the text decides which check runs.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class MobileNumberFocusListener implements View.OnFocusChangeListener {
   final ContactInformationActivity activity;
   final EditText editText;

   MobileNumberFocusListener(ContactInformationActivity activity, EditText editText) {
      this.activity = activity;
      this.editText = editText;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // Gaining focus does nothing; the checks run only when the user leaves the field.
      if(!hasFocus) {
         int id = this.editText.getId();
         EditText mobileText = (EditText)this.activity.findViewById(ViewIds.et_mobileNo);
         Intrinsics.checkNotNullExpressionValue(mobileText, "et_mobileNo");
         // For any EditText other than the mobile field, the method returns with no effect.
         if(id == mobileText.getId()) {
            mobileText = (EditText)this.activity.findViewById(ViewIds.et_mobileNo);
            Intrinsics.checkNotNullExpressionValue(mobileText, "et_mobileNo");
            // Fewer than 10 characters shows the ten-digit message at once.
            if(mobileText.getText().length() < 10) {
               TextInputLayout mobileLayout = (TextInputLayout)this.activity.findViewById(ViewIds.il_mobileno);
               Intrinsics.checkNotNullExpressionValue(mobileLayout, "il_mobileno");
               // Error display is turned on before the message is set. For example, 9 typed
               // characters show ten_digit_mobno when the field loses focus.
               mobileLayout.setErrorEnabled(true);
               mobileLayout = (TextInputLayout)this.activity.findViewById(ViewIds.il_mobileno);
               Intrinsics.checkNotNullExpressionValue(mobileLayout, "il_mobileno");
               mobileLayout.setError(this.activity.getString(R.string.ten_digit_mobno));
            } else {
               mobileText = (EditText)this.activity.findViewById(ViewIds.et_mobileNo);
               Intrinsics.checkNotNullExpressionValue(mobileText, "et_mobileNo");
               // Exactly 10 characters goes to the full mobile-number check; a length above 10
               // gets no check and leaves any earlier error in place.
               if(mobileText.getText().length() == 10) {
                  AppUtils.Helpers helpers = AppUtils.Companion;
                  TextInputLayout layout = (TextInputLayout)this.activity.findViewById(ViewIds.il_mobileno);
                  Intrinsics.checkNotNullExpressionValue(layout, "il_mobileno");
                  EditText numberText = (EditText)this.activity.findViewById(ViewIds.et_mobileNo);
                  Intrinsics.checkNotNullExpressionValue(numberText, "et_mobileNo");
                  // myText supplies the field's text to the full check; its length is already
                  // known to be exactly ten.
                  String number = ViewUtilsKt.myText(numberText);
                  String errorMessage = this.activity.getString(R.string.invalid_mobno);
                  Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.invalid_mobno)");
                  // The returned boolean is not used here, so this call matters only for what
                  // isValidMobileNumber does with the layout and message it receives.
                  helpers.isValidMobileNumber(layout, number, errorMessage);
               }
            }
         }
      }

   }
}
