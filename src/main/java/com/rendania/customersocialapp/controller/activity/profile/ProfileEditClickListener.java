/*
 * Handles clicks on several views of ProfileEditActivity, choosing the action by view id. The
 * profile-picture area opens the add-photo dialog only when online. The toolbar's right icon
 * validates the form, then sends personal and organisation fields to ProfileService. The
 * change-password link opens ChangePasswordActivity; clicks on any other id do nothing.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.UpdateProfileBody;
import com.rendania.customersocialapp.callback.ProfileService;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class ProfileEditClickListener implements android.view.View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditClickListener(ProfileEditActivity profileEditActivity) {
        this.activity = profileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "v");
        int id = view.getId();
        // These are compared against R.id values, which only works for views registered with this
        // listener.
        if (id == R.id.rel_profilepic) {
            if (AppUtils.Companion.isOnline(this.activity)) {
                this.activity.showAddFromDialogue();
                return;
            }
            ProfileEditActivity profileEditActivity = this.activity;
            String string = profileEditActivity.getString(R.string.internet_issue);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.internet_issue)");
            ViewUtilsKt.showToast(profileEditActivity, string);
        } else if (id != R.id.toolbar_iv_right) {
            if (id == R.id.tv_change_password) {
                this.activity.startActivity(new Intent(this.activity, ChangePasswordActivity.class));
            }
        } else if (this.activity.validate()) {
            // Each field is read through ViewUtilsKt.myText, and a missing view fails its non-null
            // check. The order of these reads does not matter; only the argument order below does.
            EditText editText = (EditText) this.activity.findViewById(ViewIds.et_firstName);
            Intrinsics.checkNotNullExpressionValue(editText, "et_firstName");
            String myText = ViewUtilsKt.myText(editText);
            EditText editText2 = (EditText) this.activity.findViewById(ViewIds.et_lastName);
            Intrinsics.checkNotNullExpressionValue(editText2, "et_lastName");
            String myText2 = ViewUtilsKt.myText(editText2);
            EditText editText3 = (EditText) this.activity.findViewById(ViewIds.et_mobileNo);
            Intrinsics.checkNotNullExpressionValue(editText3, "et_mobileNo");
            String myText3 = ViewUtilsKt.myText(editText3);
            EditText editText4 = (EditText) this.activity.findViewById(ViewIds.et_emailId);
            Intrinsics.checkNotNullExpressionValue(editText4, "et_emailId");
            String myText4 = ViewUtilsKt.myText(editText4);
            EditText editText5 = (EditText) this.activity.findViewById(ViewIds.et_pinCode);
            Intrinsics.checkNotNullExpressionValue(editText5, "et_pinCode");
            String myText5 = ViewUtilsKt.myText(editText5);
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.activity.findViewById(ViewIds.et_state);
            Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "et_state");
            String myText6 = ViewUtilsKt.myText(autoCompleteTextView);
            AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) this.activity.findViewById(ViewIds.et_city);
            Intrinsics.checkNotNullExpressionValue(autoCompleteTextView2, "et_city");
            String myText7 = ViewUtilsKt.myText(autoCompleteTextView2);
            EditText editText6 = (EditText) this.activity.findViewById(ViewIds.et_location);
            Intrinsics.checkNotNullExpressionValue(editText6, "et_location");
            String myText8 = ViewUtilsKt.myText(editText6);
            EditText editText7 = (EditText) this.activity.findViewById(ViewIds.org_et_name);
            Intrinsics.checkNotNullExpressionValue(editText7, "org_et_name");
            String myText9 = ViewUtilsKt.myText(editText7);
            EditText editText8 = (EditText) this.activity.findViewById(ViewIds.org_et_mobile);
            Intrinsics.checkNotNullExpressionValue(editText8, "org_et_mobile");
            String myText10 = ViewUtilsKt.myText(editText8);
            AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) this.activity.findViewById(ViewIds.org_et_state);
            Intrinsics.checkNotNullExpressionValue(autoCompleteTextView3, "org_et_state");
            String myText11 = ViewUtilsKt.myText(autoCompleteTextView3);
            EditText editText9 = (EditText) this.activity.findViewById(ViewIds.org_et_pinCode);
            Intrinsics.checkNotNullExpressionValue(editText9, "org_et_pinCode");
            String myText12 = ViewUtilsKt.myText(editText9);
            EditText editText10 = (EditText) this.activity.findViewById(ViewIds.org_et_location);
            Intrinsics.checkNotNullExpressionValue(editText10, "org_et_location");
            String myText13 = ViewUtilsKt.myText(editText10);
            AutoCompleteTextView autoCompleteTextView4 = (AutoCompleteTextView) this.activity.findViewById(ViewIds.org_et_city);
            Intrinsics.checkNotNullExpressionValue(autoCompleteTextView4, "org_et_city");
            // Arguments are positional, so their order must match UpdateProfileBody's constructor.
            // Three slots get empty strings, and the user id is read inline. For example, swapping
            // first and last name here would send them to the wrong fields.
            new ProfileService().callUpdateUserDetailsAPI(this.activity, new UpdateProfileBody(myText9, myText7, myText, myText2, ViewUtilsKt.myText((EditText) this.activity.findViewById(ViewIds.et_user_id)), myText11, myText12, "", myText4, ViewUtilsKt.myText(autoCompleteTextView4), myText10, "", myText3, "", myText6, myText13, myText5, myText8));
        }
    }
}
