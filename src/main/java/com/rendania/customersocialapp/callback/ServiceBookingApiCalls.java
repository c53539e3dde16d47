/*
 * Sends the service-booking requests: holidays, cities, service centres, service types and their
 * descriptions, booking, service history, feedback checks and preferred-dealer changes. Each
 * method queues one Retrofit call asynchronously and returns before any result. The reply goes to
 * a callback built with this instance and the activity, and the service-centre check also passes
 * the city. Through the public setters, that callback can fill error and errorBody. Most requests
 * use the token-bearing service with the app's header map, but the holiday list creates a plain
 * service and sends only a string resource. Editing a booking is delegated to a new
 * BookingApiCalls.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.booking.EditBookingBody;
import com.rendania.customersocialapp.api.api_body.booking.ServiceRequestDetails;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceBookingBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceCentreBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeDescriptionBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.SetPreferredDealerBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.UpdatePreferredBody;
import com.rendania.customersocialapp.api.api_body.feedback2.JobCardFeedbackBody;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceCenterActiveBody;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryBody;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryDescriptionBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * Service booking, service history and preferred dealer API requests.
 */
public final class ServiceBookingApiCalls {

    /**
     * Null until setError runs; getError throws UninitializedPropertyAccessException before that,
     * and the setter refuses null, so once filled it stays non-null.
     */
    public ErrorResponse error;
    public okhttp3.ResponseBody errorBody;

    public final void callHolidayListAPI(final Activity mActivity) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");

        // A new service is created from getClient() on each call rather than taken from
        // getApiInterfaceWithToken, and no header map is sent with this request.
        CustomerApiService apiService = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        String mapsKey = mActivity.getString(R.string.google_maps_key);
        // Throws if getString returned null, before any request is made.
        Intrinsics.checkNotNullExpressionValue(mapsKey, "mActivity.getString(R.string.google_maps_key)");

        // The typed call takes ServiceDetailCallback directly, with no raw Callback cast as in the
        // other methods.
        apiService.getHolidaysList(mapsKey).enqueue(new ServiceDetailCallback(this, mActivity));
    }

    public final void callCitiesAPI(final Activity mActivity, CommonBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // No dialog is shown before this request. In this class only callServiceTypeDescriptionAPI
        // and callCheckFeedbackAPI call showDialog.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceBookingCities(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceBookingCallback(this, mActivity)));
    }

    /**
     * Moves a booking to the picked date and time (and pick-up time, when one was picked) through
     * the edit-booking request. The caller gives no request id, so only the number identifies it.
     */
    public final void callEditBookingAPI(final Activity mActivity, String date, String time, VehicleDetail vehicle, String srNumber, String pickTime) {
        // A blank pickTime yields an empty pick-up value rather than a date with a trailing space.
        // For example, date "D", time "T" and pickTime "P" give "D T" and "D P", while pickTime ""
        // gives "D T" and "". Nothing is null-checked, so a null pickTime or vehicle throws
        // NullPointerException here.
        String pickDateTime = pickTime.isEmpty() ? "" : date + ' ' + pickTime;
        // The fourth field is always sent empty. The BookingApiCalls made here is a separate
        // object that is not kept, so anything its callback records in error or errorBody lands on
        // it, not on this instance.
        new BookingApiCalls().callEditBookingAPI(mActivity, new EditBookingBody(new ServiceRequestDetails(date + ' ' + time, pickDateTime, vehicle.getChassis_num(), "", srNumber)));
    }

    public final void callServiceBookingAPI(final Activity mActivity, ServiceBookingBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).bookService(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ApiResponseCallback(this, mActivity)));
    }

    public final void callServiceCentresAPI(final Activity mActivity, ServiceCentreBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceCenters(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new BusItemCallback(this, mActivity)));
    }

    public final void callServiceTypesAPI(final Activity mActivity, ServiceTypeBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceTypes(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new BookingListCallback(this, mActivity)));
    }

    public final void callServiceTypeDescriptionAPI(final Activity mActivity, ServiceTypeDescriptionBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceTypeDescription(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceBookingItemCallback(this, mActivity)));
    }

    public final void callServiceHistoryAPI(final Activity mActivity, ServiceHistoryBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceHistory(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceHistoryCallback(this, mActivity)));
    }

    public final void callServiceHistoryDescriptionAPI(final Activity mActivity, ServiceHistoryDescriptionBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceHistoryDescription(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceHistoryItemCallback(this, mActivity)));
    }

    public final void callCheckFeedbackAPI(final Activity mActivity, JobCardFeedbackBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        AppUtils.Companion.showDialog(mActivity);

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).checkByJC(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceHistoryListCallback(this, mActivity)));
    }

    /**
     * city is not part of the request body; it travels only to ServiceHistoryCityCallback with the
     * reply, and a null city throws before anything is queued.
     */
    public final void callCheckServiceCenterIsActiveAPI(final Activity mActivity, ServiceCenterActiveBody body, final String city) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(city, "city");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).checkServiceCenterIsActive(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new ServiceHistoryCityCallback(this, city, mActivity)));
    }

    public final void callSetPreferredDealerAPI(final Activity mActivity, SetPreferredDealerBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        // Setting and updating the preferred dealer send the same header map but reply to
        // different callbacks, BookingResponseCallback here and BookingSingleResponseCallback
        // below.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).setPreferredDealer(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new BookingResponseCallback(this, mActivity)));
    }

    public final void callUpdatePreferredDealerAPI(final Activity mActivity, UpdatePreferredBody body) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(body, "body");

        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).updatePreferredDealer(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue((Callback) (new BookingSingleResponseCallback(this, mActivity)));
    }

    /**
     * Throws UninitializedPropertyAccessException if error has not been set yet, so it never
     * returns null.
     */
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
     * Rejects null with an exception, as setError does.
     */
    public final void setErrorBody(okhttp3.ResponseBody errorBody) {
        Intrinsics.checkNotNullParameter(errorBody, "<set-?>");
        this.errorBody = errorBody;
    }
}
