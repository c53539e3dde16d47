/*
 * Routes clicks on the raise concern form. Taps on the dropdown-style text fields open their
 * matching spinner. Attach file and add more first request runtime permissions through callbacks
 * bound back to this listener. Register new car opens vehicle registration. Submit gathers the
 * RaiseConcernActivity's form state into a multipart request sent by FeedbackService. Ids not
 * listed do nothing.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.gun0912.tedpermission.PermissionListener;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity;
import com.rendania.customersocialapp.callback.FeedbackService;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class RaiseConcernFormClickListener implements View.OnClickListener {
    /**
     * The activity whose views and form state (dealer, concern and vehicle fields, image paths)
     * this listener reads; it is set once in the constructor.
     */
    final RaiseConcernActivity owner;

    public final void onClick(View view) {
        Intent intent;
        PermissionListener addMorePermissionCallback;
        Spinner selectedVehicle;
        // Kotlin null check on the clicked view; a null view throws NullPointerException before
        // any branch runs.
        Intrinsics.checkNotNullExpressionValue(view, "v");
        // The six text field cases only pick a spinner and break to the shared performClick after
        // the switch; every other case returns on its own.
        switch (view.getId()) {
            default:
                return;
            case R.id.et_car: {
                // selectedVehicle holds whichever spinner matches the tapped field, here the car
                // spinner.
                selectedVehicle = (Spinner)owner.findViewById(ViewIds.spinner_car);
                Intrinsics.checkNotNullExpressionValue(selectedVehicle, "spinner_car");
                break;
            }
            case R.id.et_concern_area: {
                selectedVehicle = (Spinner)owner.findViewById(ViewIds.spinner_concern_area);
                Intrinsics.checkNotNullExpressionValue(selectedVehicle, "spinner_concern_area");
                break;
            }
            case R.id.et_dealer_city: {
                selectedVehicle = (Spinner)owner.findViewById(ViewIds.spinner_dealer_city);
                Intrinsics.checkNotNullExpressionValue(selectedVehicle, "spinner_dealer_city");
                break;
            }
            case R.id.et_dealer_name: {
                selectedVehicle = (Spinner)owner.findViewById(ViewIds.spinner_dealer_name);
                Intrinsics.checkNotNullExpressionValue(selectedVehicle, "spinner_dealer_name");
                break;
            }
            case R.id.et_problem_area: {
                selectedVehicle = (Spinner)owner.findViewById(ViewIds.spinner_problem_area);
                Intrinsics.checkNotNullExpressionValue(selectedVehicle, "spinner_problem_area");
                break;
            }
            case R.id.et_sub_concern_area: {
                selectedVehicle = (Spinner)owner.findViewById(ViewIds.spinner_sub_concern_area);
                Intrinsics.checkNotNullExpressionValue(selectedVehicle, "spinner_sub_concern_area");
                break;
            }
            case R.id.tv_attach_file:
                // Both permission cases hand the activity a callback that keeps a reference to
                // this listener; the follow-up action runs from that callback, not from here.
                addMorePermissionCallback = new AttachFilePermissionCallback(this);
                owner.requestRuntimePermission(addMorePermissionCallback);
                return;
            case R.id.iv_add_more:
                addMorePermissionCallback = new AddMorePermissionCallback(this);
                owner.requestRuntimePermission(addMorePermissionCallback);
                return;
            case R.id.btn_submit:
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // FORM sets the multipart/form-data content type, so each part is sent as a named
                // form field.
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("device_id", App.Companion.getDeviceId());
                builder.addFormDataPart("app_version", App.Companion.getVersionCode());
                builder.addFormDataPart("app_name", App.Companion.getPackageName());
                // Vehicle identifiers are only sent for an already purchased vehicle
                builder.addFormDataPart(
                        "chassis_number",
                        StringsKt.equals(owner.mConcernParameter, "already purchased", true) ? owner.mChassisNumber : ""
                );
                // The concern parameter is compared ignoring case. For example, "Already
                // Purchased" sends the stored registration number, and any other value sends an
                // empty string.
                String mRegNumber = StringsKt.equals(owner.mConcernParameter, "already purchased", true) ? owner.mRegNumber : "";
                builder.addFormDataPart("registration_number", mRegNumber);
                builder.addFormDataPart("dealer_city", owner.mDealerCity);
                builder.addFormDataPart("dealer_name", owner.mDealerName);
                builder.addFormDataPart("div_id", owner.mDivId);
                builder.addFormDataPart("div_main_phone_num", owner.mDivPhone);
                builder.addFormDataPart("common_name", owner.mDivCommonName);
                // The conditional dereferences selectedVehicle only when the concern is for an
                // already purchased vehicle, so otherwise it is never read.
                builder.addFormDataPart("contact_id", StringsKt.equals(owner.mConcernParameter, "already purchased", true) ? owner.selectedVehicle.getContact_id() : "");
                // Email and mobile are always sent as empty fields.
                builder.addFormDataPart("user_email_id", "");
                builder.addFormDataPart("user_mobile_no", "");
                builder.addFormDataPart("concern_related_to", owner.mConcernRelatedTo);
                builder.addFormDataPart("concern_parameter", owner.mConcernParameter);
                builder.addFormDataPart("concern_area", owner.mConcernArea);
                builder.addFormDataPart("concern_area_id", owner.mConcernAreaId);
                builder.addFormDataPart("concern_sub_area", owner.mConcernSubArea);
                builder.addFormDataPart("concern_sub_area_id", owner.mConcernSubAreaId);

                EditText et_about_problem = (EditText)owner.findViewById(ViewIds.et_about_problem);
                Intrinsics.checkNotNullExpressionValue(et_about_problem, "et_about_problem");
                // The typed text of the problem and resolution boxes becomes the customer_voice
                // and resolution_required fields.
                builder.addFormDataPart("customer_voice", ViewUtilsKt.myText(et_about_problem));

                EditText et_resolution = (EditText)owner.findViewById(ViewIds.et_resolution);
                Intrinsics.checkNotNullExpressionValue(et_resolution, "et_resolution");
                builder.addFormDataPart("resolution_required", ViewUtilsKt.myText(et_resolution));

                builder.addFormDataPart("problem_area", owner.mProblemArea);
                // Each saved image path becomes its own part under the shared name uploads, with
                // the full path as the file name; an empty list adds no uploads. OkHttp reads each
                // file when the request body is written, not here.
                for (String image_url : owner.getImgPaths()) {
                    File file = new File(image_url);
                    builder.addFormDataPart("uploads", image_url, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
                MultipartBody builder2 = builder.build();
                Intrinsics.checkNotNullExpressionValue(builder2, "builder.build()");
                // FeedbackService sends the built form; the listener returns without waiting for
                // the reply.
                new FeedbackService().callRCAddAPI(owner, builder2);
                return;
            case R.id.tv_reg_new_car:
                intent = new Intent(owner, VehicleRegActivity.class);
                owner.startActivity(intent);
                return;
        }
        // Reached only from the six text field cases: tapping the field opens its spinner's
        // dropdown.
        selectedVehicle.performClick();
    }

    RaiseConcernFormClickListener(RaiseConcernActivity raiseConcernActivity) {
        this.owner = raiseConcernActivity;
    }

}
