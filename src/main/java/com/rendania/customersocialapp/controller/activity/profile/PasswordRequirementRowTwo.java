/*
 * Subclass of ChangePasswordActivity.ConfirmPasswordWatcher; activity.super(input) ties the inner
 * superclass to the given activity and view, and the activity is also stored here.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

public final class PasswordRequirementRowTwo extends ChangePasswordActivity.ConfirmPasswordWatcher {
    final ChangePasswordActivity activity;

    PasswordRequirementRowTwo(ChangePasswordActivity activity, View input) {
        activity.super(input);
        this.activity = activity;
    }
}
