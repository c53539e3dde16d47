/*
 * Sends a ForgotIdBody to the resetuserID endpoint on the plain, untokened client after showing a
 * progress dialog. The reply goes to a callback built with this caller and the activity. The
 * instance holds an error and a raw error body for that exchange; both start null, and their
 * getters throw until set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.ForgotIdBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class ResetUserIdCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final void callAPI(Activity mActivity, ForgotIdBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        api.resetuserID(body).enqueue(new ActivityBusCallback(this, mActivity));
    }

    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
            throw null;
        }
        return error;
    }

    /**
     * Follows the Kotlin lateinit pattern: Intrinsics throws UninitializedPropertyAccessException
     * naming errorBody, and throw null only closes the branch for the compiler.
     */
    public final ResponseBody getErrorBody() {
        ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
            throw null;
        }
        return errorBody;
    }

    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
