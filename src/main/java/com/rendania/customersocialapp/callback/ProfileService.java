/*
 * Sends the profile requests (fetching user details, verifying the email, updating details and
 * uploading a profile picture) through the token-authenticated API. Each request carries the
 * AppUtils header map and a callback built from this service and the activity. Fetching details
 * runs without the loading dialog, while the other three show it first. Fetching and updating also
 * log the request body as Gson JSON. Failure data has one error slot and one errorBody slot per
 * instance.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.UpdateProfileBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse;
import com.rendania.customersocialapp.model.responses.profile.UserDetailsResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.LogUtils;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ProfileService {

     public final void callUserDetailsAPI(Activity mActivity, CommonBody body) {
        // Unlike the other three methods, this fetch shows no loading dialog, and its response
        // goes to ProfileDetailsCallback.
        Call<ProfileResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getUserDetails(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("ProfileService", "getUserDetails", "Request: " + new Gson().toJson(body));
        call.enqueue(new ProfileDetailsCallback(this, mActivity));
    }

     public final void callVerifyEmailAPI(Activity mActivity, CommonBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).verifyEmail(AppUtils.Companion.getHeaderMap(mActivity), body).enqueue(new DefaultResponseCallback(this, mActivity));
    }

     public final void callUpdateUserDetailsAPI(Activity mActivity, UpdateProfileBody updateProfileBody) {
        AppUtils.Companion.showDialog(mActivity);
        Call<UserDetailsResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).updateUserDetails(AppUtils.Companion.getHeaderMap(mActivity), updateProfileBody);
        LogUtils.printAPILog("ProfileService", "updateUserDetails", "Request: " + new Gson().toJson(updateProfileBody));
        call.enqueue(new ProfileUpdateCallback(this, mActivity));
    }

     /**
      * This is a multipart request in which the three RequestBody parts and the file part are
      * passed to uploadProfilePic in this order, and nothing is logged for it.
      */
     public final void callProfilePicUpload(Activity mActivity, RequestBody appName, RequestBody appVersion, RequestBody deviceid, MultipartBody.Part file) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).uploadProfilePic(AppUtils.Companion.getHeaderMap(mActivity), appName, appVersion, deviceid, file).enqueue(new BaseResponseCallback(this, mActivity));
    }

    public ErrorResponse error;
    public ResponseBody errorBody;

    public final ErrorResponse getError() {
        // This throws UninitializedPropertyAccessException until setError has stored a non-null
        // value.
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }
        return error;
    }

    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    public final ResponseBody getErrorBody() {
        // The same guard applies to errorBody: a null field throws instead of being returned.
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }
        return errorBody;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
