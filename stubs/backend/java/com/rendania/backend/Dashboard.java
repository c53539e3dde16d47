package com.rendania.backend;

// Stand-in for the app's backend: the home tab (the user's vehicles come from Vehicles). The four
// customer-app/dashboard/... paths (body DashboardBody { chassis_number }) answer, for a vehicle
// of the user, its part of "dashboards": dueservice-addons/ DashboardAddonsResponse { addOns,
// dueServices }, service-jobcard/ DashboardJobCardResponse { last_job_card, upcoming_booking },
// tips-cost/ DashboardTipsResponse { maintanceCost, recommandedTips }, timeline/ TimelineResponse
// { timeline }. A chassis number that is not the user's is answered 404.

import com.google.gson.JsonObject;

final class Dashboard {

    private Dashboard() {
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
        if (!BackendStandIn.store().vehiclesOf(userId).contains(chassis)) {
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

    /** The record of data.json's top-level key for the chassis, empty when there is none. */
    private static JsonObject section(String key, String chassis) {
        JsonObject all = BackendStandIn.data().getAsJsonObject(key);
        return all != null && all.has(chassis) ? all.getAsJsonObject(chassis) : new JsonObject();
    }
}
