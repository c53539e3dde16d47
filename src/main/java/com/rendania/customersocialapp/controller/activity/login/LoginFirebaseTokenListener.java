/*
 * Receives the result of a Firebase instance-id request and, when the task succeeded, stores its
 * token on the login activity through setToken; a failed task returns early and leaves the stored
 * token unchanged.
 */
package com.rendania.customersocialapp.controller.activity.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

final class LoginFirebaseTokenListener implements OnCompleteListener<InstanceIdResult> {
    final LoginActivity owner;

    LoginFirebaseTokenListener(LoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            return;
        }

        LoginActivity loginActivity = this.owner;
        Object result = task.getResult();
        // A successful task whose result or token is null throws here rather than storing null.
        Intrinsics.checkNotNull(result);
        String token = ((InstanceIdResult) result).getToken();
        Intrinsics.checkNotNullExpressionValue(token, "task.result!!.token");
        loginActivity.setToken(token);
    }
}
