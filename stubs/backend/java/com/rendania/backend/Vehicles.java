package com.rendania.backend;

// Stand-in for the app's backend: customer-app/vehicle/details/lite/ (the signed-in user's
// vehicles). Body CommonBody; answer VehicleModel { vehicle_details: [ VehicleDetail ] }, from the
// user's entry in "user_vehicles" of data.json (a user with none gets an empty list).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Vehicles {

    private Vehicles() {
    }

    static Reply lite(Request request) {
        JsonObject answer = new JsonObject();
        answer.add("vehicle_details", of(request.userId()).deepCopy());
        return Reply.ok(answer);
    }

    /** The user's vehicles (VehicleDetail objects), empty when the user has none. */
    static JsonArray of(String userId) {
        JsonElement list = BackendStandIn.data().getAsJsonObject("user_vehicles").get(userId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }
}
