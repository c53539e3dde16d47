/*
 * Fetches problem areas and the descriptions for a problem. Each request is queued asynchronously
 * through Retrofit, and the reply goes to a callback built with this instance and the activity.
 * Only the problem-areas request shows the app dialog first. The error and errorBody fields start
 * null; the setters reject null and the getters throw if read before being set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ProblemDescriptionBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * Problem area and problem description API requests.
 */
public final class ProblemApiCalls {

    /**
     * Public and non-final: read directly it can be null, whereas getError throws
     * UninitializedPropertyAccessException in that state.
     */
    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;

    /**
     * The body is forwarded unchanged with the header map built from the activity; the method
     * returns before any response arrives.
     */
    public final void callProblemAreasAPI(final Activity mActivity, CommonBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getProblemAreas(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceListCallback(this, mActivity)));
    }

    public final void callProblemDescriptionsAPI(final Activity mActivity, ProblemDescriptionBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // Queued without calling showDialog, unlike callProblemAreasAPI.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getProblemDescriptions(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ProblemDescriptionsCallback(this, mActivity)));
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

    public final okhttp3.ResponseBody getErrorBody() {
        okhttp3.ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }

        return errorBody;
    }

    /**
     * Rejects null, so a filled errorBody cannot be cleared through this setter.
     */
    public final void setErrorBody(okhttp3.ResponseBody errorBody) {
        Intrinsics.checkNotNullParameter(errorBody, "<set-?>");
        this.errorBody = errorBody;
    }
}
