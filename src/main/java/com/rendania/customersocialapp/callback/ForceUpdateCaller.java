/*
 * Queries the force-update endpoint without a user token. It uses the plain client and sends a
 * single header whose name comes from the headerAuth string resource and whose value is the fixed
 * key from AppConstants. The response goes to a callback built with this caller and the activity.
 * The error fields below hold whatever is set on them later.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.ForceUpdateBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class ForceUpdateCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final void getForceUpdate(Activity mActivity, ForceUpdateBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        // A fresh map is built on each call, so no header carries over from one request to the
        // next. The header name is read through the activity's resources.
        HashMap<String, String> headerKey = new HashMap<>();
        headerKey.put(mActivity.getString(R.string.headerAuth), AppConstants.Companion.getFORCE_UPDATE_KEY());
        api.getForceUpdate(headerKey, body).enqueue(new PinErrorCallback(this, mActivity));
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
     * Same null guard as getError: reading before setErrorBody has run throws instead of returning
     * null.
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
