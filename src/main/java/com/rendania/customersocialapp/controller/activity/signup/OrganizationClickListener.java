/*
 * Handles clicks on the organization signup screen by the clicked view's id. Continue checks the
 * phone and email fields through the activity's isValidMobileNumber and isValidEmail and shows an
 * error for each one that fails. Only when both pass does it copy seven organization fields into
 * registerBody and move on. Skip moves on without copying anything. Moving on means starting
 * SetMpinActivity with registerBody as an intent extra and finishing this activity. Help starts a
 * call intent to the help-desk number. The account-type switch enables or disables all seven
 * organization inputs together.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class OrganizationClickListener implements View.OnClickListener {
   final ActivityOrganization activity;

   OrganizationClickListener(ActivityOrganization activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Used by the continue and skip cases, which both start SetMpinActivity.
      Intent intent;
      Intrinsics.checkNotNullExpressionValue(v, "v");
      // An id that matches no case reaches default and does nothing.
      switch(v.getId()) {
         case R.id.org_btn_continue:
            ActivityOrganization organization = this.activity;
            // Each findViewById result goes through checkNotNullExpressionValue, which throws if
            // the view is not in the layout.
            EditText input = (EditText)organization.findViewById(ViewIds.et_org_phone);
            Intrinsics.checkNotNullExpressionValue(input, "et_org_phone");
            organization.isValidMobileNumber(input.getText().toString());
            organization = this.activity;
            input = (EditText)organization.findViewById(ViewIds.et_org_phone);
            Intrinsics.checkNotNullExpressionValue(input, "et_org_phone");
            // This method sets the error when a check fails but does not clear it when the check
            // passes.
            if(!organization.isValidMobileNumber(input.getText().toString())) {
               ((TextInputLayout)this.activity.findViewById(ViewIds.org_il_pincode)).setError("please enter valid Phone Number");
            }

            organization = this.activity;
            input = (EditText)organization.findViewById(ViewIds.et_email_id);
            Intrinsics.checkNotNullExpressionValue(input, "et_email_id");
            // The email check runs whatever the phone result was, so one click can show both
            // errors.
            if(!organization.isValidEmail(input.getText().toString())) {
               ((TextInputLayout)this.activity.findViewById(ViewIds.org_il_email)).setError("please enter valid Email Id");
            }

            organization = this.activity;
            input = (EditText)organization.findViewById(ViewIds.et_org_phone);
            Intrinsics.checkNotNullExpressionValue(input, "et_org_phone");
            // Both checks run again on the current text for the gate. The non-short-circuit &
            // evaluates isValidEmail even when the phone is invalid.
            boolean validMobileNumber = organization.isValidMobileNumber(input.getText().toString());
            organization = this.activity;
            input = (EditText)organization.findViewById(ViewIds.et_email_id);
            Intrinsics.checkNotNullExpressionValue(input, "et_email_id");
            // Example: a valid phone with an invalid email gives true & false = false. Nothing is
            // copied and the screen stays open.
            if(validMobileNumber & organization.isValidEmail(input.getText().toString())) {
               // registerBody is null-checked before each setter. If it is null, the first check
               // throws before anything is copied.
               RegisterBody body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               input = (EditText)this.activity.findViewById(ViewIds.et_org_name);
               Intrinsics.checkNotNullExpressionValue(input, "et_org_name");
               // Fields are written in this order: name, phone, pincode, state, email, city,
               // location. Each value is what ViewUtilsKt.myText returns for its view.
               body.setOrg_name(ViewUtilsKt.myText(input));
               body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               input = (EditText)this.activity.findViewById(ViewIds.et_org_phone);
               Intrinsics.checkNotNullExpressionValue(input, "et_org_phone");
               body.setOrg_mobile_no(ViewUtilsKt.myText(input));
               body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               input = (EditText)this.activity.findViewById(ViewIds.et_org_pincode);
               Intrinsics.checkNotNullExpressionValue(input, "et_org_pincode");
               body.setOrg_pincode(ViewUtilsKt.myText(input));
               body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               AutoCompleteTextView dropdown = (AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_state);
               Intrinsics.checkNotNullExpressionValue(dropdown, "et_org_state");
               body.setOrg_state(ViewUtilsKt.myText(dropdown));
               body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               input = (EditText)this.activity.findViewById(ViewIds.et_email_id);
               Intrinsics.checkNotNullExpressionValue(input, "et_email_id");
               body.setOrg_email(ViewUtilsKt.myText(input));
               body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               dropdown = (AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_city);
               Intrinsics.checkNotNullExpressionValue(dropdown, "et_org_city");
               body.setOrg_city(ViewUtilsKt.myText(dropdown));
               body = this.activity.registerBody;
               Intrinsics.checkNotNull(body);
               input = (EditText)this.activity.findViewById(ViewIds.et_org_location);
               Intrinsics.checkNotNullExpressionValue(input, "et_org_location");
               body.setOrg_address(ViewUtilsKt.myText(input));
               intent = new Intent(this.activity, SetMpinActivity.class);
               // The extra carries the registerBody that now holds the seven organization values.
               intent.putExtra(AppConstants.Companion.getINTENT_REGISTER(), this.activity.registerBody);
               this.activity.startActivity(intent);
               // After finishing, pressing back from SetMpinActivity does not return to this
               // screen.
               this.activity.finish();
            }
            break;
         // Skip bypasses both checks and forwards registerBody without writing any organization
         // field.
         case R.id.org_btn_skip:
            intent = new Intent(this.activity, SetMpinActivity.class);
            intent.putExtra(AppConstants.Companion.getINTENT_REGISTER(), this.activity.registerBody);
            this.activity.startActivity(intent);
            this.activity.finish();
            break;
         case R.id.org_tv_help:
            // Falls through into default, whose break ends the switch.
            AppUtils.Companion.callingIntent(this.activity, AppConstants.Companion.getHELP_DESK_NUMBER());
         default:
            break;
         // The switch's checked state is read at click time, so each click brings the inputs in
         // line with it.
         case R.id.switch_aacount_type:
            SwitchCompat accountTypeSwitch = (SwitchCompat)this.activity.findViewById(ViewIds.switch_aacount_type);
            Intrinsics.checkNotNullExpressionValue(accountTypeSwitch, "switch_aacount_type");
            // Organization fields are editable only while the switch is off
            int nameFieldId;
            // enabled is the inverse of isChecked: checked gives false and unchecked gives true.
            // nameFieldId is et_org_name in both branches.
            boolean enabled;
            if(accountTypeSwitch.isChecked()) {
               nameFieldId = ViewIds.et_org_name;
               enabled = false;
            } else {
               nameFieldId = ViewIds.et_org_name;
               enabled = true;
            }

            // The same flag goes to all seven inputs: name, phone, email, pincode, state, city and
            // location.
            EditText toggledField = (EditText)this.activity.findViewById(nameFieldId);
            Intrinsics.checkNotNullExpressionValue(toggledField, "et_org_name");
            // Disabling only stops editing. The continue branch still reads these fields' text.
            toggledField.setEnabled(enabled);
            toggledField = (EditText)this.activity.findViewById(ViewIds.et_org_phone);
            Intrinsics.checkNotNullExpressionValue(toggledField, "et_org_phone");
            toggledField.setEnabled(enabled);
            toggledField = (EditText)this.activity.findViewById(ViewIds.et_email_id);
            Intrinsics.checkNotNullExpressionValue(toggledField, "et_email_id");
            toggledField.setEnabled(enabled);
            toggledField = (EditText)this.activity.findViewById(ViewIds.et_org_pincode);
            Intrinsics.checkNotNullExpressionValue(toggledField, "et_org_pincode");
            toggledField.setEnabled(enabled);
            AutoCompleteTextView toggledDropdown = (AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_state);
            Intrinsics.checkNotNullExpressionValue(toggledDropdown, "et_org_state");
            toggledDropdown.setEnabled(enabled);
            toggledDropdown = (AutoCompleteTextView)this.activity.findViewById(ViewIds.et_org_city);
            Intrinsics.checkNotNullExpressionValue(toggledDropdown, "et_org_city");
            toggledDropdown.setEnabled(enabled);
            toggledField = (EditText)this.activity.findViewById(ViewIds.et_org_location);
            Intrinsics.checkNotNullExpressionValue(toggledField, "et_org_location");
            toggledField.setEnabled(enabled);
      }

   }
}
