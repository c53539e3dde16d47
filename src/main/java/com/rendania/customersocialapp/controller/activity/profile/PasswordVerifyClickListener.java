/*
 * Verifies the password typed into ProfileActivity's dialog before the profile can be edited. It
 * compares the input with the value saved under the spPassword session key. On a match it closes
 * the dialog and opens ProfileEditActivity with the current profile model; otherwise it shows an
 * error on the dialog's input layout.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class PasswordVerifyClickListener implements android.view.View.OnClickListener {
    final ProfileActivity activity;
    final Ref.ObjectRef alertDialog;

    PasswordVerifyClickListener(ProfileActivity profileActivity, Ref.ObjectRef alertDialog) {
        this.activity = profileActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SessionPreferences instance = SessionPreferences.INSTANCE;
        ProfileActivity profileActivity = this.activity;
        String string = profileActivity.getString(R.string.spPassword);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.spPassword)");
        // An exact, case-sensitive comparison. ChangePasswordActivity rewrites this stored value
        // after a successful change.
        if (instance.getString(profileActivity, string).equals(ViewUtilsKt.myText(this.activity.getAlert_et_password()))) {
            AlertDialog dialog = (AlertDialog) this.alertDialog.element;
            if (dialog != null) {
                dialog.dismiss();
                // Clears any error left over from an earlier failed attempt before the edit screen
                // opens.
                this.activity.getAlert_il_password().setErrorEnabled(false);
                Intent intent = new Intent(this.activity, ProfileEditActivity.class);
                // Passes the profile model under the INTENT_PROFILE key, so the edit screen must
                // read the same key.
                intent.putExtra(AppConstants.Companion.getINTENT_PROFILE(), this.activity.getModel());
                this.activity.startActivity(intent);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
        // The dialog stays open, so the user can retry without reopening it.
        this.activity.getAlert_il_password().setErrorEnabled(true);
        this.activity.getAlert_il_password().setError(this.activity.getString(R.string.correct_password));
    }
}
