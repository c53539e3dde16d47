/*
 * Sends vehicle-related requests through the token-bearing API interface, with headers from
 * AppUtils: vehicle lists and details, sending and verifying an OTP, customer vehicle detail, and
 * a multipart mobile-number update. Four of these calls show a dialog on the activity before
 * enqueueing, and the two vehicle-detail lookups show none. Every request is enqueued, so the
 * method returns immediately and a callback built with this repository and the activity handles
 * the reply. error and errorBody behave as lateinit properties that throw when read before being
 * set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.VehicleDetailsBody;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleDetailBody;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleSendOtpBody;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleVerifyOtpBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleRepository {

    /**
     * Null until assigned directly or through setError; getError throws rather than return null
     * while it is unset.
     */
    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;

    public final void callVehicleDetailsV2(@NotNull Activity mActivity, @NotNull VehicleDetailsBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // Uses the V2 endpoint with a VehicleDetailsBody and shows no dialog. The older
        // callVehicleDetails takes a CommonBody and sends replies to VehicleListCallback instead.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getVehicleDetailsV2(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new VehicleDetailsCallback(this, mActivity));
    }


    public final void callVerifyOtpAPI(@NotNull Activity mActivity, @NotNull VehicleVerifyOtpBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // The dialog goes up before the enqueue, so it is already visible whenever the reply
        // arrives. This method never closes it.
        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).vehicleVerifyOTP(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new CommonResponseCallback(this, mActivity));
    }


    /**
     * Shows the dialog first, like the OTP verify call; any closing of it falls to VehicleOtpCallback.
     */
    public final void callOtpAPI(@NotNull Activity mActivity, @NotNull VehicleSendOtpBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).vehicleSendOTP(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new VehicleOtpCallback(this, mActivity));
    }


    public final void callVehicleDetails(@NotNull Activity mActivity, @NotNull CommonBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // Like callVehicleDetailsV2, no dialog is shown for this lookup.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getVehicleDetails(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new VehicleListCallback(this, mActivity));
    }


    @NotNull
    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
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
        // Reached only when no error body was stored, so callers must set one before reading it.
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }

        return errorBody;
    }

    public final void setErrorBody(@NotNull okhttp3.ResponseBody errorBody) {
        Intrinsics.checkNotNullParameter(errorBody, "<set-?>");
        this.errorBody = errorBody;
    }

    public final void callCustDetailAPI(@NotNull Activity mActivity, @NotNull VehicleDetailBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getCustVehicleDetail(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new VehicleMobileCallback(this, mActivity));
    }

    /**
     * The activity and all six multipart values are checked for null before the dialog appears, so
     * a null argument throws before any change to the screen.
     */
    public final void callMobileUpdateAPI(@NotNull Activity mActivity, @NotNull okhttp3.RequestBody chassis_number, @NotNull okhttp3.RequestBody mobile_phone_no, @NotNull okhttp3.MultipartBody.Part file, @NotNull okhttp3.RequestBody appName, @NotNull okhttp3.RequestBody appVersion, @NotNull okhttp3.RequestBody deviceid) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(chassis_number, "chassis_number");
        Intrinsics.checkNotNullParameter(mobile_phone_no, "mobile_phone_no");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(deviceid, "deviceid");

        AppUtils.Companion.showDialog(mActivity);

        // The parts are passed in the order the API method takes them: chassis number, mobile
        // number, file, app name, app version, device id.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).mobileUpdateRequest(AppUtils.Companion.getHeaderMap(mActivity), chassis_number, mobile_phone_no, file, appName, appVersion, deviceid).enqueue(new VehicleCallback(this, mActivity));
    }
}
