/*
 * Requests the officer details through the token-authenticated API with the AppUtils header map
 * and queues AccountCallback, which receives this service and the activity. No dialog is shown,
 * and the method returns before any response arrives.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class TmlOfficerService {

     public final void callTmlOfficerAPI(Activity mActivity, CommonBody body) {
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getTmlOfficer(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new AccountCallback(this, mActivity));
    }

    /**
     * These fields are public, so code can read them directly and get null where the getters would
     * throw.
     */
    public ErrorResponse error;
    public ResponseBody errorBody;

    public final ErrorResponse getError() {
        // Reading error or errorBody through their getters before a non-null value is set throws
        // UninitializedPropertyAccessException.
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }
        return error;
    }

    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    public final ResponseBody getErrorBody() {
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }
        return errorBody;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
