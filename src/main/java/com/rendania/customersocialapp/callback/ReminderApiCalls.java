/*
 * Wraps five reminder requests: types, list, add, update and delete. Each is sent through the
 * token-bearing service with the AppUtils header map and the body supplied by the caller. None of
 * them shows a progress dialog, unlike several other callers in this package. Every reply goes to
 * a different callback constructed with this instance and the activity, so all five share the
 * single error and errorBody pair below. The getters on that pair throw until a value has been
 * set.
 */
package com.rendania.customersocialapp.callback;

import android.app.Activity;

import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.reminder.AddReminderBody;
import com.rendania.customersocialapp.api.api_body.reminder.DeleteReminderBody;
import com.rendania.customersocialapp.api.api_body.reminder.RemindersListBody;
import com.rendania.customersocialapp.api.api_body.reminder.UpdateReminderBody;
import com.rendania.customersocialapp.model.responses.ErrorResponse;
import com.rendania.customersocialapp.model.responses.reminder.Reminders;
import com.rendania.customersocialapp.network.ApiClient;
import com.rendania.customersocialapp.network.CustomerApiService;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Callback;

public final class ReminderApiCalls {

    public ErrorResponse error;
    public ResponseBody errorBody;

    /**
     * The body is passed through unchanged, so the caller decides what the CommonBody contains.
     */
    public final void callReminderTypes(Activity mActivity, CommonBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        // Cast through raw Callback so ActivityListCallback can be queued as
        // Callback<List<String>>. The generic arguments are not checked at run time.
        api.getReminderTypes(
            AppUtils.Companion.getHeaderMap(mActivity),
            body
        ).enqueue((Callback<List<String>>) (Callback) new ActivityListCallback(this, mActivity));
    }

    public final void callRemindersList(Activity mActivity, RemindersListBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        // Same raw-cast pattern, here for a list of Reminders.
        api.getReminders(
            AppUtils.Companion.getHeaderMap(mActivity),
            body
        ).enqueue((Callback<List<Reminders>>) (Callback) new ListBusCallback(this, mActivity));
    }

    /**
     * Add, update and delete each take a typed body and use a non-list callback, so no cast is
     * needed.
     */
    public final void callAddReminder(Activity mActivity, AddReminderBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        api.addReminder(
            AppUtils.Companion.getHeaderMap(mActivity),
            body
        ).enqueue(new ServiceCallback(this, mActivity));
    }

    public final void callUpdateReminder(Activity mActivity, UpdateReminderBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        api.updateReminder(
            AppUtils.Companion.getHeaderMap(mActivity),
            body
        ).enqueue(new BusPostCallback(this, mActivity));
    }

    public final void callDeleteReminder(Activity mActivity, DeleteReminderBody body) {
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(mActivity);
        api.deleteReminder(
            AppUtils.Companion.getHeaderMap(mActivity),
            body
        ).enqueue(new ServiceBCallback(this, mActivity));
    }

    /**
     * With several reminder calls in flight at once, this returns whatever was set last, not the
     * error of a particular request.
     */
    public final ErrorResponse getError() {
        ErrorResponse error = this.error;
        if (error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
            throw null;
        }
        return error;
    }

    public final ResponseBody getErrorBody() {
        ResponseBody errorBody = this.errorBody;
        if (errorBody == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorBody");
            throw null;
        }
        return errorBody;
    }

    public final void setError(ErrorResponse error) {
        this.error = error;
    }

    public final void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
