/*
 * OkHttp authenticator that answers a refused response by returning a request to retry with a new
 * auth header, or null to let the failure through. It first reuses the stored token if that token
 * is valid and differs from the one just refused. Otherwise it calls refreshToken on the service
 * held in ApiHolder, saves the new access token, refresh token and creation time to
 * SessionPreferences, and retries. A per-thread flag stops a refresh from starting another refresh
 * on the same thread.
 */
package com.rendania.customersocialapp.network;

import android.content.Context;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.api.api_body.RefreshTokenBody;
import com.rendania.customersocialapp.model.responses.auth.Token;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

import java.io.IOException;

public final class AuthInterceptor implements Authenticator {
    private Context context;
    private ApiHolder apiHolder;
    /**
     * Per-thread, so calls on other threads each still run their own check; it is set only around
     * the synchronous refresh call.
     */
    private final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(response, "response");
        Request.Builder requestBuilder;
        String token;
        String string;
        // If the stored token is still valid and not the one just refused, just retries with it.
        String stored = SessionPreferences.INSTANCE.getString(context, context.getString(R.string.spTokenType)) + " " + SessionPreferences.INSTANCE.getString(context, context.getString(R.string.spToken));
        // A stored header that differs from the refused one means the token was already replaced,
        // for example by a refresh made for another request, so retrying with it is enough.
        if (AppUtils.Companion.isValidToken(context) && !stored.equals(response.request().header(context.getString(R.string.headerAuth)))) {

            requestBuilder = response.request().newBuilder();
            token = context.getString(R.string.headerAuth);
            string = SessionPreferences.INSTANCE.getString(context, (context.getString(R.string.spTokenType))) + " " + SessionPreferences.INSTANCE.getString(context, context.getString(R.string.spToken));
            return requestBuilder.header(token, string).build();
        } else {
            // True only while this thread is inside the refresh call below; if that call is itself
            // refused and reaches this authenticator, returning null ends it instead of starting a
            // nested refresh.
            if (Boolean.TRUE.equals(refreshing.get())) {
                return null;
            }
            // get throws while the holder is still empty, so this relies on the service having
            // been stored before any request is refused.
            CustomerApiService service = apiHolder.get();
            SessionPreferences preferences = SessionPreferences.INSTANCE;
            App app = App.Companion.getInstance();
            String refreshTokenKey = App.Companion.getInstance().getString(R.string.spRefreshToken);
            Intrinsics.checkNotNullExpressionValue(refreshTokenKey, "App.instance.getString(R.string.spRefreshToken)");
            String refreshToken = preferences.getString(app, refreshTokenKey);
            // Gives up if no refresh token is stored.
            if (refreshToken == null) {
                return null;
            }
            RefreshTokenBody refreshTokenBody = new RefreshTokenBody(refreshToken);
            Call<Token> refresh = service.refreshToken(refreshTokenBody);
            retrofit2.Response<Token> refreshTokenResponse;
            // The flag is set just before execute and removed in finally, so it is cleared even
            // when execute throws; an IOException then leaves authenticate and fails the original
            // call.
            refreshing.set(Boolean.TRUE);
            try {
                refreshTokenResponse = refresh.execute();
            } finally {
                refreshing.remove();
            }
            Intrinsics.checkNotNullExpressionValue(refreshTokenResponse, "apiHolder.get().refreshT\u2026)\n            ).execute()");
            if (refreshTokenResponse.isSuccessful()) {
                // checkNotNull throws if a successful response has no body.
                Token newTokenResponse = (Token) refreshTokenResponse.body();
                Intrinsics.checkNotNull(newTokenResponse);
                SessionPreferences accessPreferences = SessionPreferences.INSTANCE;
                App accessApp = App.Companion.getInstance();
                String accessTokenKey = App.Companion.getInstance().getString(R.string.spToken);
                Intrinsics.checkNotNullExpressionValue(accessTokenKey, "App.instance.getString(R.string.spToken)");
                // Only the access token, refresh token and creation time are saved; the retried
                // header uses the token type that was already stored.
                accessPreferences.setString(accessApp, accessTokenKey, newTokenResponse.getAccess_token());
                SessionPreferences refreshPreferences = SessionPreferences.INSTANCE;
                App refreshApp = App.Companion.getInstance();
                String newRefreshTokenKey = App.Companion.getInstance().getString(R.string.spRefreshToken);
                Intrinsics.checkNotNullExpressionValue(newRefreshTokenKey, "App.instance.getString(R.string.spRefreshToken)");
                refreshPreferences.setString(refreshApp, newRefreshTokenKey, newTokenResponse.getRefresh_token());
                SessionPreferences timePreferences = SessionPreferences.INSTANCE;
                App timeApp = App.Companion.getInstance();
                String creationTimeKey = App.Companion.getInstance().getString(R.string.spTokenCreationTime);
                Intrinsics.checkNotNullExpressionValue(creationTimeKey, "App.instance.getString(R\u2026ring.spTokenCreationTime)");
                String currentTime = AppUtils.Companion.getCurrentTimeString();
                timePreferences.setString(timeApp, creationTimeKey, currentTime);

                // The retried request is a copy of the refused one with only the auth header
                // replaced from the freshly saved values.
                requestBuilder = response.request().newBuilder();
                token = context.getString(R.string.headerAuth);
                string = SessionPreferences.INSTANCE.getString(context, (context.getString(R.string.spTokenType))) + " " + SessionPreferences.INSTANCE.getString(context, context.getString(R.string.spToken));
                return requestBuilder.header(token, string).build();
            } else {
                // A failed refresh gives up: the caller gets the 401.
                return null;
            }
        }
    }

    /**
     * Both arguments are required; the context is used to read string resources and stored
     * preferences.
     */
    public AuthInterceptor(Context context, ApiHolder apiHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiHolder, "apiHolder");
        this.context = context;
        this.apiHolder = apiHolder;
    }
}
