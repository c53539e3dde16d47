package com.rendania.backend;

// Stand-in for the app's backend: an answer, an HTTP status with a JSON body.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    public final int status;
    public final JsonElement body;

    public Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** 200 with the app's MessageResponse shape: { "msg", "message" }. */
    public static Reply message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", text);
        body.addProperty("message", text);
        return ok(body);
    }
}
