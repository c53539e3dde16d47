/*
 * Handles the edit-concern screen's update and add-more clicks. Update builds a multipart form and
 * sends it with FeedbackService.callUpdateConcernAPI. The form holds app and device fields, the
 * stored concern in the activity's model, the two edited text boxes and every attached image path.
 * Add-more asks for runtime permission, and PermissionRequestListener opens the activity's
 * add-from dialog on a grant. Clicks on other views do nothing.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.callback.FeedbackService;
import com.rendania.customersocialapp.model.responses.feedback.LastConcern;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class UpdateConcernClickListener implements View.OnClickListener {
    final EditConcernActivity activity;

    UpdateConcernClickListener(EditConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the clicked view's id, so one instance can serve both controls.
        switch (v.getId()) {
            case R.id.btn_update:
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Every request starts with the device id, version code and package name from App,
                // sent as device_id, app_version and app_name.
                MultipartBody.Builder multipartBody = builder.setType(MultipartBody.FORM).addFormDataPart("device_id", App.Companion.getDeviceId()).addFormDataPart("app_version", App.Companion.getVersionCode()).addFormDataPart("app_name", App.Companion.getPackageName());
                // Concern fields are read from activity.model, which must be non-null when the
                // update button is clicked.
                LastConcern concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("chassis_number", concern.getChassis_number());
                concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("registration_number", concern.getRegistration_number());
                concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("concern_related_to", concern.getConcern_related_to());
                concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("concern_parameter", concern.getConcern_parameter());
                // customer_voice and resolution_required take the editors' current text. The
                // stored description is sent separately as old_description.
                EditText editText = (EditText) this.activity.findViewById(ViewIds.et_problem);
                multipartBody = multipartBody.addFormDataPart("customer_voice", ViewUtilsKt.myText(editText));
                editText = (EditText) this.activity.findViewById(ViewIds.et_resolution);
                multipartBody = multipartBody.addFormDataPart("resolution_required", ViewUtilsKt.myText(editText));
                concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("problem_area", concern.getProblem_area());
                concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("concern_number", concern.getConcern_number());
                concern = this.activity.model;
                multipartBody = multipartBody.addFormDataPart("old_description", concern.getConcern_desc());
                concern = this.activity.model;
                String value = concern.getConcern_id();
                multipartBody = multipartBody.addFormDataPart("concern_id", value);
                concern = this.activity.model;
                value = concern.getDiv_common_name();
                multipartBody = multipartBody.addFormDataPart("common_name", value);

                // Adds one uploads part per image path, using the full path as the file name. With
                // no paths the form goes without files. OkHttp reads each file's content only when
                // the request is written, so the files must still exist then.
                for (String path : this.activity.getImgPaths()) {
                    multipartBody = multipartBody.addFormDataPart("uploads", path, RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));
                }

                new FeedbackService().callUpdateConcernAPI(this.activity, multipartBody.build());
                break;
            case R.id.iv_add_more:
                // PermissionRequestListener keeps this listener so it can reach the activity when
                // the permission result arrives.
                this.activity.requestRuntimePermission(new PermissionRequestListener(this));
        }

    }
}
