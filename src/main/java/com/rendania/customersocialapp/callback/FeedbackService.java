/*
 * Sends the feedback screens' requests to the backend through Retrofit and hands each reply to a
 * dedicated callback. Every call method follows the same path: it gets the token-bearing API
 * interface for the activity, builds the call with the activity's header map and the given body,
 * logs the body as JSON, and enqueues the call so it runs asynchronously. Each callback is built
 * with this service and the activity, so the callback can reach the public error fields and their
 * setters. Only some methods show the progress dialog first, and none of them hides it again. The
 * getters throw until a matching setter has stored a non-null value.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.feedback.CheckByChassisBody;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernAreaBody;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernSubAreaBody;
import com.rendania.customersocialapp.api.api_body.feedback.DealerCityBody;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackDealerLocatorBody;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackProblemAreaBody;
import com.rendania.customersocialapp.api.api_body.feedback.GenericAddBody;
import com.rendania.customersocialapp.api.api_body.feedback.GenericDetailBody;
import com.rendania.customersocialapp.api.api_body.feedback.LastConcernBody;
import com.rendania.customersocialapp.api.api_body.feedback.PostFeedbackQuestionBody;
import com.rendania.customersocialapp.api.api_body.feedback.PostServiceBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.model.responses.feedback.CheckByChassisResponse;
import com.rendania.customersocialapp.model.responses.feedback.ConcernAreaResponse;
import com.rendania.customersocialapp.model.responses.feedback.ConcernSubAreaResponse;
import com.rendania.customersocialapp.model.responses.feedback.DealerLocatorResponse;
import com.rendania.customersocialapp.model.responses.feedback.GenericDetailResponse;
import com.rendania.customersocialapp.model.responses.feedback.LastConcernResponse;
import com.rendania.customersocialapp.model.responses.feedback.ProblemAreaResponse;
import com.rendania.customersocialapp.model.responses.feedback.QuestionsViewResponse;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.LogUtils;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public final class FeedbackService {

    /**
     * Shared error slot that starts as null; it is public and also reachable through setError, and
     * getError refuses to return it while it is still null.
     */
    public ErrorResponse error;
    /**
     * Raw error body, held under the same rule as error: getErrorBody throws while this is null.
     */
    public ResponseBody errorBody;

    /**
     * No progress dialog is shown for this submission. The MessageResponse, or the failure, goes
     * to FeedbackPostCallback.
     */
    public final void callAddPostServiceFeedbackAPI(Activity mActivity, PostFeedbackQuestionBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<MessageResponse> call = apiInterface.addFeedbackPostService(AppUtils.Companion.getHeaderMap(mActivity), body);
        // Logging comes after the call is built and before it is enqueued, so the logged JSON is
        // the body as it was when the request was created; a new Gson is made for every log line.
        LogUtils.printAPILog("FeedbackService", "addFeedbackPostService", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackPostCallback(this, mActivity));
    }

    /**
     * Looks up a vehicle by chassis without a dialog. FeedbackChassisCallback receives a single
     * CheckByChassisResponse, not a list.
     */
    public final void callCheckByChassisAPI(Activity mActivity, CheckByChassisBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<CheckByChassisResponse> call = apiInterface.checkByChassis(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "checkByChassis", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackChassisCallback(this, mActivity));
    }

    /**
     * The dialog is shown before the interface is fetched, so it is already on screen if building
     * the call throws; nothing in this method dismisses it.
     */
    public final void callConcernAreaAPI(Activity mActivity, ConcernAreaBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<ConcernAreaResponse>> call = apiInterface.getConcernArea(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getConcernArea", "Request: " + new Gson().toJson(body));
        call.enqueue(new ConcernAreaCallback(this, mActivity));
    }

    /**
     * Same pattern as callConcernAreaAPI, with a dialog, but the reply is a list of sub-areas
     * delivered to FeedbackConcernSubAreaCallback.
     */
    public final void callConcernSubAreaAPI(Activity mActivity, ConcernSubAreaBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<ConcernSubAreaResponse>> call = apiInterface.getConcernSubArea(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getConcernSubArea", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackConcernSubAreaCallback(this, mActivity));
    }

    /**
     * Fetches dealer cities as plain strings with no dialog.
     */
    public final void callDealerCityAPI(Activity mActivity, DealerCityBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<String>> call = apiInterface.getFeedbackDealerCity(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getFeedbackDealerCity", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackDealerCityCallback(this, mActivity));
    }

    /**
     * Shows a dialog and sends the shared CommonBody; the reply is a list of area names as plain
     * strings. The interface variable is declared and assigned in two steps, which behaves the
     * same as the one-line form in the other methods.
     */
    public final void callFeedbackAreaAPI(Activity mActivity, CommonBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface;
        apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<String>> call = apiInterface.getFeedbackArea(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getFeedbackArea", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackAreaCallback(this, mActivity));
    }

    /**
     * The body parameter is named bodyFeedback here, and that same object is both sent and logged.
     */
    public final void callFeedbackDealerLocatorAPI(Activity mActivity, FeedbackDealerLocatorBody bodyFeedback) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<DealerLocatorResponse>> call = apiInterface.getFeedbackDealerLocator(AppUtils.Companion.getHeaderMap(mActivity), bodyFeedback);
        LogUtils.printAPILog("FeedbackService", "getFeedbackDealerLocator", "Request: " + new Gson().toJson(bodyFeedback));
        call.enqueue(new FeedbackDealerLocatorCallback(this, mActivity));
    }

    /**
     * Fetches generic details as a list without a dialog; FeedbackGenericDetailsCallback gets both
     * the service and the activity.
     */
    public final void callGenericDetailAPI(Activity mActivity, GenericDetailBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<GenericDetailResponse>> call = apiInterface.getGenericDetails(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getGenericDetails", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackGenericDetailsCallback(this, mActivity));
    }

    /**
     * Loads the earlier concerns as a list of LastConcernResponse, with no dialog.
     */
    public final void callLastConcernAPI(Activity mActivity, LastConcernBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<LastConcernResponse>> call = apiInterface.getLastConcerns(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getLastConcerns", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackLastConcernsCallback(this, mActivity));
    }

    /**
     * The call is a raw Call, so the compiler does not check the response type at this point;
     * PostServiceListingCallback receives whatever getPostServiceListing is declared to return.
     */
    public final void callPostServiceListAPI(Activity mActivity, PostServiceBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call call = apiInterface.getPostServiceListing(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getPostServiceListing", "Request: " + new Gson().toJson(body));
        call.enqueue(new PostServiceListingCallback(this, mActivity));
    }

    /**
     * Shows a dialog, then requests the problem areas through getProblemAreaArea; the list goes to
     * ProblemAreaCallback.
     */
    public final void callProblemAPI(Activity mActivity, FeedbackProblemAreaBody body) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<ArrayList<ProblemAreaResponse>> call = apiInterface.getProblemAreaArea(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getProblemAreaArea", "Request: " + new Gson().toJson(body));
        call.enqueue(new ProblemAreaCallback(this, mActivity));
    }

    /**
     * Reuses CommonBody, like callFeedbackAreaAPI, but expects a single QuestionsViewResponse and
     * shows no dialog.
     */
    public final void callQuestionViewAPI(Activity mActivity, CommonBody body) {
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<QuestionsViewResponse> call = apiInterface.getQuestionsView(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "getQuestionView", "Request: " + new Gson().toJson(body));
        call.enqueue(new QuestionViewCallback(this, mActivity));
    }

    /**
     * Takes an already built okhttp RequestBody instead of a model class, so the caller chooses
     * the encoding; the log line is Gson's reflective rendering of that object.
     */
    public final void callRCAddAPI(Activity mActivity, RequestBody requestBody) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<MessageResponse> call = apiInterface.doRcAdd(AppUtils.Companion.getHeaderMap(mActivity), requestBody);
        LogUtils.printAPILog("FeedbackService", "doRcAdd", "Request: " + new Gson().toJson(requestBody));
        call.enqueue(new RcAddCallback(this, mActivity));
    }

    /**
     * Same shape as callRCAddAPI: a raw RequestBody is sent with a dialog showing, and the
     * MessageResponse goes to UpdateConcernCallback.
     */
    public final void callUpdateConcernAPI(Activity mActivity, RequestBody requestBody) {
        AppUtils.Companion.showDialog(mActivity);
        CustomerApiService apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<MessageResponse> call = apiInterface.updateConcern(AppUtils.Companion.getHeaderMap(mActivity), requestBody);
        LogUtils.printAPILog("FeedbackService", "updateConcern", "Request " + new Gson().toJson(requestBody));
        call.enqueue(new UpdateConcernCallback(this, mActivity));
    }

    /**
     * Shows the dialog before the interface is fetched, the same order the other dialog methods
     * use.
     */
    public final void genericAddAPI(Activity mActivity, GenericAddBody body) {
        CustomerApiService apiInterface;
        AppUtils.Companion.showDialog(mActivity);
        apiInterface = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        Call<MessageResponse> call = apiInterface.doGenericAdd(AppUtils.Companion.getHeaderMap(mActivity), body);
        LogUtils.printAPILog("FeedbackService", "doGenericAdd", "Request: " + new Gson().toJson(body));
        call.enqueue(new FeedbackAddCallback(this, mActivity));
    }

    /**
     * Behaves like a Kotlin lateinit getter: it never returns null and throws
     * UninitializedPropertyAccessException naming "error" while the field is unset.
     */
    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
        }
        return error;
    }

    /**
     * Accepts null; storing null makes the next getError throw again.
     */
    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    /**
     * Same guard as getError, applied to errorBody.
     */
    public final ResponseBody getErrorBody() {
        ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
        }
        return errorBody;
    }

    /**
     * Accepts null, in which case getErrorBody throws until a non-null body is set again.
     */
    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
