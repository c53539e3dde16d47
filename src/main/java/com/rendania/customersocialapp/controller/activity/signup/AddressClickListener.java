/*
 * Handles clicks on the address signup screen by the clicked view's id. The help id starts a call
 * intent to the help-desk number. Skip and continue both start ActivityOrganization with the
 * activity's registerBody as an intent extra, then finish this activity. Only continue first
 * copies the pincode, state, city and location fields into registerBody, so skip forwards it with
 * no changes made here.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class AddressClickListener implements View.OnClickListener {
   final AddressActivity activity;

   AddressClickListener(AddressActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      Intrinsics.checkNotNullExpressionValue(v, "v");
      Intent intent;
      switch(v.getId()) {
         // After the call intent this case falls through into default, whose break ends the
         // switch.
         case R.id.about_tv_help:
            AppUtils.Companion.callingIntent(this.activity, AppConstants.Companion.getHELP_DESK_NUMBER());
         default:
            break;
         case R.id.add_btnSkip:
            intent = new Intent(this.activity, ActivityOrganization.class);
            intent.putExtra(AppConstants.Companion.getINTENT_REGISTER(), this.activity.registerBody);
            this.activity.startActivity(intent);
            this.activity.finish();
            break;
         case R.id.address_btn_continue:
            // registerBody is read again and null-checked before each setter. If it is null, the
            // first check throws before any field is copied.
            RegisterBody body = this.activity.registerBody;
            Intrinsics.checkNotNull(body);
            AddressActivity addressActivity = this.activity;
            EditText input = (EditText)addressActivity.findViewById(ViewIds.address_et_pincode);
            Intrinsics.checkNotNullExpressionValue(input, "address_et_pincode");
            // Each setter takes the value ViewUtilsKt.myText returns for its field. The location
            // field feeds setAddress.
            body.setPincode(ViewUtilsKt.myText(input));
            body = this.activity.registerBody;
            Intrinsics.checkNotNull(body);
            addressActivity = this.activity;
            AutoCompleteTextView dropdown = (AutoCompleteTextView)addressActivity.findViewById(ViewIds.address_et_state);
            Intrinsics.checkNotNullExpressionValue(dropdown, "address_et_state");
            body.setState(ViewUtilsKt.myText(dropdown));
            body = this.activity.registerBody;
            Intrinsics.checkNotNull(body);
            addressActivity = this.activity;
            dropdown = (AutoCompleteTextView)addressActivity.findViewById(ViewIds.address_et_city);
            Intrinsics.checkNotNullExpressionValue(dropdown, "address_et_city");
            body.setCity(ViewUtilsKt.myText(dropdown));
            body = this.activity.registerBody;
            Intrinsics.checkNotNull(body);
            addressActivity = this.activity;
            input = (EditText)addressActivity.findViewById(ViewIds.address_et_location);
            Intrinsics.checkNotNullExpressionValue(input, "address_et_location");
            body.setAddress(ViewUtilsKt.myText(input));
            intent = new Intent(this.activity, ActivityOrganization.class);
            // The same registerBody object, now holding the four address values, travels as the
            // extra.
            intent.putExtra(AppConstants.Companion.getINTENT_REGISTER(), this.activity.registerBody);
            this.activity.startActivity(intent);
            // finish() takes this screen off the back stack once the next one has been started.
            this.activity.finish();
      }

   }
}
