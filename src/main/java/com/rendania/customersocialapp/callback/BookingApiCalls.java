/*
 * Sends three booking requests, each queued through Retrofit's enqueue. Every call method
 * therefore returns before a reply arrives. The reply goes to a callback built with this instance
 * and the activity. The booking-list and cancel requests show the app dialog before queuing, while
 * the edit request does not. The error and errorBody fields start null; their setters reject null
 * and their getters throw if read before a value is set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.booking.CancelBookingBody;
import com.rendania.customersocialapp.api.api_body.booking.EditBookingBody;
import com.rendania.customersocialapp.api.api_body.booking.MyBookingBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * My bookings, cancel booking and edit booking API requests.
 */
public final class BookingApiCalls {

    /**
     * Null until setError runs; getError throws UninitializedPropertyAccessException in that
     * state, while reading this public field directly yields null.
     */
    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;

    /**
     * A null activity or body throws from checkNotNullParameter before any dialog is shown or
     * request queued.
     */
    public final void callMyBookings(final Activity mActivity, MyBookingBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getMyBooking(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new MyBookingListCallback(this, mActivity)));
    }

    public final void callCancelBookings(final Activity mActivity, CancelBookingBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).cancelMyBooking(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new MyBookingCallback(this, mActivity)));
    }

    public final void callEditBookingAPI(final Activity mActivity, EditBookingBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // No dialog is shown here, unlike the other two requests;
        // ServiceBookingApiCalls.callEditBookingAPI reaches the server through this method.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).updateBookingDetails(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new MyBookingResponseCallback(this, mActivity)));
    }

    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }

        return error;
    }

    /**
     * Refuses null, so once filled through this setter the field cannot go back to null this way.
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
