/*
 * Answers Places-style autocomplete and details lookups from the "rsa" data, lists nearby dealers
 * nearest first, and records each accepted breakdown report in REQUESTS under a ticket numbered
 * from RSA1001.
 */
package com.rendania.backend;

// Stand-in for the app's backend and for Google's Places web API: roadside assistance (RSA), from
// "rsa" and "dealers" of data.json.
// - /maps/api/place/autocomplete/json?input=&key= (maps.googleapis.com through the hosts file):
//   { predictions: [ { description, place_id, reference } ], status } of the "rsa" places whose
//   description holds the input; no key: REQUEST_DENIED; nothing found: ZERO_RESULTS.
// - /maps/api/place/details/json?placeid=&key=: { result: { name, vicinity, geometry: { location:
//   { lat, lng } }, reference, place_id }, status }; an unknown place: NOT_FOUND without result.
// - customer-app/dealer/delar-info/lat-long/: ServiceCenterRequest { user_latitude, user_longitude }
//   -> ServiceCenterResponse { data: [ ServiceCenterData { reference, vicinity, longitude, latitude,
//   type, place_name } ] }: the dealers within NEARBY_KM, nearest first; no location: 400.
// - customer-app/rsa/breakdown-type/: CommonBody -> [ breakdown type ] of "rsa".
// - customer-app/rsa/share-details/: BreakdownBody { breakdown_info { breakdown_type,
//   breakdown_comment }, chassis_number, registration_number, location_info { latitude, longitude,
//   location_text, maps_link }, pl, ppl } -> RsaSubmitResponse { msg } ("<title>.<text>", which the
//   app splits on "."); the request is kept in REQUESTS. A vehicle not the user's: 404; no breakdown
//   type, "Other" without a comment, or no location: 400.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class Rsa {

    static final double NEARBY_KM = 50;

    /** The RSA requests received (the BreakdownBody with user_id and ticket added), oldest first. */
    public static final List<JsonObject> REQUESTS = new ArrayList<>();

    private Rsa() {
    }

    private static JsonObject data() {
        return BackendStandIn.data().getAsJsonObject("rsa");
    }

    static Reply autocomplete(Request request) {
        JsonObject body = new JsonObject();
        JsonArray predictions = new JsonArray();
        body.add("predictions", predictions);
        // Any non-empty key passes in this stub, whereas Google's Places API also answers a key
        // that is not valid with REQUEST_DENIED.
        if (request.string("key").trim().isEmpty()) {
            body.addProperty("status", "REQUEST_DENIED");
            body.addProperty("error_message", "You must use an API key to authenticate each request.");
            return Reply.ok(body);
        }
        String input = request.string("input").trim().toLowerCase(Locale.ROOT);
        for (JsonElement each : data().getAsJsonArray("places")) {
            JsonObject place = each.getAsJsonObject();
            // An empty or missing input gives ZERO_RESULTS in this stub, whereas Google answers an
            // autocomplete request without input with INVALID_REQUEST.
            if (!input.isEmpty() && place.get("description").getAsString().toLowerCase(Locale.ROOT).contains(input)) {
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", place.get("description").getAsString());
                prediction.addProperty("place_id", place.get("place_id").getAsString());
                prediction.addProperty("reference", place.get("place_id").getAsString());
                predictions.add(prediction);
            }
        }
        body.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        return Reply.ok(body);
    }

    static Reply details(Request request) {
        JsonObject body = new JsonObject();
        // As in autocomplete, any non-empty key is accepted here, unlike Google, which refuses a
        // key that is not valid.
        if (request.string("key").trim().isEmpty()) {
            body.addProperty("status", "REQUEST_DENIED");
            return Reply.ok(body);
        }
        // A missing placeid falls through to NOT_FOUND in this stub, whereas Google answers a
        // details request without a place ID with INVALID_REQUEST.
        body.addProperty("status", "NOT_FOUND");
        for (JsonElement each : data().getAsJsonArray("places")) {
            JsonObject place = each.getAsJsonObject();
            if (place.get("place_id").getAsString().equals(request.string("placeid").trim())) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", place.get("lat").getAsDouble());
                location.addProperty("lng", place.get("lng").getAsDouble());
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.addProperty("name", place.get("name").getAsString());
                result.addProperty("vicinity", place.get("vicinity").getAsString());
                result.add("geometry", geometry);
                result.addProperty("place_id", place.get("place_id").getAsString());
                result.addProperty("reference", place.get("place_id").getAsString());
                body.add("result", result);
                body.addProperty("status", "OK");
            }
        }
        return Reply.ok(body);
    }

    static Reply serviceCentres(Request request) {
        request.userId();
        double lat = coordinate(request.string("user_latitude"));
        double lng = coordinate(request.string("user_longitude"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject dealer : Dealers.all()) {
            JsonObject location = dealer.getAsJsonObject("location_details");
            double km = km(lat, lng, location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble());
            if (km <= NEARBY_KM) {
                JsonObject centre = new JsonObject();
                JsonObject address = location.getAsJsonObject("address");
                centre.addProperty("reference", dealer.get("div_id").getAsString());
                centre.addProperty("vicinity", string(address, "addrs_line_1") + ", " + string(address, "addrs_line_2")
                        + ", " + string(address, "city"));
                centre.addProperty("latitude", location.get("latitude").getAsString());
                centre.addProperty("longitude", location.get("longitude").getAsString());
                centre.addProperty("type", "dealer");
                centre.addProperty("place_name", dealer.get("div_common_name").getAsString());
                centre.addProperty("km", km);
                near.add(centre);
            }
        }
        near.sort(Comparator.comparingDouble(centre -> centre.get("km").getAsDouble()));
        JsonArray data = new JsonArray();
        for (JsonObject centre : near) {
            centre.remove("km");
            data.add(centre);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.ok(body);
    }

    static Reply breakdownTypes(Request request) {
        request.userId();
        return Reply.ok(data().getAsJsonArray("breakdown_types").deepCopy());
    }

    static Reply share(Request request) {
        String userId = request.userId();
        String chassis = request.required("chassis_number").trim();
        boolean own = false;
        for (JsonElement each : Vehicles.of(userId)) {
            own |= each.getAsJsonObject().get("chassis_num").getAsString().equalsIgnoreCase(chassis);
        }
        if (!own) {
            throw new ApiError(404, 404, "Vehicle not found");
        }
        JsonObject info = object(request.body, "breakdown_info");
        String type = string(info, "breakdown_type");
        if (type.isEmpty()) {
            throw new ApiError(400, 400, "Please select the breakdown type");
        }
        if (type.equalsIgnoreCase("Other") && string(info, "breakdown_comment").isEmpty()) {
            throw new ApiError(400, 400, "Please describe the breakdown");
        }
        JsonObject location = object(request.body, "location_info");
        coordinate(string(location, "latitude"));
        coordinate(string(location, "longitude"));
        JsonObject stored = request.body.deepCopy();
        stored.addProperty("user_id", userId);
        String ticket;
        synchronized (REQUESTS) {
            ticket = "RSA" + (1001 + REQUESTS.size());
            stored.addProperty("ticket", ticket);
            REQUESTS.add(stored);
        }
        BackendStandIn.log("RSA " + ticket + " from " + userId + ": " + request.body);
        return Reply.ok(message("Request " + ticket + " registered. Our roadside assistance team will call you shortly"));
    }

    private static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", text);
        return body;
    }

    private static double coordinate(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "Your location is needed to find help near you");
        }
    }

    private static JsonObject object(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
