package com.rendania.backend;

// Stand-in for the app's backend: the info and updates screen.
// - customer-app/app-updates/: CommonBody { app_type, ... } -> AppUpdateResponse { app_version,
//   new_points, release_date } of the latest version of data.json's "app_versions" for the app
//   type, with its notes from "app_updates"; an unknown app type is 400.
// - customer-app/info-updates/: CommonBody -> InfoUpdatesResponse { customer_care_help_with_registration,
//   customer_care_queries_feedback, offices_info: [ OfficeInfo ] } from "info_updates", the offices
//   in order of priority.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Updates {

    private Updates() {
    }

    static Reply appUpdate(Request request) {
        request.userId();
        String appType = request.required("app_type");
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("app_versions")) {
            JsonObject version = each.getAsJsonObject();
            if (!version.get("app_type").getAsString().equals(appType)) {
                continue;
            }
            String name = version.get("latest_ver_name").getAsString();
            for (JsonElement note : BackendStandIn.data().getAsJsonArray("app_updates")) {
                JsonObject update = note.getAsJsonObject();
                if (update.get("app_type").getAsString().equals(appType)
                        && update.get("app_version").getAsString().equals(name)) {
                    JsonObject body = new JsonObject();
                    body.addProperty("app_version", name);
                    body.addProperty("new_points", update.get("new_points").getAsString());
                    body.addProperty("release_date", update.get("release_date").getAsString());
                    return Reply.ok(body);
                }
            }
            throw new ApiError(404, 404, "No release notes for version " + name);
        }
        throw new ApiError(400, 400, "Unknown app_type " + appType);
    }

    static Reply infoUpdates(Request request) {
        request.userId();
        JsonObject info = BackendStandIn.data().getAsJsonObject("info_updates");
        List<JsonObject> offices = new ArrayList<>();
        for (JsonElement each : info.getAsJsonArray("offices_info")) {
            offices.add(each.getAsJsonObject());
        }
        offices.sort(Comparator.comparingInt(o -> Integer.parseInt(o.get("priority").getAsString())));
        JsonArray sorted = new JsonArray();
        offices.forEach(o -> sorted.add(o.deepCopy()));
        JsonObject body = new JsonObject();
        body.add("customer_care_help_with_registration", info.get("customer_care_help_with_registration").deepCopy());
        body.add("customer_care_queries_feedback", info.get("customer_care_queries_feedback").deepCopy());
        body.add("offices_info", sorted);
        return Reply.ok(body);
    }
}
