package com.rendania.backend;

// Stand-in for the app's backend: the dealers (service centres) of data.json's "dealers", in the
// app's ServiceDealer shape { div_id, div_common_name, is_preferred, division_details {...},
// location_details { address {...}, latitude, longitude, ... } }, and each user's preferred ones.
// - customer-app/dealer/set-preferred-dealer/: SetPreferredDealerBody { dealer_info { div_common_name,
//   div_id, div_name, city_name } } -> MessageResponse; the dealer becomes one of the user's preferred.
// - customer-app/dealer/update-preferred-dealer/: UpdatePreferredBody { div_id } -> MessageResponse;
//   the dealer is no longer preferred (one that is not preferred: 412).
// - customer-app/dealer/get-preferred-dealer/: CommonBody -> [ ServiceDealer ], the user's
//   preferred dealers in the order they were set.
// An unknown dealer is answered 404.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Dealers {

    /** user ID -> div_ids of the user's preferred dealers, in the order they were set. */
    private static final Map<String, Set<String>> PREFERRED = new LinkedHashMap<>();

    private Dealers() {
    }

    static Reply setPreferred(Request request) {
        String userId = request.userId();
        JsonElement info = request.body.get("dealer_info");
        String divId = info != null && info.isJsonObject() && info.getAsJsonObject().has("div_id")
                ? info.getAsJsonObject().get("div_id").getAsString() : "";
        if (divId.trim().isEmpty()) {
            throw new ApiError(400, 400, "div_id is required");
        }
        dealer(divId);
        synchronized (PREFERRED) {
            PREFERRED.computeIfAbsent(userId, user -> new LinkedHashSet<>()).add(divId);
        }
        return Reply.message("Dealer added to your preferred dealers");
    }

    static Reply updatePreferred(Request request) {
        String userId = request.userId();
        String divId = request.required("div_id");
        dealer(divId);
        synchronized (PREFERRED) {
            Set<String> preferred = PREFERRED.get(userId);
            if (preferred == null || !preferred.remove(divId)) {
                throw new ApiError(412, 412, "Dealer is not one of your preferred dealers");
            }
        }
        return Reply.message("Dealer removed from your preferred dealers");
    }

    static Reply getPreferred(Request request) {
        String userId = request.userId();
        JsonArray list = new JsonArray();
        for (String divId : preferredOf(userId)) {
            list.add(forUser(dealer(divId), userId));
        }
        return Reply.ok(list);
    }

    /** All dealers of data.json, as stored there. */
    public static List<JsonObject> all() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("dealers")) {
            all.add(each.getAsJsonObject());
        }
        return all;
    }

    /** The dealer of that div_id; 404 when there is none. */
    public static JsonObject dealer(String divId) {
        for (JsonObject dealer : all()) {
            if (dealer.get("div_id").getAsString().equals(divId)) {
                return dealer;
            }
        }
        throw new ApiError(404, 404, "Dealer not found");
    }

    public static String city(JsonObject dealer) {
        return dealer.getAsJsonObject("location_details").getAsJsonObject("address").get("city").getAsString();
    }

    public static String state(JsonObject dealer) {
        return dealer.getAsJsonObject("location_details").getAsJsonObject("address").get("state").getAsString();
    }

    /** The div_ids of the user's preferred dealers. */
    public static List<String> preferredOf(String userId) {
        synchronized (PREFERRED) {
            return new ArrayList<>(PREFERRED.getOrDefault(userId, new LinkedHashSet<>()));
        }
    }

    /** A copy of the dealer as that user sees it: is_preferred "Y"/"N" and isFav. */
    public static JsonObject forUser(JsonObject dealer, String userId) {
        JsonObject shown = dealer.deepCopy();
        boolean preferred = preferredOf(userId).contains(dealer.get("div_id").getAsString());
        shown.addProperty("is_preferred", preferred ? "Y" : "N");
        shown.addProperty("isFav", preferred);
        return shown;
    }
}
