package com.rendania.backend;

// Stand-in for the app's backend: get/app_version_details/ (the app's force-update check).
// Body ForceUpdateBody { app_name, app_type, version_code, version_name }; answer
// ForceUpdateResponse { data: [AppUpdateInfo] }, computed from the request's version code and the
// "app_versions" record of data.json for its app_type.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppVersions {

    private AppVersions() {
    }

    static Reply details(Request request) {
        String appName = request.required("app_name");
        String appType = request.required("app_type");
        int versionCode;
        try {
            versionCode = Integer.parseInt(request.required("version_code").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "version_code must be a number");
        }
        JsonObject record = null;
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("app_versions")) {
            if (each.getAsJsonObject().get("app_type").getAsString().equals(appType)) {
                record = each.getAsJsonObject();
            }
        }
        if (record == null) {
            throw new ApiError(400, 400, "Unknown app_type " + appType);
        }
        // Below the minimum supported version the update is forced; below the latest it is
        // recommended.
        int latest = record.get("latest_ver_code").getAsInt();
        int minimum = record.get("min_ver_code").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("app_name", appName);
        info.addProperty("app_redirect_url", record.get("app_redirect_url").getAsString());
        info.addProperty("app_type", appType);
        info.addProperty("is_force_update", versionCode < minimum);
        info.addProperty("is_recommended_update", versionCode >= minimum && versionCode < latest);
        info.addProperty("latest_ver_code", String.valueOf(latest));
        info.addProperty("latest_ver_name", record.get("latest_ver_name").getAsString());
        JsonArray list = new JsonArray();
        list.add(info);
        JsonObject body = new JsonObject();
        body.add("data", list);
        return Reply.ok(body);
    }
}
