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
// - customer-app/dealer/state/: CommonBody -> [ state name ] of the states that have dealers.
// - customer-app/dealer/city-from-state/: DealerCityBody { state_name } -> [ city name ] of that
//   state's dealers (a state without dealers: 404).
// - customer-app/dealer/locator/: ServiceCentreBody { city_name, msv_flag } ->
//   ServiceCentresListResponse { all_dealers, last_service_dealers, preferred_dealers,
//   near_me_dealers } of that city: the dealers the user last had a service at (data.json's
//   "dealer_visits"), the others, and the user's preferred ones; near_me_dealers stays empty, as
//   the body carries no position.
// - customer-app/dealer/search/: SearchServiceCenterBody { search_text } -> [ ServiceDealer ] whose
//   names, address, city, district or PIN code hold the text, ignoring case (empty text: 400).
// - customer-app/dealer/last-service-dealer/: CommonBody -> [ ServiceDealer ] the user last had a
//   service at.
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

    static Reply states(Request request) {
        request.userId();
        JsonArray list = new JsonArray();
        for (JsonObject dealer : all()) {
            if (!list.contains(new com.google.gson.JsonPrimitive(state(dealer)))) {
                list.add(state(dealer));
            }
        }
        return Reply.ok(list);
    }

    static Reply cities(Request request) {
        request.userId();
        String state = request.required("state_name");
        JsonArray list = new JsonArray();
        for (JsonObject dealer : all()) {
            if (state(dealer).equalsIgnoreCase(state) && !list.contains(new com.google.gson.JsonPrimitive(city(dealer)))) {
                list.add(city(dealer));
            }
        }
        if (list.size() == 0) {
            throw new ApiError(404, 404, "No dealers in " + state);
        }
        return Reply.ok(list);
    }

    static Reply locator(Request request) {
        String userId = request.userId();
        String city = request.required("city_name");
        List<String> visited = visitsOf(userId);
        List<String> preferred = preferredOf(userId);
        JsonArray others = new JsonArray();
        JsonArray last = new JsonArray();
        JsonArray favourites = new JsonArray();
        for (JsonObject dealer : all()) {
            if (!city(dealer).equalsIgnoreCase(city)) {
                continue;
            }
            String divId = dealer.get("div_id").getAsString();
            (visited.contains(divId) ? last : others).add(forUser(dealer, userId));
            if (preferred.contains(divId)) {
                favourites.add(forUser(dealer, userId));
            }
        }
        return lists(others, last, favourites);
    }

    /** The dealer lists' answer, as the locator and the booking screen read it; none is "near me". */
    static Reply lists(JsonArray all, JsonArray last, JsonArray preferred) {
        JsonObject answer = new JsonObject();
        answer.add("all_dealers", all);
        answer.add("last_service_dealers", last);
        answer.add("preferred_dealers", preferred);
        answer.add("near_me_dealers", new JsonArray());
        return Reply.ok(answer);
    }

    static Reply search(Request request) {
        String userId = request.userId();
        String text = request.required("search_text").trim().toLowerCase(java.util.Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject dealer : all()) {
            JsonObject address = dealer.getAsJsonObject("location_details").getAsJsonObject("address");
            String words = String.join(" ", dealer.get("div_common_name").getAsString(),
                    dealer.getAsJsonObject("division_details").get("div_name").getAsString(),
                    address.get("addrs_line_1").getAsString(), address.get("addrs_line_2").getAsString(),
                    address.get("city").getAsString(), address.get("district").getAsString(),
                    address.get("pin_code").getAsString());
            if (words.toLowerCase(java.util.Locale.ROOT).contains(text)) {
                list.add(forUser(dealer, userId));
            }
        }
        return Reply.ok(list);
    }

    static Reply lastService(Request request) {
        String userId = request.userId();
        JsonArray list = new JsonArray();
        for (String divId : visitsOf(userId)) {
            list.add(forUser(dealer(divId), userId));
        }
        return Reply.ok(list);
    }

    /** The div_ids of the dealers the user last had a service at, from data.json's "dealer_visits". */
    public static List<String> visitsOf(String userId) {
        List<String> visits = new ArrayList<>();
        JsonElement seen = BackendStandIn.data().getAsJsonObject("dealer_visits").get(userId);
        if (seen != null) {
            for (JsonElement each : seen.getAsJsonArray()) {
                visits.add(each.getAsString());
            }
        }
        return visits;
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
