/*
 * Receives the result of an asynchronous Firebase instance-ID request and, on success, passes the
 * token string to the splash activity. A failed task is dropped without calling back.
 */
package com.rendania.customersocialapp.controller.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

final class FirebaseTokenListener implements OnCompleteListener<InstanceIdResult> {
    final SplashActivity activity;

    FirebaseTokenListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A successful task must carry a non-null result and a non-null token. A null at either
        // point makes the Kotlin null checks throw, so null is never passed on to setToken.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNull(result);
            String token = ((InstanceIdResult) result).getToken();
            Intrinsics.checkNotNullExpressionValue(token, "task.result!!.token");
            this.activity.setToken(token);
        }
    }
}
