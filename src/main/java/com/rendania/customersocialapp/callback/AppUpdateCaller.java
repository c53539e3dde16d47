/*
 * Sends two requests through the token-bearing service, each with an empty CommonBody and the
 * header map from AppUtils. Each reply goes to a separate callback that receives this caller and
 * the activity. Results come back only through those callbacks. The instance keeps an error and a
 * raw error body that stay null until something sets them, and their getters throw until then.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class AppUpdateCaller {

    public ErrorResponse error;
    public ResponseBody errorBody;

    /**
     * No progress dialog is shown here, unlike callInfoUpdateApi, so this request runs without a
     * visible loading state.
     */
    public final void callAppUpdateApi(Activity mActivity) {
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        api.getAppUpdate(
            AppUtils.Companion.getHeaderMap(mActivity),
            new CommonBody()
        ).enqueue(new DetailsCallback(this, mActivity));
    }

    public final void callInfoUpdateApi(Activity mActivity) {
        // The dialog is raised before the request is queued, and nothing in this class hides it
        // again.
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        api.getInfoUpdates(
            AppUtils.Companion.getHeaderMap(mActivity),
            new CommonBody()
        ).enqueue(new DetailsStatusCallback(this, mActivity));
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is null. The throw null is never
     * reached because the Intrinsics call always throws.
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
