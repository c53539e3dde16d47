/*
 * Submits the contact form. On a click of the confirm-booking button it checks the email field,
 * copies the first name, last name, mobile number and email into the activity's service booking
 * body, and sends that body through ServiceBookingApiCalls. The activity owns the body; this
 * listener only fills in its user details before the call.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.servicebooking.UserDetails;
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class ContactConfirmClickListener implements View.OnClickListener {
   final ContactInformationActivity activity;

   ContactConfirmClickListener(ContactInformationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // A click from any view other than the confirm-booking button falls through with no effect.
      if(view.getId() == R.id.btn_confirm_booking) {
         AppUtils.Helpers helpers = AppUtils.Companion;
         TextInputLayout emailLayout = (TextInputLayout)this.activity.findViewById(ViewIds.il_emailId);
         Intrinsics.checkNotNullExpressionValue(emailLayout, "il_emailId");
         EditText emailText = (EditText)this.activity.findViewById(ViewIds.et_emailId);
         Intrinsics.checkNotNullExpressionValue(emailText, "et_emailId");
         String email = ViewUtilsKt.myText(emailText);
         String errorMessage = this.activity.getString(R.string.valid_email);
         Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.valid_email)");
         // The fields are copied and the API called only when isEmailAddress returns true. A false
         // result leaves the booking body untouched and shows no dialog.
         if(helpers.isEmailAddress(emailLayout, email, errorMessage)) {
            // showDialog runs before the fields are read and before the request is made.
            AppUtils.Companion.showDialog(this.activity);
            // Each field is read with getText().toString() at submit time, so the body holds what
            // is on screen now. Only the email was checked in this method; first name, last name
            // and mobile number are copied as typed.
            UserDetails firstNameDetails = this.activity.getServiceBookingBody().getUser_details();
            EditText firstNameText = (EditText)this.activity.findViewById(ViewIds.et_firstName);
            Intrinsics.checkNotNullExpressionValue(firstNameText, "et_firstName");
            firstNameDetails.setFirst_name(firstNameText.getText().toString());
            UserDetails lastNameDetails = this.activity.getServiceBookingBody().getUser_details();
            EditText lastNameText = (EditText)this.activity.findViewById(ViewIds.et_lastName);
            Intrinsics.checkNotNullExpressionValue(lastNameText, "et_lastName");
            lastNameDetails.setLast_name(lastNameText.getText().toString());
            UserDetails contactDetails = this.activity.getServiceBookingBody().getUser_details();
            EditText mobileText = (EditText)this.activity.findViewById(ViewIds.et_mobileNo);
            Intrinsics.checkNotNullExpressionValue(mobileText, "et_mobileNo");
            contactDetails.setContact_no(mobileText.getText().toString());
            UserDetails emailDetails = this.activity.getServiceBookingBody().getUser_details();
            EditText emailIdText = (EditText)this.activity.findViewById(ViewIds.et_emailId);
            Intrinsics.checkNotNullExpressionValue(emailIdText, "et_emailId");
            emailDetails.setEmail_id(emailIdText.getText().toString());
            // A new ServiceBookingApiCalls is created for each submit and is given the activity
            // along with the body filled in above.
            ServiceBookingApiCalls apiCalls = new ServiceBookingApiCalls();
            ContactInformationActivity contactActivity = this.activity;
            apiCalls.callServiceBookingAPI(contactActivity, contactActivity.getServiceBookingBody());
         }
      }

   }
}
