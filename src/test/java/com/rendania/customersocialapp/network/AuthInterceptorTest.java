/*
 * Tests the token-refresh path of the authenticated API client against BackendStandIn.
 * expiredSession stores a signed-in session with a new access token and refresh token, then
 * expires every backend session, so each test's first call is answered 401. Each test registers a
 * device through ApiClient. It then reads the session preferences and the backend store to see
 * whether a refresh happened, whether the call was retried and whether the device was recorded.
 * put and get go through SessionPreferences with the app's own key strings.
 */
package com.rendania.customersocialapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.api.api_body.notification.FcmRegBody;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** A call answered 401 for an expired access token: the client refreshes the session and retries. */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    private Activity screen;

    /** Signed in as LoginActivity stores it, then the backend expires the access token. */
    @Before
    public void expiredSession() throws Exception {
        AppRun.device();
        // This plain Activity is the Context given to the API client, the header map and the
        // preference helpers; no app screen is started.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        put(R.string.spisLogin, "true");
        put(R.string.spUserID, "ravi.kumar");
        put(R.string.spTokenType, "Bearer");
        put(R.string.spToken, BackendStandIn.store().newSession("ravi.kumar"));
        put(R.string.spRefreshToken, BackendStandIn.store().newRefreshToken("ravi.kumar"));
        // The expiry length and creation time match what a login would store: the backend's
        // configured access-token lifetime, counted from now.
        put(R.string.spExpireIn, BackendStandIn.data().getAsJsonObject("tokens").get("access_token_seconds").getAsString());
        put(R.string.spTokenCreationTime, AppUtils.Companion.getCurrentTimeString());
        // Only the backend's sessions are expired, after the preferences were written, so the
        // first request carries a token the server answers with 401 while the stored refresh token
        // stays unspent.
        BackendStandIn.store().expireSessions();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        // The old token is kept so the test can show afterwards that the preference now holds a
        // different one.
        String expired = get(R.string.spToken);
        Response<MessageResponse> response = registerDevice("dev-refresh");

        assertEquals(200, response.code());
        String fresh = get(R.string.spToken);
        assertNotEquals(expired, fresh);
        // The new token must belong to the same user in the backend store, and the device must
        // have been registered under that user by the retried call.
        assertEquals("ravi.kumar", BackendStandIn.store().userOf(fresh));
        assertEquals("ravi.kumar", BackendStandIn.store().device("dev-refresh").get("user_id").getAsString());
    }

    @Test
    public void failedRefreshGivesTheCallerThe401() throws Exception {
        // The refresh token is spent here first, and the store accepts each refresh token once, so
        // the client's refresh attempt fails.
        BackendStandIn.store().useRefreshToken(get(R.string.spRefreshToken));
        Response<MessageResponse> response = registerDevice("dev-stale");

        // The backend answers the failed refresh with 400, yet the caller still gets the original
        // 401, and no device is stored because the call was not retried.
        assertEquals(401, response.code());
        assertNull(BackendStandIn.store().device("dev-stale"));
    }

    @Test
    public void aTokenRenewedMeanwhileIsRetriedWithoutRefreshing() throws Exception {
        // The service and the header map are built before the token is replaced, so this request
        // still goes out with the expired token.
        CustomerApiService api = ApiClient.INSTANCE.getApiInterfaceWithToken(screen);
        java.util.Map<String, String> header = AppUtils.Companion.getHeaderMap(screen);
        // Another call renewed the session after this one was built with the old token.
        put(R.string.spToken, BackendStandIn.store().newSession("ravi.kumar"));
        put(R.string.spTokenCreationTime, AppUtils.Companion.getCurrentTimeString());
        FcmRegBody body = new FcmRegBody("com.tatamotors.cvcustomercare", "android", "1", "dev-renewed", "ravi.kumar", "");

        assertEquals(200, api.doRegisterDevice(header, body).execute().code());
        assertEquals("ravi.kumar", BackendStandIn.store().device("dev-renewed").get("user_id").getAsString());
        // useRefreshToken still returns the user, which shows the refresh token was unspent: the
        // client retried with the renewed token without refreshing.
        assertEquals("ravi.kumar", BackendStandIn.store().useRefreshToken(get(R.string.spRefreshToken)));
    }

    private Response<MessageResponse> registerDevice(String deviceId) throws Exception {
        // Only the device id differs between tests; it is the key the backend store records the
        // device under, which the assertions read back.
        FcmRegBody body = new FcmRegBody("com.tatamotors.cvcustomercare", "android", "1", deviceId, "ravi.kumar", "");
        return ApiClient.INSTANCE.getApiInterfaceWithToken(screen)
                .doRegisterDevice(AppUtils.Companion.getHeaderMap(screen), body).execute();
    }

    private void put(int key, String value) {
        SessionPreferences.setString(screen, screen.getString(key), value);
    }

    private String get(int key) {
        return SessionPreferences.getString(screen, screen.getString(key));
    }
}
