package com.rendania.backend;

// Stand-in for the app's backend: the service cost calculator, from "cost_calculator" of data.json.
// - customer-app/cost-calculator/city-from-state/: CostCalStateBody { state_code, state_name, offset,
//   size } -> CostCalCityResponse { result: [ CityClassResult { city, city_class } ] } of the state.
// - customer-app/cost-calculator/labour-rate-by-city/: LabourRateBody { city } -> LabourRateResponse
//   { labour_rates: [ LabourRate { city, city_class, labour_rate } ] }, the rate of the city's class.
// - customer-app/cost-calculator/sr-types/: SrTypeBody { PPL } -> ServiceTypeFreeResponse
//   { service_types }: the free services scheduled for the vehicle's PPL.
// - customer-app/cost-calculator/kms-period/: SrTypeBody { PPL, service_type } ->
//   ServiceTypeKmPeriodResponse { kms_period }: the km periods of that service (a paid service,
//   "Paid Service" or "2", or a free one by name) scheduled for the PPL.
// - customer-app/cost-calculator/schedule-sr/estimate-details/: CostEstimateBody { PPL,
//   service_type, kms_period, labour_rate, city_class } -> CostEstimateResponse { result:
//   [ ResultEstimate { UoM, amount, description, qty, type } ] }: the schedule's items, labour
//   priced qty x hours x labour rate (the body's, else the city class's), parts and consumables
//   qty x MRP; no schedule is answered 404.
// - customer-app/cost-calculator/running-repairs/labour/ and .../part/: RunningBody { PPL, size,
//   offset } -> RunningLabourResponse / RunningPartsResponse { start, end, total_results, result }.
// - customer-app/cost-calculator/send-email/: EmailCostEstimateBody { email_data, receiver_list }
//   -> MessageResponse; the mail it would send is kept in MAILS and logged; no valid receiver is
//   answered 400.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class CostCalculator {

    /** The estimate mails sent, oldest first (the EmailCostEstimateBody as received). */
    public static final List<JsonObject> MAILS = new ArrayList<>();

    private CostCalculator() {
    }

    private static JsonObject data() {
        return BackendStandIn.data().getAsJsonObject("cost_calculator");
    }

    static Reply cities(Request request) {
        request.userId();
        JsonArray cities = data().getAsJsonObject("cities").getAsJsonArray(request.string("state_code").trim().toUpperCase());
        if (cities == null) {
            throw new ApiError(404, 404, "No cities found for state " + request.string("state_name"));
        }
        JsonObject body = new JsonObject();
        body.add("result", page(cities, request.string("offset"), request.string("size")));
        return Reply.ok(body);
    }

    static Reply labourRate(Request request) {
        request.userId();
        JsonObject city = city(request.required("city"));
        if (city == null) {
            throw new ApiError(404, 404, "No labour rate found for " + request.string("city"));
        }
        JsonObject rate = city.deepCopy();
        rate.addProperty("labour_rate", rateOf(city.get("city_class").getAsString()));
        JsonArray rates = new JsonArray();
        rates.add(rate);
        JsonObject body = new JsonObject();
        body.add("labour_rates", rates);
        return Reply.ok(body);
    }

    static Reply freeTypes(Request request) {
        request.userId();
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject schedule : schedules(request.string("PPL"))) {
            if (!isPaid(schedule.get("service_type").getAsString())) {
                types.add(schedule.get("service_type").getAsString());
            }
        }
        JsonObject body = new JsonObject();
        body.add("service_types", strings(types));
        return Reply.ok(body);
    }

    static Reply kmsPeriods(Request request) {
        request.userId();
        String type = request.required("service_type");
        Set<String> kms = new LinkedHashSet<>();
        for (JsonObject schedule : schedules(request.string("PPL"))) {
            String scheduled = schedule.get("service_type").getAsString();
            if (isPaid(type) ? isPaid(scheduled) : scheduled.equalsIgnoreCase(type)) {
                kms.add(schedule.get("kms_period").getAsString());
            }
        }
        JsonObject body = new JsonObject();
        body.add("kms_period", strings(kms));
        return Reply.ok(body);
    }

    static Reply estimate(Request request) {
        request.userId();
        String type = request.required("service_type");
        String kms = request.string("kms_period");
        JsonObject found = null;
        for (JsonObject schedule : schedules(request.string("PPL"))) {
            String scheduled = schedule.get("service_type").getAsString();
            if (isPaid(type) ? isPaid(scheduled) && schedule.get("kms_period").getAsString().equals(kms)
                    : scheduled.equalsIgnoreCase(type)) {
                found = schedule;
            }
        }
        if (found == null) {
            throw new ApiError(404, 404, "No estimate found for the selected service");
        }
        String rate = request.string("labour_rate").trim();
        double labourRate = Double.parseDouble(rate.isEmpty() ? rateOf(request.required("city_class")) : rate);
        JsonArray result = new JsonArray();
        for (JsonElement each : found.getAsJsonArray("items")) {
            JsonObject item = each.getAsJsonObject();
            int qty = item.get("qty").getAsInt();
            double amount = item.has("hours") ? qty * item.get("hours").getAsDouble() * labourRate
                    : qty * item.get("MRP").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("UoM", item.get("UoM").getAsString());
            row.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
            row.addProperty("description", item.get("description").getAsString());
            row.addProperty("qty", qty);
            row.addProperty("type", item.get("type").getAsString());
            result.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("result", result);
        return Reply.ok(body);
    }

    static Reply runningLabour(Request request) {
        return running(request, "running_labour");
    }

    static Reply runningParts(Request request) {
        return running(request, "running_parts");
    }

    static Reply sendEmail(Request request) {
        request.userId();
        JsonArray receivers = request.body.has("receiver_list") ? request.body.getAsJsonArray("receiver_list") : new JsonArray();
        for (JsonElement receiver : receivers) {
            if (!receiver.getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, 400, "Please enter a valid email address");
            }
        }
        if (receivers.size() == 0) {
            throw new ApiError(400, 400, "Please enter an email address");
        }
        synchronized (MAILS) {
            MAILS.add(request.body.deepCopy());
        }
        BackendStandIn.log("MAIL cost estimate to " + receivers + ": " + request.body.get("email_data"));
        return Reply.message("The estimate has been sent to " + receivers.get(0).getAsString());
    }

    private static Reply running(Request request, String key) {
        request.userId();
        JsonArray all = data().getAsJsonObject(key).getAsJsonArray(request.string("PPL").trim());
        JsonArray page = page(all == null ? new JsonArray() : all, request.string("offset"), request.string("size"));
        int start = Math.min(number(request.string("offset"), 0), all == null ? 0 : all.size());
        JsonObject body = new JsonObject();
        body.addProperty("start", start);
        body.addProperty("end", start + page.size());
        body.addProperty("total_results", all == null ? 0 : all.size());
        body.add("result", page);
        return Reply.ok(body);
    }

    private static JsonArray page(JsonArray all, String offset, String size) {
        int from = number(offset, 0);
        int count = number(size, all.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && page.size() < count; i++) {
            page.add(all.get(i).deepCopy());
        }
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject city(String name) {
        for (java.util.Map.Entry<String, JsonElement> state : data().getAsJsonObject("cities").entrySet()) {
            for (JsonElement each : state.getValue().getAsJsonArray()) {
                if (each.getAsJsonObject().get("city").getAsString().equalsIgnoreCase(name.trim())) {
                    return each.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String rateOf(String cityClass) {
        JsonElement rate = data().getAsJsonObject("labour_rates").get(cityClass);
        if (rate == null) {
            throw new ApiError(404, 404, "No labour rate found for city class " + cityClass);
        }
        return rate.getAsString();
    }

    private static List<JsonObject> schedules(String ppl) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement each : data().getAsJsonArray("schedules")) {
            if (each.getAsJsonObject().get("ppl").getAsString().equalsIgnoreCase(ppl.trim())) {
                list.add(each.getAsJsonObject());
            }
        }
        return list;
    }

    /** A paid service is asked for as "2" (the estimate) or "Paid Service" (its km periods). */
    private static boolean isPaid(String type) {
        return type.equals("2") || type.equalsIgnoreCase("Paid Service");
    }

    private static JsonArray strings(Set<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
