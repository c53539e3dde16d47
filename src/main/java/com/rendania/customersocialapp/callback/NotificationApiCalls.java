/*
 * Sends push-device registration and notification-inbox requests, each queued asynchronously
 * through Retrofit. The methods return before a reply and hand it to a callback built with this
 * instance and the activity. Registration, unregistration and the two list requests use
 * ApiClient.getApiInterfaceWithToken(mActivity). The details and delete requests instead create a
 * fresh CustomerApiService from ApiClient.getClient() on each call. Every request method except
 * callFcmRegApi shows the app dialog before queuing. The error and errorBody fields stay null
 * until their setters run, and their getters throw if read earlier.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.notification.FcmRegBody;
import com.rendania.customersocialapp.api.api_body.notification.FcmUnRegBody;
import com.rendania.customersocialapp.api.api_body.notification.NotificationDetailBody;
import com.rendania.customersocialapp.api.api_body.notification.NotificationInboxDeleteBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * Push registration and notification inbox API requests.
 */
public final class NotificationApiCalls {

    /**
     * Null until setError; getError throws UninitializedPropertyAccessException before that,
     * though the public field itself can be read as null.
     */
    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;

    /**
     * Queued without a dialog, unlike every other request here, and answered through
     * StatusCodeCallback.
     */
    public final void callFcmRegApi(Activity mActivity, FcmRegBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).doRegisterDevice(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new StatusCodeCallback(this, mActivity)));
    }

    public final void callFcmUnRegApi(Activity mActivity, FcmUnRegBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).doUnRegisterDevice(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ErrorHandlingCallback(this, mActivity)));
    }

    public final void callNotificationLite(final Activity mActivity) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");

        AppUtils.Companion.showDialog(mActivity);

        // The body takes no caller input; callNotificationAll builds it with the same constructor
        // arguments, so both list requests send identical bodies.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getNotiLight(AppUtils.Companion.getHeaderMap(mActivity), new CommonBody(null, null, null, null, 15, null)).enqueue((Callback) (new NotificationListCallback(this, mActivity)));
    }

    public final void callNotificationAll(final Activity mActivity) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getNotiAll(AppUtils.Companion.getHeaderMap(mActivity), new CommonBody(null, null, null, null, 15, null)).enqueue((Callback) (new NotificationPrimaryCallback(this, mActivity)));
    }

    public final void callNotificationDetails(Activity mActivity, NotificationDetailBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        // The service comes from getClient() rather than getApiInterfaceWithToken(mActivity), so
        // here the activity feeds only the header map; a new service is created every time this
        // runs.
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);

        apiInterface.getNotiDetails(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new NotificationTertiaryCallback(this, mActivity)));
    }

    public final void callNotificationDelete(Activity mActivity, NotificationInboxDeleteBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        // Same construction as in callNotificationDetails, again repeated on each call.
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);

        apiInterface.deleteInboxNotification(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new NotificationSecondaryCallback(this, mActivity)));
    }

    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }

        return error;
    }

    /**
     * Rejects null, so once set the field cannot return to null through this setter.
     */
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

    public final void setErrorBody(okhttp3.ResponseBody errorBody) {
        Intrinsics.checkNotNullParameter(errorBody, "<set-?>");
        this.errorBody = errorBody;
    }
}
