/*
 * Sends the registration, OTP, lookup and logout requests and hands each reply to a dedicated
 * callback. Nearly every method builds a plain interface from ApiClient.INSTANCE.getClient() and
 * passes only the body, with no header map. callLogout is the one that uses the token-bearing
 * interface and the activity's headers. Most methods show the progress dialog first; callCities
 * and callFindAddress do not, and only callCities and callStates log their request. The error
 * fields and getters follow the same lateinit-style rule as FeedbackService.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CityBody;
import com.rendania.customersocialapp.api.api_body.CheckUserIdBody;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.RegOtpBody;
import com.rendania.customersocialapp.api.api_body.RegVerifyBody;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.api.api_body.UserSuggestBody;
import com.rendania.customersocialapp.api.api_body.VerifyUserBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.LogUtils;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class RegisterService {

    /**
     * Starts as null; getError throws until setError stores a value.
     */
    public ErrorResponse error;
    public ResponseBody errorBody;

    /**
     * Shows the dialog, then sends registerUser with no logging; the raw Call means the reply type
     * is not checked here, and DialogResponseCallback receives this service.
     */
    public final void callAPI(Activity mActivity, RegisterBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.registerUser(body);
        call.enqueue(new DialogResponseCallback(this, mActivity));
    }

    /**
     * The registration request under the name the organization screen calls it by.
     */
    public final void callUserRegister(Activity mActivity, RegisterBody body) {
        // Delegates, so this name gets the same dialog, endpoint and callback as callAPI.
        callAPI(mActivity, body);
    }

    /**
     * Looks up the state of the city picked on the organization screen; the reply is the
     * AddressResponse that screen subscribes to.
     */
    public final void callFindAddress(Activity mActivity, com.rendania.customersocialapp.api.api_body.FetchAddressBody body) {
        // The interface is built without a token. The callback is given a new AddressLookupCaller
        // instead of this service, and no dialog is shown.
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        apiInterface.getAddressByCity(body).enqueue(new ProfileCallback(new AddressLookupCaller(), mActivity));
    }

    /**
     * DefaultApiCallback receives the reply to the user-id existence check.
     */
    public final void callCheckUserIdExistsAPI(Activity mActivity, CheckUserIdBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.checkUserIdExists(body);
        call.enqueue(new DefaultApiCallback(this, mActivity));
    }

    /**
     * Loads cities for the given body with no dialog; this is one of the two logged calls.
     */
    public final void callCities(Activity mActivity, CityBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.getCities(body);
        LogUtils.printAPILog("RegisterService", "getCities", "Request: " + new Gson().toJson(body));
        call.enqueue(new CitiesCallback(this, mActivity));
    }

    /**
     * The only method that sends the activity's header map, through the token-bearing interface.
     */
    public final void callLogout(Activity mActivity) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call call = apiInterface.logoutUser(AppUtils.Companion.getHeaderMap(mActivity));
        call.enqueue(new LogoutCallback(this, mActivity));
    }

    /**
     * Requests a registration OTP; RegistrationOtpCallback handles the reply.
     */
    public final void callSendOTPAPI(Activity mActivity, RegOtpBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.regSendOTP(body);
        call.enqueue(new RegistrationOtpCallback(this, mActivity));
    }

    public final void callStates(Activity mActivity) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        // Default-argument constructor: mask 15 leaves all four fields at their defaults
        CommonBody temp = new CommonBody(null, null, null, null, 15, null);
        // The caller supplies no input, so the all-default body built above is the only thing sent
        // and logged.
        Call call = apiInterface.getStates(temp);
        LogUtils.printAPILog("RegisterService", "getStates", "Request: " + new Gson().toJson(temp));
        call.enqueue(new RegisterStatesCallback(this, mActivity));
    }

    /**
     * Sends VerifyUserBody to verifyUserOTP; the reply goes to OtpUserCallback, not to the
     * callback used by callVerifyOTPAPI.
     */
    public final void callUserSendOTPAPI(Activity mActivity, VerifyUserBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.verifyUserOTP(body);
        call.enqueue(new OtpUserCallback(this, mActivity));
    }

    /**
     * RawListCallback receives the list returned by userSuggest.
     */
    public final void callUserSuggestionAPI(Activity mActivity, UserSuggestBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.userSuggest(body);
        call.enqueue(new RawListCallback(this, mActivity));
    }

    /**
     * Sends RegVerifyBody to regVerifyOTP; SingleResponseCallback handles the single response.
     */
    public final void callVerifyOTPAPI(Activity mActivity, RegVerifyBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getClient().create(CustomerApiService.class);
        Call call = apiInterface.regVerifyOTP(body);
        call.enqueue(new SingleResponseCallback(this, mActivity));
    }

    /**
     * Never returns null; it throws UninitializedPropertyAccessException naming "error" while the
     * field is unset.
     */
    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }
        return error;
    }

    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    /**
     * Same guard for errorBody; calling setErrorBody with null brings the throwing state back.
     */
    public final ResponseBody getErrorBody() {
        ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }
        return errorBody;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
