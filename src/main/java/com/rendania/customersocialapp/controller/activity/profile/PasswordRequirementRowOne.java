/*
 * Subclass of the activity's inner ConfirmPasswordWatcher that also keeps its own activity
 * reference; the qualified activity.super(input) call binds the inner watcher to that activity and
 * input view.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

public final class PasswordRequirementRowOne extends ChangePasswordActivity.ConfirmPasswordWatcher {
    final ChangePasswordActivity activity;

    PasswordRequirementRowOne(ChangePasswordActivity activity, View input) {
        activity.super(input);
        this.activity = activity;
    }
}
