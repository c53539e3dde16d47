package com.rendania.backend;

// Stand-in for the app's backend: the address look-ups, from the "states" and "pincodes" of
// data.json.
// - customer-app/states/: CommonBody -> [ StateResponse { code, name } ].
// - customer-app/cities/: CityBody { code, state } -> [ city name ] of that state.
// - customer-app/address-by-pincode/: AddressBody { pincode } -> AddressResponse { city, country,
//   district, pincode, state: { code, name } }; a PIN code that is not 6 digits or not known is
//   answered 412, which the app shows as a message and then clears the address.
// - customer-app/address-by-city/: FetchAddressBody { city } -> the AddressResponse of the city's
//   first known PIN code (city, district, state); an unknown city is answered 412.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Places {

    private Places() {
    }

    static Reply states(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("states")) {
            list.add(state(each.getAsJsonObject()));
        }
        return Reply.ok(list);
    }

    static Reply cities(Request request) {
        String code = request.string("code").trim();
        String name = request.string("state").trim();
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("states")) {
            JsonObject state = each.getAsJsonObject();
            if (code.isEmpty() ? state.get("name").getAsString().equalsIgnoreCase(name)
                    : state.get("code").getAsString().equalsIgnoreCase(code)) {
                return Reply.ok(state.getAsJsonArray("cities").deepCopy());
            }
        }
        throw new ApiError(404, 404, "No cities found for state " + (code.isEmpty() ? name : code));
    }

    static Reply addressByPincode(Request request) {
        String pincode = request.string("pincode").trim();
        if (!pincode.matches("\\d{6}")) {
            throw new ApiError(412, 412, "Please enter a valid 6-digit PIN code");
        }
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("pincodes")) {
            JsonObject place = each.getAsJsonObject();
            if (place.get("pincode").getAsString().equals(pincode)) {
                JsonObject address = new JsonObject();
                address.addProperty("city", place.get("city").getAsString());
                address.addProperty("country", "India");
                address.addProperty("district", place.get("district").getAsString());
                address.addProperty("pincode", pincode);
                address.add("state", state(stateOf(place.get("state").getAsString())));
                return Reply.ok(address);
            }
        }
        throw new ApiError(412, 412, "No address found for PIN code " + pincode);
    }

    static Reply addressByCity(Request request) {
        String city = request.string("city").trim();
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("pincodes")) {
            JsonObject place = each.getAsJsonObject();
            if (place.get("city").getAsString().equalsIgnoreCase(city)) {
                JsonObject address = new JsonObject();
                address.addProperty("city", place.get("city").getAsString());
                address.addProperty("country", "India");
                address.addProperty("district", place.get("district").getAsString());
                address.addProperty("pincode", "");
                address.add("state", state(stateOf(place.get("state").getAsString())));
                return Reply.ok(address);
            }
        }
        throw new ApiError(412, 412, "No address found for city " + city);
    }

    private static JsonObject stateOf(String code) {
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("states")) {
            if (each.getAsJsonObject().get("code").getAsString().equals(code)) {
                return each.getAsJsonObject();
            }
        }
        throw new IllegalStateException("data.json: no state " + code);
    }

    /** A state record as StateResponse { code, name }. */
    private static JsonObject state(JsonObject record) {
        JsonObject state = new JsonObject();
        state.addProperty("code", record.get("code").getAsString());
        state.addProperty("name", record.get("name").getAsString());
        return state;
    }
}
