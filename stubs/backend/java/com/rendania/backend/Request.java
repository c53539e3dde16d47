package com.rendania.backend;

// Stand-in for the app's backend: one request as a handler sees it (the JSON body or the text
// parts of a multipart form, the form's files, and the headers).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.List;

public final class Request {

    public final String method;
    public final String path;
    public final JsonObject body;
    public final Headers headers;
    public final List<Upload> uploads;

    Request(String method, String path, JsonObject body, Headers headers, List<Upload> uploads) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.headers = headers;
        this.uploads = uploads;
    }

    /** A file part of a multipart form. */
    public static final class Upload {
        public final String name;
        public final String filename;
        public final byte[] content;

        Upload(String name, String filename, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.content = content;
        }
    }

    /** The body field as text, "" when it is missing or null. */
    public String string(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The first non-empty one of the named fields, "" when all are empty. */
    public String firstOf(String... names) {
        for (String name : names) {
            if (!string(name).isEmpty()) {
                return string(name);
            }
        }
        return "";
    }

    /** The body field as text; a missing or empty field is answered with 400. */
    public String required(String name) {
        String value = string(name);
        if (value.trim().isEmpty()) {
            throw new ApiError(400, 400, name + " is required");
        }
        return value;
    }

    public String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }

    /** The user of the "Bearer <token>" Authorization header; no valid token is answered with 401. */
    public String userId() {
        String[] auth = header("Authorization").trim().split(" +");
        String user = auth.length == 2 && auth[0].equalsIgnoreCase("Bearer")
                ? BackendStandIn.store().userOf(auth[1]) : null;
        if (user == null) {
            throw new ApiError(401, 401, "Invalid or expired token");
        }
        return user;
    }
}
