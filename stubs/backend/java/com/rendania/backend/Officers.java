package com.rendania.backend;

// Stand-in for the app's backend: customer-app/tml_officer_info/ (the officers' contacts screen).
// Body CommonBody, from a signed-in user; answer AccountResponse, a list of TmlOfficerData
// { id, region, area_office, area_service_manager, area_manager_contact, regional_service_manager,
// regional_service_contact }, one an area office, from the "officers" of data.json. The app filters
// them by region and city itself.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Officers {

    private Officers() {
    }

    static Reply officers(Request request) {
        request.userId();
        JsonArray list = new JsonArray();
        int id = 0;
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("officers")) {
            JsonObject officer = each.getAsJsonObject().deepCopy();
            officer.addProperty("id", ++id);
            list.add(officer);
        }
        return Reply.ok(list);
    }
}
