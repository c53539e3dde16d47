package com.rendania.backend;

// Stand-in for the app's backend: a wrong request, answered with the app's ErrorResponse body
// { "error_code": <int>, "msg": "<text>" } and the HTTP status the app's callbacks branch on.

import com.google.gson.JsonObject;

public final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final int status;
    public final int errorCode;

    public ApiError(int status, int errorCode, String msg) {
        super(msg);
        this.status = status;
        this.errorCode = errorCode;
    }

    Reply reply() {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", errorCode);
        body.addProperty("msg", getMessage());
        return new Reply(status, body);
    }
}
