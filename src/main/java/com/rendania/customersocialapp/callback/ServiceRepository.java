/*
 * Starts three kinds of authenticated breakdown-related requests: breakdown types, service centres
 * and submission of breakdown details. Each request goes through the token-bearing API interface
 * built from the activity, with headers from AppUtils. Each call is enqueued, so the method
 * returns at once and a callback object, given this repository and the activity, handles the reply
 * later. The repository also holds error and errorBody, read through Kotlin-style lateinit
 * accessors that throw when a value was never set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.breakdown.BreakdownBody;
import com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterRequest;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceRepository {
    /**
     * Public and null until assigned, either directly or through setError; reading it with
     * getError before then throws instead of returning null.
     */
    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;


    public final void getBreakdownTypesAPI(@NotNull Activity mActivity, @NotNull CommonBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // The cast through the raw Callback type lets BreakdownTypesCallback be passed as a
        // Callback<List<String>> whatever its declared type argument is. Because of erasure,
        // nothing checks that match at runtime.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getBreakdownTypes(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((retrofit2.Callback<List<String>>) (retrofit2.Callback) new BreakdownTypesCallback(this, mActivity));
    }


    @NotNull
    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            // Reached only when nothing was stored yet, so a caller must set the field before
            // reading it.
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }

        return error;
    }

    public final void setError(@NotNull ErrorResponse error) {
        Intrinsics.checkNotNullParameter(error, "<set-?>");
        this.error = error;
    }

    @NotNull
    public final okhttp3.ResponseBody getErrorBody() {
        okhttp3.ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }

        return errorBody;
    }

    public final void setErrorBody(@NotNull okhttp3.ResponseBody errorBody) {
        Intrinsics.checkNotNullParameter(errorBody, "<set-?>");
        this.errorBody = errorBody;
    }

    public final void getServiceCentersAPI(@NotNull Activity mActivity, @NotNull ServiceCenterRequest reqBody) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(reqBody, "reqBody");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getRSAServiceCenter(AppUtils.Companion.getHeaderMap(mActivity), reqBody).enqueue(new ApiBodyCallback(this, mActivity));
    }

    public final void submitRSAAPI(@NotNull Activity mActivity, @NotNull BreakdownBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).submitRSADetails(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new RsaSubmitCallback(this, mActivity));
    }

    /**
     * Sends the same request with the same headers as the two-argument overload, but hands the
     * reply to ProfileResponseCallback instead of RsaSubmitCallback.
     */
    public final void submitRSAAPI(@NotNull Activity mActivity, @NotNull BreakdownBody body, boolean isRetry) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).submitRSADetails(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new ProfileResponseCallback(this, mActivity));
    }

}
