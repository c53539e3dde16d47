package com.rendania.backend;

// Stand-in for the app's backend: maintenance cost and tips.
// - customer-app/maintenance/cost/: MaintenanceCostBody { chassis_number, registration_number } of
//   one of the signed-in user's vehicles -> [ MaintenanceCostModel { year, maintance_cost:
//   [ MaintenanceCost { title, amt, number_of_visits } ] } ]: one model a year that has records in
//   "maintenance_costs" of data.json (oldest first), each with the twelve months (a month's amount
//   summed, its visits counted), then the "All" model with the months summed over the years. A
//   vehicle without records gets an empty list; a vehicle that is not the user's is answered 404.
// - customer-app/maintenance/tips/: CommonBody -> [ MaintenanceTipsResponse ], the
//   "maintenance_tips" of data.json.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class Maintenance {

    static final String ALL_YEARS = "All";
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"};

    private Maintenance() {
    }

    static Reply cost(Request request) {
        String chassis = request.string("chassis_number").trim();
        String registration = request.string("registration_number").trim();
        JsonObject vehicle = null;
        for (JsonElement each : Vehicles.of(request.userId())) {
            JsonObject candidate = each.getAsJsonObject();
            if (candidate.get("chassis_num").getAsString().equalsIgnoreCase(chassis)
                    || candidate.get("registration_num").getAsString().equalsIgnoreCase(registration)) {
                vehicle = candidate;
                break;
            }
        }
        if (vehicle == null) {
            throw new ApiError(404, 404, "Vehicle not found");
        }
        // year -> month -> { amount, visits }
        Map<String, long[][]> years = new TreeMap<>();
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("maintenance_costs")) {
            JsonObject record = each.getAsJsonObject();
            if (!record.get("chassis_num").getAsString().equalsIgnoreCase(vehicle.get("chassis_num").getAsString())) {
                continue;
            }
            String date = record.get("date").getAsString(); // yyyy-MM-dd
            long[][] months = years.computeIfAbsent(date.substring(0, 4), year -> new long[12][2]);
            int month = Integer.parseInt(date.substring(5, 7)) - 1;
            months[month][0] += record.get("amt").getAsLong();
            months[month][1]++;
        }
        JsonArray answer = new JsonArray();
        if (years.isEmpty()) {
            return Reply.ok(answer);
        }
        long[][] all = new long[12][2];
        for (Map.Entry<String, long[][]> year : years.entrySet()) {
            for (int m = 0; m < 12; m++) {
                all[m][0] += year.getValue()[m][0];
                all[m][1] += year.getValue()[m][1];
            }
            answer.add(model(year.getKey(), year.getValue()));
        }
        answer.add(model(ALL_YEARS, all));
        return Reply.ok(answer);
    }

    private static JsonObject model(String year, long[][] months) {
        JsonArray costs = new JsonArray();
        for (int m = 0; m < 12; m++) {
            JsonObject cost = new JsonObject();
            cost.addProperty("title", MONTHS[m]);
            cost.addProperty("amt", months[m][0]);
            cost.addProperty("number_of_visits", months[m][1]);
            costs.add(cost);
        }
        JsonObject model = new JsonObject();
        model.addProperty("year", year);
        model.add("maintance_cost", costs);
        return model;
    }

    static Reply tips(Request request) {
        request.userId();
        return Reply.ok(BackendStandIn.data().getAsJsonArray("maintenance_tips").deepCopy());
    }
}
