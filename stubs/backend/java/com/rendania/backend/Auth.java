package com.rendania.backend;

// Stand-in for the app's backend: customer-app/user/login/ and refresh-token/.
// Login: body LoginBody { username, password }; answer LoginResponse { token: Token }.
// Refresh: body RefreshTokenBody { refresh_token }; answer Token { access_token, refresh_token,
// token_type, expires_in }. Access tokens live "tokens.access_token_seconds" of data.json; a call
// with an expired one is answered 401 (Request.userId), which makes the app refresh. A refresh
// token is used once. Failures are 400, not 401, so the app's 401 handling does not start.

import com.google.gson.JsonObject;

final class Auth {

    private Auth() {
    }

    static Reply login(Request request) {
        String username = request.required("username").trim();
        String password = request.required("password");
        JsonObject user = BackendStandIn.store().user(username);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new ApiError(400, 400, "Invalid user ID or password");
        }
        JsonObject body = new JsonObject();
        body.add("token", token(username));
        return Reply.ok(body);
    }

    static Reply refresh(Request request) {
        String userId = BackendStandIn.store().useRefreshToken(request.required("refresh_token"));
        if (userId == null) {
            throw new ApiError(400, 400, "Invalid or expired refresh token");
        }
        return Reply.ok(token(userId));
    }

    /** A new session of the user: a Token object. */
    private static JsonObject token(String userId) {
        Store store = BackendStandIn.store();
        JsonObject token = new JsonObject();
        token.addProperty("access_token", store.newSession(userId));
        token.addProperty("refresh_token", store.newRefreshToken(userId));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in",
                BackendStandIn.data().getAsJsonObject("tokens").get("access_token_seconds").getAsInt());
        return token;
    }
}
