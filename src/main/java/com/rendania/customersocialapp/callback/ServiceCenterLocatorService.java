/*
 * Issues the service-centre locator requests, enqueueing one callback per endpoint, each built
 * from this service and the activity. Two endpoints, guruList and getLatLongFromGoogleMap, use the
 * API interface without a token and send no header map, while the rest use the token interface
 * with the AppUtils header map. Several calls pass their callback through a raw Callback cast, so
 * the compiler does not check that the callback matches the response type. None of the methods
 * shows the loading dialog. The error and errorBody fields hold one failure slot per instance.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.DealerCityBody;
import com.rendania.customersocialapp.api.api_body.LocationBody;
import com.rendania.customersocialapp.api.api_body.SearchServiceCenterBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceCentreBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceCentresListResponse;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.LogUtils;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

public final class ServiceCenterLocatorService {

    public final void callGuruList(Activity mActivity, LocationBody body) {
        ApiClient.INSTANCE.getApiInterfaceWithoutToken(mActivity).guruList(body).enqueue(new GuruListCallback(this, mActivity));
    }

    public final void callLatLongFromGoogleMap(Activity mActivity, String address, String key) {
        // The address and key are passed through unchanged as the only arguments, with no request
        // body or header map.
        ApiClient.INSTANCE.getApiInterfaceWithoutToken(mActivity).getLatLongFromGoogleMap(address, key).enqueue(new ServiceCenterLatLongCallback(this, mActivity));
    }

    public final void callStateAPI(Activity mActivity, CommonBody body) {
        Call<List<String>> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getDealerStates(AppUtils.Companion.getHeaderMap(mActivity), body);
        // The raw Callback cast removes the compile-time check that ItemListCallback accepts
        // List<String>, so any mismatch would only surface at runtime.
        call.enqueue((Callback) new ItemListCallback(this, mActivity));
    }

    public final void callCitiesAPI(Activity mActivity, DealerCityBody body) {
        Call<List<String>> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getDealerCityFromState(AppUtils.Companion.getHeaderMap(mActivity), body);
        // This has the same response type as callStateAPI but uses a different callback,
        // WrappedListCallback, which is also behind a raw cast.
        call.enqueue((Callback) new WrappedListCallback(this, mActivity));
    }

    public final void callServiceCentresAPI(Activity mActivity, ServiceCentreBody body) {
        Call<ServiceCentresListResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getServiceLocatorCenters(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("ServiceCenterLocatorService","getServiceLocatorCenters - request ",new Gson().toJson(body));
        call.enqueue(new ServiceLocatorCallback(this, mActivity));
    }

    public final void callSearchServiceCentresAPI(Activity mActivity, SearchServiceCenterBody body) {
        Call<List<ServiceDealer>> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).searchServiceLocatorCenters(AppUtils.Companion.getHeaderMap(mActivity), body);
        call.enqueue((Callback) new ServiceCenterSearchCallback(this, mActivity));
    }

    public final void callFavServiceCentresAPI(Activity mActivity) {
        // This builds a new default CommonBody itself, so callers supply no body for this request.
        Call<List<ServiceDealer>> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).favServiceLocatorCenters(AppUtils.Companion.getHeaderMap(mActivity), new CommonBody());
        call.enqueue((Callback) new ListCallback(this, mActivity));
    }

    public final void callLastVisitedServiceCentresAPI(Activity mActivity, CommonBody body) {
        // The Call is raw here, so the compiler checks neither the response type nor the type of
        // ServiceCenterListCallback.
        Call call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).lastVisitedServiceLocatorCenters(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("ServiceCenterLocatorService","lastVisitedServiceLocatorCenters - request ",new Gson().toJson(body));
        call.enqueue(new ServiceCenterListCallback(this, mActivity));
    }

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final ErrorResponse getError() {
        // This throws UninitializedPropertyAccessException while error is null.
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }
        return error;
    }

    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    public final ResponseBody getErrorBody() {
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }
        return errorBody;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }

}
