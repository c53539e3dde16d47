/*
 * Starts the cost-estimation network requests, one method per endpoint. Each shows the AppUtils
 * loading dialog, builds the token-authenticated API interface for the activity, and sends the
 * AppUtils header map with the body. It then enqueues an endpoint-specific callback that is handed
 * this service and the activity. Every method returns as soon as the request is queued, and
 * results arrive later through the callback. The error and errorBody fields give each instance a
 * single slot for failure data, which the callbacks can reach through the service reference they
 * hold.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.cost_estimate.CostCalStateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostEstimateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.EmailCostEstimateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.LabourRateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.RunningBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.SrTypeBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class CostEstimationService {

     /**
      * The dialog is raised before the call is built, and nothing in this class dismisses it, so
      * closing it falls to the code that handles the response.
      */
     public final void callCityApi(Activity mActivity, CostCalStateBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getCostCalStates(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new CostCalculatorCallback(this, mActivity));
    }

     public final void callLabourRate(Activity mActivity, LabourRateBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getLabourRate(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new CostCalculatorSecondaryCallback(this, mActivity));
    }

     public final void callServiceKmsType(Activity mActivity, SrTypeBody body) {
        AppUtils.Companion.showDialog(mActivity);
        // This takes the same SrTypeBody type as callServiceFreeType, but it hits getKmsPeriod and
        // routes the result to a different callback, so the two methods are not interchangeable.
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getKmsPeriod(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new CostCalculatorResultCallback(this, mActivity));
    }

     public final void callServiceFreeType(Activity mActivity, SrTypeBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getFreeSrType(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new FreeServiceTypeCallback(this, mActivity));
    }

     public final void callRunningParts(Activity mActivity, RunningBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getRunningParts(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new CostCalculatorDetailCallback(this, mActivity));
    }

     public final void callRunningLabour(Activity mActivity, RunningBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getRunningLabour(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new RunningLabourCallback(this, mActivity));
    }

     public final void callEstimateDetails(Activity mActivity, CostEstimateBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getEstimate(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new CostCalculatorPrimaryCallback(this, mActivity));
    }

     /**
      * The estimate request under the name the calculator screen calls it by.
      */
     public final void callEstimateCost(Activity mActivity, CostEstimateBody body) {
        // Delegating means the dialog, the getEstimate endpoint and CostCalculatorPrimaryCallback
        // are shared, so any change to callEstimateDetails changes this method too.
        callEstimateDetails(mActivity, body);
     }

     public final void callSendEmailCostEstimation(Activity mActivity, EmailCostEstimateBody body) {
        AppUtils.Companion.showDialog(mActivity);
        ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).sendEmailCostEstimation(AppUtils.Companion.getHeaderMap(mActivity),body).enqueue(new GenericResponseCallback(this, mActivity));
    }

    /**
     * These fields are public, so direct field access bypasses the uninitialized check in getError
     * and yields null instead of throwing.
     */
    public ErrorResponse error;
    public ResponseBody errorBody;

    public final ErrorResponse getError() {
        if (error == null) {
            // This throws UninitializedPropertyAccessException until setError has stored a
            // non-null value, and setError(null) puts it back in that state.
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
