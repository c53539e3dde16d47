/*
 * Requests the maintenance cost for a given MaintenanceCostBody. It shows a progress dialog, then
 * sends the body through the token-bearing service with the AppUtils header map. The reply is
 * handled by a callback that gets this caller and the activity. The error and errorBody fields
 * start null, and their getters throw until something sets them.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.maintenance.MaintenanceCostBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class MaintenanceCostCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final void callMaintenanceCostAPI(Activity mActivity, MaintenanceCostBody body) {
        // Shown before enqueue so it is already up if the response arrives quickly. enqueue
        // returns at once, and the reply arrives later on the callback.
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        api.getMaintenanceCost(
            AppUtils.Companion.getHeaderMap(mActivity),
            body
        ).enqueue(new BusListCallback(this, mActivity));
    }

    /**
     * Throws UninitializedPropertyAccessException when error is still null.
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
