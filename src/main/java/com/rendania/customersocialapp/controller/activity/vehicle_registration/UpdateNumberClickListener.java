/*
 * Handles clicks on the number update screen, choosing the action by the clicked view's id. The
 * upload image view prepares the vehicle directory and starts a picture capture. The submit button
 * packs the chassis number, typed mobile number, app package name, version code, device id and
 * captured image into multipart parts for callMobileUpdateAPI. Submit sends nothing until the
 * activity's capture image path is non-empty.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

final class UpdateNumberClickListener implements View.OnClickListener {
    final VehicleUpdateNumberActivity activity;

    UpdateNumberClickListener(VehicleUpdateNumberActivity vehicleUpdateNumberActivity) {
        this.activity = vehicleUpdateNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "v");
        int id = view.getId();
        // Any id other than btn_submit or iv_upload_image returns without doing anything.
        if (id != R.id.btn_submit) {
            if (id == R.id.iv_upload_image) {
                // The directory step always runs before the picture intent is dispatched.
                this.activity.checkAndCreateVehicleDir();
                this.activity.dispatchTakePictureIntent();
            }
            return;
        }
        // Text parts use MultipartBody.FORM as their media type. The activity's model must be set
        // before submit is pressed.
        RequestBody create = RequestBody.create(MultipartBody.FORM, this.activity.getModel().getChassis_number());
        Intrinsics.checkNotNullExpressionValue(create, "RequestBody.create(Multi…RM, model.chassis_number)");
        // The new number the user typed; the model holds only the old one, masked.
        RequestBody create2 = RequestBody.create(MultipartBody.FORM, ViewUtilsKt.myText((android.widget.EditText) this.activity.findViewById(R.id.et_mobileNo)));
        RequestBody create3 = RequestBody.create(MultipartBody.FORM, App.Companion.getPackageName());
        Intrinsics.checkNotNullExpressionValue(create3, "RequestBody.create(Multi…RM, App.getPackageName())");
        RequestBody create4 = RequestBody.create(MultipartBody.FORM, App.Companion.getVersionCode());
        Intrinsics.checkNotNullExpressionValue(create4, "RequestBody.create(Multi…RM, App.getVersionCode())");
        RequestBody create5 = RequestBody.create(MultipartBody.FORM, App.Companion.getDeviceId());
        Intrinsics.checkNotNullExpressionValue(create5, "RequestBody.create(Multi….FORM, App.getDeviceId())");
        CharSequence captureImagePath = this.activity.getCaptureImagePath();
        // A null path throws here, and an empty one shows a toast and returns. The five text parts
        // built above are then dropped and no request is sent.
        Intrinsics.checkNotNull(captureImagePath);
        if (captureImagePath.length() == 0) {
            ViewUtilsKt.showToast(this.activity, "Please upload document");
            return;
        }
        RequestBody create6 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(this.activity.getCaptureImagePath()));
        // The file part is named rc_file, and its file name is the full stored path, not only the
        // last segment.
        MultipartBody.Part createFormData = MultipartBody.Part.createFormData("rc_file", this.activity.getCaptureImagePath(), create6);
        Intrinsics.checkNotNull(createFormData);
        VehicleRepository vehicleRepository = new VehicleRepository();
        VehicleUpdateNumberActivity vehicleUpdateNumberActivity = this.activity;
        // The argument order is chassis, mobile number, file, package name, version code and
        // device id.
        vehicleRepository.callMobileUpdateAPI(vehicleUpdateNumberActivity, create, create2, createFormData, create3, create4, create5);
    }
}
