/*
 * Sends the change-password request asynchronously. It shows the app dialog, queues the call
 * through the token-bearing service with the app's header map, and passes the reply to
 * ChangePasswordCallback, built with this instance and the activity. The error and errorBody
 * fields start null, and their getters throw until a setter fills them.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.ChangePassBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * Change password API request.
 */
public final class PasswordApiCalls {

    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;

    /**
     * Returns right after queuing; a null activity or body throws before the dialog appears.
     */
    public final void callAPI(final Activity mActivity, ChangePassBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).changePassword(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ChangePasswordCallback(this, mActivity)));
    }

    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }

        return error;
    }

    public final void setError(ErrorResponse error) {
        Intrinsics.checkNotNullParameter(error, "<set-?>");
        this.error = error;
    }

    /**
     * Throws UninitializedPropertyAccessException when errorBody has not been set yet, so it never
     * returns null.
     */
    public final okhttp3.ResponseBody getErrorBody() {
        okhttp3.ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }

        return errorBody;
    }

    public final void setErrorBody(okhttp3.ResponseBody errorBody) {
        Intrinsics.checkNotNullParameter(errorBody, "<set-?>");
        this.errorBody = errorBody;
    }
}
