package com.rendania.backend;

// Stand-in for the app's backend: emandi/guru/list/ (nearby mechanics, "gurus", on the service
// centre map). Body LocationBody { latitude, longitude } as text, sent without a token; answer
// GuruListResponse { results: [ Guru ] }, the "gurus" of data.json within RADIUS_KM of that point,
// nearest first. Unreadable coordinates are answered 400.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Gurus {

    static final double RADIUS_KM = 50;

    private Gurus() {
    }

    static Reply list(Request request) {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.required("latitude"));
            longitude = Double.parseDouble(request.required("longitude"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "latitude and longitude must be numbers");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("gurus")) {
            JsonObject guru = each.getAsJsonObject();
            if (km(latitude, longitude, guru) <= RADIUS_KM) {
                near.add(guru);
            }
        }
        near.sort(Comparator.comparingDouble(guru -> km(latitude, longitude, guru)));
        JsonArray results = new JsonArray();
        near.forEach(guru -> results.add(guru.deepCopy()));
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return Reply.ok(answer);
    }

    /** Great-circle distance from the point to the guru's location, in km. */
    private static double km(double latitude, double longitude, JsonObject guru) {
        JsonObject at = guru.getAsJsonObject("location");
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(at.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(at.get("longitude").getAsDouble() - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
