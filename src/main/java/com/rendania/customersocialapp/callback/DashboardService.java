/*
 * Requests the dashboard sections (addons, job card, tips and timeline) from the
 * token-authenticated API, and every method follows the same steps. Each builds the call with the
 * AppUtils header map and body, logs the body serialised to JSON by Gson, and then enqueues a
 * section-specific callback that receives this service and the activity. Only the timeline request
 * shows the loading dialog, so the other three run without a blocking indicator and can be issued
 * together. The error and errorBody fields hold one failure slot per instance.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.rendania.customersocialapp.api.api_body.dashboard.DashboardBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.responses.dashboard.jc.DashboardJobCardResponse;
import com.rendania.customersocialapp.model.responses.dashboard.tips.DashboardTipsResponse;
import com.rendania.customersocialapp.model.responses.addons.DashboardAddonsResponse;
import com.rendania.customersocialapp.model.responses.timeline.TimelineResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.utils.LogUtils;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class DashboardService {
    /*dashboardAddons*/
    public final void callDashboardJobAddonsAPI(Activity mActivity, DashboardBody body) {
        Call<DashboardAddonsResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getDashboardAddons(AppUtils.Companion.getHeaderMap(mActivity), body);
        // The request is logged before it is queued, so the log entry appears even if the call
        // later fails, and a new Gson instance is created on each call.
        LogUtils.printAPILog("DashboardService","getDashboardAddons - request ",new Gson().toJson(body));
        call.enqueue(new DashboardAddonsCallback(this, mActivity));
    }

    /*dashboardJobCard*/
    public final void callDashboardJobCardAPI(Activity mActivity, DashboardBody body) {
        Call<DashboardJobCardResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getDashboardJobCard(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("DashboardService","getDashboardJobCard - request ",new Gson().toJson(body));
        call.enqueue(new DashboardJobCardCallback(this, mActivity));
    }

    /*dashboardTips*/
    public final void callDashboardTipsAPI(Activity mActivity, DashboardBody body) {
        Call<DashboardTipsResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getDashboardTips(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("DashboardService","getDashboardTips - request ",new Gson().toJson(body));
        call.enqueue(new DashboardTipsCallback(this, mActivity));
    }

     /*dashboardTimeline*/
    public final void callDashboardTimelineAPI(Activity mActivity, DashboardBody body) {
        // Unlike the other three dashboard requests, this one raises the loading dialog first, and
        // nothing in this class closes it.
        AppUtils.Companion.showDialog(mActivity);
        Call<TimelineResponse> call = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity).getDashboardTimeline(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("DashboardService","getDashboardTimeline - request ",new Gson().toJson(body));
        call.enqueue(new DashboardTimelineCallback(this, mActivity));
    }

    /**
     * There is one pair for the whole service rather than one per request, since all four
     * callbacks receive this same instance.
     */
    public ErrorResponse error;
    public ResponseBody errorBody;

    public final ErrorResponse getError() {
        // While error is still null, this throws UninitializedPropertyAccessException rather than
        // returning null.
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
