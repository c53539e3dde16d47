package com.rendania.backend;

// Stand-in for the app's backend: device/register/v1/ (push registration of the signed-in user's
// device). Body FcmRegBody; answer MessageResponse { msg, message }. The device is stored with
// its push token and the user of the Authorization token. device/unregister/v1/ (log-out): body
// FcmUnRegBody { dev_id, name }; the user's device is removed (an unknown one is left as it is,
// so that a log-out always ends).

import com.google.gson.JsonObject;

final class Devices {

    private Devices() {
    }

    static Reply register(Request request) {
        String userId = request.userId();
        // The app names these fields differently in FcmRegBody.kt and its callers; each is read.
        String deviceId = request.firstOf("dev_id", "android_id", "uuid");
        if (deviceId.trim().isEmpty()) {
            throw new ApiError(400, 400, "dev_id is required");
        }
        // The push token may be empty: the app registers before Firebase has given it one.
        String pushToken = request.firstOf("reg_id", "fcm_android_token", "fcm_token");
        JsonObject device = new JsonObject();
        device.addProperty("device_id", deviceId);
        device.addProperty("user_id", userId);
        device.addProperty("push_token", pushToken);
        device.addProperty("app_name", request.string("app_name"));
        device.addProperty("app_type", request.string("app_type"));
        device.addProperty("app_version", request.string("app_version"));
        boolean added = BackendStandIn.store().putDevice(deviceId, device);
        return Reply.message(added ? "Device registered" : "Device registration updated");
    }

    static Reply unregister(Request request) {
        String userId = request.userId();
        String deviceId = request.required("dev_id");
        boolean removed = BackendStandIn.store().removeDevice(deviceId, userId);
        return Reply.message(removed ? "Device unregistered" : "This device was not registered");
    }
}
