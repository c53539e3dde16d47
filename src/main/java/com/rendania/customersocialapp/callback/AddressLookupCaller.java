/*
 * Starts address lookups by posting an AddressBody through CustomerApiService and hands the reply
 * to a callback that receives this instance and the activity. The two entry points differ only in
 * the endpoint and the callback type they use. The error and errorBody fields are the shared
 * state. They start null, change only through the public setters or direct assignment, and the
 * getters refuse to return them until one has been set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.AddressBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class AddressLookupCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    /**
     * Takes the plain client from getClient and sends no header map, unlike the callers that go
     * through getApiInterfaceWithToken.
     */
    public final void OrgcallAPI(Activity mActivity, AddressBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        api.getAddressbyPinOrg(body).enqueue(new ConditionalErrorCallback(this, mActivity));
    }

    public final void callAPI(Activity mActivity, AddressBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        api.getAddressbyPin(body).enqueue(new ProfileCallback(this, mActivity));
    }

    /**
     * Acts like a Kotlin lateinit property: Intrinsics throws UninitializedPropertyAccessException
     * naming "error" while the field is unset, and throw null only lets the compiler see that the
     * branch ends.
     */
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
