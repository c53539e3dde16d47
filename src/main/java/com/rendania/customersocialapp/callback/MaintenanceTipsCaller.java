/*
 * Loads the list of maintenance tips. It shows a progress dialog, sends an empty CommonBody with
 * the AppUtils header map through the token-bearing service, and leaves the reply to a list
 * callback given this caller and the activity. No request data is taken from the caller beyond the
 * activity. The error and errorBody fields are holders that stay null until set, and their getters
 * throw until then.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.responses.maintenance_tips.MaintenanceTipsResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Callback;

public final class MaintenanceTipsCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final void callMaintenanceTipsAPI(Activity mActivity) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        // The raw Callback cast lets MaintenanceTipsListCallback stand where
        // Callback<List<MaintenanceTipsResponse>> is expected. The type check is skipped at
        // compile time and the type arguments are erased at run time.
        api.getMaintenanceTips(
            AppUtils.Companion.getHeaderMap(mActivity),
            new CommonBody()
        ).enqueue((Callback<List<MaintenanceTipsResponse>>) (Callback) new MaintenanceTipsListCallback(this, mActivity));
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
