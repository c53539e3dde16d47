/*
 * Offers three untokened requests: resetPassword with a ForgotPassBody, verifyForgotOTP with a
 * ForgotOTPVerifyBody, and resetNewPassword with a ResetPasswordBody. Each one shows a progress
 * dialog, queues its request on the plain client, and gives the reply to its own callback along
 * with this caller and the activity. The class does not enforce any order among the three calls.
 * All three share the one error and errorBody pair, so a later set replaces an earlier value.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.ForgotOTPVerifyBody;
import com.rendania.customersocialapp.api.api_body.ForgotPassBody;
import com.rendania.customersocialapp.api.api_body.ResetPasswordBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class PasswordApiCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    /**
     * Returns as soon as the request is queued. The outcome is only visible later, through the
     * callback.
     */
    public final void callAPI(Activity mActivity, ForgotPassBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        api.resetPassword(body).enqueue(new OtpCallback(this, mActivity));
    }

    public final void callForgotVerifyOtpAPI(Activity mActivity, ForgotOTPVerifyBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        api.verifyForgotOTP(body).enqueue(new OtpStatusCallback(this, mActivity));
    }

    public final void callResetPasswordAPI(Activity mActivity, ResetPasswordBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        // Uses a different callback type from the other two methods, so each step's reply is
        // handled separately even though all three share this instance.
        api.resetNewPassword(body).enqueue(new ProfileStatusCallback(this, mActivity));
    }

    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
            throw null;
        }
        return error;
    }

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
