package com.rendania.backend;

// Stand-in for the app's backend: the home tab. customer-app/vehicle/details/lite/ (body
// CommonBody; answer VehicleModel { vehicle_details: [VehicleDetail] }): the signed-in user's
// vehicles, those listed for the user in "garages" of data.json and the one the user signed up
// with, each made from its "vehicles" record and its "vehicle_info". The four
// customer-app/dashboard/... paths (body DashboardBody { chassis_number }) answer, for a vehicle
// of the user, its part of "dashboards": dueservice-addons/ DashboardAddonsResponse { addOns,
// dueServices }, service-jobcard/ DashboardJobCardResponse { last_job_card, upcoming_booking },
// tips-cost/ DashboardTipsResponse { maintanceCost, recommandedTips }, timeline/ TimelineResponse
// { timeline }. A chassis number that is not the user's is answered 404.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class Dashboard {

    private Dashboard() {
    }

    static Reply vehicles(Request request) {
        JsonArray details = new JsonArray();
        for (String chassis : chassisOf(request.userId())) {
            JsonObject vehicle = vehicle(chassis);
            if (vehicle == null) {
                continue;
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("chassis_num", chassis);
            detail.addProperty("registration_num", vehicle.get("reg_num").getAsString());
            JsonObject info = section("vehicle_info", chassis);
            for (String field : new String[] {"jpd_flg", "pl", "ppl", "vehicle_image", "first_sale_dt", "contact_id"}) {
                detail.addProperty(field, info.has(field) ? info.get(field).getAsString() : "");
            }
            details.add(detail);
        }
        JsonObject body = new JsonObject();
        body.add("vehicle_details", details);
        return Reply.ok(body);
    }

    static Reply addons(Request request) {
        return part(request, "addOns", "dueServices");
    }

    static Reply jobCard(Request request) {
        return part(request, "last_job_card", "upcoming_booking");
    }

    static Reply tipsCost(Request request) {
        return part(request, "maintanceCost", "recommandedTips");
    }

    static Reply timeline(Request request) {
        return part(request, "timeline");
    }

    /** The named fields of the dashboard of the user's vehicle in the request (absent ones left out). */
    private static Reply part(Request request, String... fields) {
        String userId = request.userId();
        String chassis = request.required("chassis_number").trim();
        if (!chassisOf(userId).contains(chassis)) {
            throw new ApiError(404, 404, "No vehicle " + chassis + " for this user");
        }
        JsonObject dashboard = section("dashboards", chassis);
        JsonObject body = new JsonObject();
        for (String field : fields) {
            if (dashboard.has(field)) {
                body.add(field, dashboard.get(field).deepCopy());
            }
        }
        return Reply.ok(body);
    }

    /** The chassis numbers of the user's vehicles: the garage of data.json, then the signed-up one. */
    private static Set<String> chassisOf(String userId) {
        Set<String> chassis = new LinkedHashSet<>();
        JsonObject garages = BackendStandIn.data().getAsJsonObject("garages");
        if (garages != null && garages.has(userId)) {
            for (JsonElement element : garages.getAsJsonArray(userId)) {
                chassis.add(element.getAsString());
            }
        }
        JsonObject user = BackendStandIn.store().user(userId);
        if (user != null && user.has("id_type") && user.has("id_number")) {
            String idType = user.get("id_type").getAsString();
            String idNumber = user.get("id_number").getAsString();
            for (JsonElement element : BackendStandIn.data().getAsJsonArray("vehicles")) {
                JsonObject vehicle = element.getAsJsonObject();
                if (vehicle.has(idType) && vehicle.get(idType).getAsString().equalsIgnoreCase(idNumber)) {
                    chassis.add(vehicle.get("chassis_num").getAsString());
                }
            }
        }
        return chassis;
    }

    private static JsonObject vehicle(String chassis) {
        for (JsonElement element : BackendStandIn.data().getAsJsonArray("vehicles")) {
            if (element.getAsJsonObject().get("chassis_num").getAsString().equals(chassis)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The record of data.json's top-level key for the chassis, empty when there is none. */
    private static JsonObject section(String key, String chassis) {
        JsonObject all = BackendStandIn.data().getAsJsonObject(key);
        return all != null && all.has(chassis) ? all.getAsJsonObject(chassis) : new JsonObject();
    }
}
