/*
 * Drives the four-digit PIN flow of SetPinActivity by watching its PIN field. It reads and writes
 * that activity's fields directly (etPin, etTextWatcher, isFirstTime, isConfirm, mPin, failCount
 * and the two labels). On a first visit, a PIN is entered and then re-entered to confirm, and a
 * match is saved to the login preferences file. Otherwise the entry is compared with the saved
 * PIN: wrong tries raise failCount, and once it reaches 5 the logout prompt is shown. Every
 * programmatic setText here runs with etTextWatcher detached.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PinTextWatcher implements TextWatcher {
    final SetPinActivity activity;

    PinTextWatcher(SetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        // The watcher is detached while the text is set again, so it does not fire on itself
        Intrinsics.checkNotNull(activity.etPin);
        activity.etPin.removeTextChangedListener(activity.etTextWatcher);
        Intrinsics.checkNotNull(activity.etPin);
        activity.etPin.setText(editable);
        Intrinsics.checkNotNull(activity.etPin);
        activity.etPin.addTextChangedListener(activity.etTextWatcher);
        // Acts only when exactly four characters are present. For example, after "123" nothing
        // more runs, and after "1234" the branches below decide. The emptiness check re-reads the
        // field after its text was written back.
        if (editable.toString().length() == 4 && !Intrinsics.areEqual(activity.etPin.getText().toString(), "")) {
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;
            Intent intent;
            if (activity.isFirstTime) {
                // First launch: the PIN is entered once and then confirmed
                if (!activity.isConfirm) {
                    Intrinsics.checkNotNull(activity.etPin);
                    // The first entry is kept in mPin, and the field is cleared so the second
                    // entry can be compared against it.
                    activity.mPin = activity.etPin.getText().toString();
                    TextView textView = activity.tvEnterPin;
                    Intrinsics.checkNotNull(textView);
                    textView.setText(activity.getResources().getString(R.string.enter_confirm_pin));
                    // isConfirm is set before clearing, so the next four-digit entry takes the
                    // confirm branch.
                    activity.isConfirm = true;
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.removeTextChangedListener(activity.etTextWatcher);
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.setText("");
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.addTextChangedListener(activity.etTextWatcher);
                    return;
                } else if (Intrinsics.areEqual(activity.mPin,
                        activity.etPin.getText().toString())) {
                    // Confirmed match: result code 2 with a DashboardActivity intent is returned
                    // to the caller, then the PIN is saved and the PIN flag cleared. Mode 0 is
                    // MODE_PRIVATE. finish() does not stop this method, so the writes below still
                    // run.
                    sharedPreferences = activity.getApplicationContext().getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), 0);
                    intent = new Intent(activity, DashboardActivity.class);
                    activity.setResult(2, intent);
                    activity.finish();
                    editor = sharedPreferences.edit();
                    editor.putString(AppConstants.Companion.getPIN(), activity.mPin);
                    editor.putBoolean(AppConstants.Companion.getPIN_FLAG(), false);
                    // commit writes synchronously. The method then falls through to the second
                    // finish() after the branches.
                    editor.commit();
                } else {
                    // Mismatch on confirm: the field is cleared and a toast is shown. mPin and
                    // isConfirm stay set, so the next entry is again compared with the first PIN.
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.removeTextChangedListener(activity.etTextWatcher);
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.setText("");
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.addTextChangedListener(activity.etTextWatcher);
                    String string = activity.getString(R.string.invalid_pin_msg);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_pin_msg)");
                    ViewUtilsKt.showToast(activity, string);
                    return;
                }
            } else {
                // Returning user: the entered PIN is checked against the stored one
                sharedPreferences = activity.getApplicationContext().getSharedPreferences(AppConstants.Companion
                        .getLOGIN_FILE(), 0);
                // The "" default for a missing entry is rejected explicitly, so an absent saved
                // PIN never matches.
                String savedPin = sharedPreferences.getString(AppConstants.Companion.getPIN(), "");
                Intrinsics.checkNotNull(activity.etPin);
                if (!Intrinsics.areEqual(savedPin, "")
                        && Intrinsics.areEqual(savedPin, activity.etPin.getText().toString())) {
                    intent = new Intent(activity, DashboardActivity.class);
                    activity.setResult(2, intent);
                    activity.finish();
                    editor = sharedPreferences.edit();
                    editor.putBoolean(AppConstants.Companion.getPIN_FLAG(), false);
                    editor.commit();
                    AppUtils.Companion.dismissDialog();
                } else if (activity.failCount == 5) {
                    SharedPreferences.Editor logoutEditor = sharedPreferences.edit();
                    logoutEditor.putBoolean(AppConstants.Companion.getPIN_FLAG(), false);
                    logoutEditor.commit();
                    activity.showPinLogut();
                    return;
                } else {
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.removeTextChangedListener(activity.etTextWatcher);
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.setText("");
                    Intrinsics.checkNotNull(activity.etPin);
                    activity.etPin.addTextChangedListener(activity.etTextWatcher);
                    TextView errorView = activity.tvErrorMsg;
                    Intrinsics.checkNotNull(errorView);
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // The incorrect-PIN resource is a format string, filled with the count from
                    // before the increment below.
                    String message = activity.getString(R.string.incorrect_pin_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.incorrect_pin_msg)");
                    Object[] formatArgs = new Object[]{activity.failCount};
                    String format = String.format(message, Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    errorView.setText(format);
                    activity.failCount = activity.failCount + 1;
                    return;
                }
            }
            // Reached only after one of the two successful matches, both of which have already
            // called finish().
            activity.finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Does nothing beyond the Kotlin non-null parameter check.
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Writes the current text back into etPin with etTextWatcher detached, so the write itself
        // does not re-trigger that watcher.
        Intrinsics.checkNotNullParameter(charSequence, "s");
        Intrinsics.checkNotNull(activity.etPin);
        activity.etPin.removeTextChangedListener(activity.etTextWatcher);
        Intrinsics.checkNotNull(activity.etPin);
        activity.etPin.setText(charSequence);
        Intrinsics.checkNotNull(activity.etPin);
        activity.etPin.addTextChangedListener(activity.etTextWatcher);
    }
}
