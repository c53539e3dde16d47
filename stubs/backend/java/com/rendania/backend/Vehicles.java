package com.rendania.backend;

// Stand-in for the app's backend: customer-app/vehicle/details/lite/ (the signed-in user's
// vehicles). Body CommonBody; answer VehicleModel { vehicle_details: [ VehicleDetail ] }, from the
// user's record in "user_vehicles" of data.json (a user without one has no vehicles).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Vehicles {

    private Vehicles() {
    }

    static Reply lite(Request request) {
        JsonObject model = new JsonObject();
        model.add("vehicle_details", of(request.userId()));
        return Reply.ok(model);
    }

    /** The user's vehicles (VehicleDetail fields), an empty list when there are none. */
    static JsonArray of(String userId) {
        JsonObject all = BackendStandIn.data().getAsJsonObject("user_vehicles");
        JsonElement own = all == null ? null : all.get(userId);
        return own == null ? new JsonArray() : own.getAsJsonArray().deepCopy();
    }
}
