/*
 * Runs the login request and the user ID request, both on the untokened client and both after a
 * progress dialog is shown. Each reply goes to a callback built with this caller and the activity,
 * so the callback can reach the error and errorBody holders through the public setters. Until a
 * holder is set, its getter throws rather than returning null.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.LoginBody;
import com.rendania.customersocialapp.api.api_body.UserIdBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Callback;

public final class LoginApiCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final void callAPI(Activity mActivity, LoginBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        api.loginUser(body).enqueue(new ModelResponseCallback(this, mActivity));
    }

    public final void callUserIDAPI(Activity mActivity, UserIdBody userIdBody) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        // The double cast through raw Callback makes ListResponseCallback fit
        // Callback<List<String>>. The cast is unchecked, so nothing verifies at compile or run
        // time that the callback's own type arguments match a list of strings.
        api.getUserId(userIdBody)
            .enqueue((Callback<List<String>>) (Callback) new ListResponseCallback(this, mActivity));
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

    /**
     * A later call overwrites the value, so if two requests are in flight, whichever sets it last
     * wins.
     */
    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
