package com.rendania.backend;

// Stand-in for the app's backend: contact us (generic feedback, concerns raised about a showroom or
// workshop, post-service feedback) of the signed-in user, from "feedback" of data.json.
// - customer-app/feedback/generic/feedback-area/: CommonBody -> [ area ].
// - customer-app/feedback/generic/details/: GenericDetailBody { username } -> the user's
//   [ GenericDetailResponse { id, fb-area, user_remarks, status, tml_remarks, created_by, ... } ],
//   newest first.
// - customer-app/feedback/generic/add/: GenericAddBody { fb_area, user_remarks } -> { msg }.
// - customer-app/feedback/rc/check-by-chassis/: CheckByChassisBody -> { msg } naming the user's open
//   concern for that vehicle (or new car) and place; without one 412 { error_code 101, msg }.
// - customer-app/feedback/dealer-city/: DealerCityBody -> [ city ] of the dealers of that place
//   (showroom or workshop).
// - customer-app/feedback/dealer/locator/: FeedbackDealerLocatorBody { dealer_city, ... } ->
//   [ DealerLocatorResponse { div_id, div_common_name, division_details { div_name,
//   div_common_name, div_main_phone_num } } ].
// - customer-app/feedback/rc/concern-area/, concern-sub-area/, problem-area/: the concern areas of
//   the place, the sub-areas of concern_area_id, the problem areas of concern_sub_area_id:
//   [ { concern_area, concern_area_id } ], [ { concern_sub_area, concern_sub_area_id } ],
//   [ { problem_area } ].
// - customer-app/feedback/rc/add/: multipart form (the fields of RaiseConcernFormClickListener, files
//   as "uploads") -> { msg } with the new concern number; the files are kept with the concern.
// - customer-app/feedback/rc/last-concerns/: LastConcernBody { chassis_number ("no_car": new-car
//   concerns) } -> [ LastConcernResponse { concern_related_to, last_concern: [ LastConcern ] } ],
//   newest first; none: 412 { error_code 101, msg }.
// - customer-app/feedback/rc/update/: multipart form { concern_number, customer_voice,
//   resolution_required, uploads } -> { msg }: the text is added to the description and the files
//   to the concern's pictures.
// - customer-app/feedback/psf/questions/: CommonBody -> QuestionsViewResponse { question_set_id,
//   created_by, question_set: [ { ques_id, question } ] }.
// - customer-app/feedback/psf/add/: PostFeedbackQuestionBody -> { msg }; one feedback a job card.
// A vehicle that is not the user's, a missing field, an unknown area or dealer: 400; an unknown
// concern 404; feedback given twice for a job card 409.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Feedback {

    private static final String DATE_TIME = "MM/dd/yyyy HH:mm:ss";
    private static final String NEW_CAR = "willing to purchase";
    private static final List<JsonObject> GENERIC = new ArrayList<>();
    private static final List<JsonObject> CONCERNS = new ArrayList<>();
    private static final Map<String, List<Request.Upload>> UPLOADS = new LinkedHashMap<>();
    private static final List<JsonObject> POST_SERVICE = new ArrayList<>();

    private Feedback() {
    }

    // Generic feedback ---------------------------------------------------------------------------

    static Reply areas(Request request) {
        request.userId();
        return Reply.ok(data().getAsJsonArray("areas").deepCopy());
    }

    static Reply genericDetails(Request request) {
        String user = request.userId();
        JsonArray list = new JsonArray();
        for (JsonObject item : generic(user)) {
            list.add(item.deepCopy());
        }
        return Reply.ok(list);
    }

    static Reply genericAdd(Request request) {
        String user = request.userId();
        String area = oneOf(request.required("fb_area"), data().getAsJsonArray("areas"), "feedback area");
        String remarks = request.required("user_remarks");
        String now = now();
        JsonObject item = new JsonObject();
        synchronized (GENERIC) {
            item.addProperty("id", GENERIC.size() + 1);
            item.addProperty("fb-area", area);
            item.addProperty("user_remarks", remarks);
            item.addProperty("status", "Open");
            item.addProperty("tml_remarks", "");
            item.addProperty("created_by", user);
            item.addProperty("created_dt", now);
            item.addProperty("updated_by", user);
            item.addProperty("updated_dt", now);
            GENERIC.add(item);
        }
        return Reply.message("Thank you for your feedback");
    }

    /** The user's generic feedback, newest first. */
    public static List<JsonObject> generic(String userId) {
        return newestFirst(GENERIC, "created_by", userId);
    }

    /** The items of the list whose user field is the user's, newest first. */
    private static List<JsonObject> newestFirst(List<JsonObject> items, String userField, String userId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (items) {
            for (JsonObject item : items) {
                if (item.get(userField).getAsString().equals(userId)) {
                    found.add(0, item);
                }
            }
        }
        return found;
    }

    // Raising a concern --------------------------------------------------------------------------

    static Reply checkByChassis(Request request) {
        String user = request.userId();
        String chassis = vehicle(request, user);
        String place = place(request);
        for (JsonObject concern : concerns(user)) {
            if (concern.get("chassis_number").getAsString().equals(chassis)
                    && concern.get("concern_related_to").getAsString().equals(place)
                    && concern.get("concern_status").getAsString().equals("Open")) {
                return Reply.message("Your concern " + concern.get("concern_number").getAsString()
                        + " about this " + place.toLowerCase(Locale.ROOT) + " is still open. You can follow it in your last concerns.");
            }
        }
        throw new ApiError(412, 101, "No open concern");
    }

    static Reply dealerCities(Request request) {
        vehicle(request, request.userId());
        String place = place(request);
        JsonArray cities = new JsonArray();
        for (JsonObject dealer : dealers(place)) {
            if (!cities.contains(dealer.get("city"))) {
                cities.add(dealer.get("city"));
            }
        }
        return Reply.ok(cities);
    }

    static Reply dealerLocator(Request request) {
        vehicle(request, request.userId());
        String city = request.required("dealer_city");
        JsonArray list = new JsonArray();
        for (JsonObject dealer : dealers(place(request))) {
            if (dealer.get("city").getAsString().equalsIgnoreCase(city)) {
                JsonObject details = new JsonObject();
                details.add("div_name", dealer.get("div_name"));
                details.add("div_common_name", dealer.get("div_common_name"));
                details.add("div_main_phone_num", dealer.get("div_main_phone_num"));
                JsonObject item = new JsonObject();
                item.add("div_id", dealer.get("div_id"));
                item.add("div_common_name", dealer.get("div_common_name"));
                item.add("division_details", details);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    static Reply concernAreas(Request request) {
        dealer(request);
        JsonArray list = new JsonArray();
        for (JsonElement area : data().getAsJsonObject("concern_areas").getAsJsonArray(place(request))) {
            JsonObject item = new JsonObject();
            item.add("concern_area", area.getAsJsonObject().get("concern_area"));
            item.add("concern_area_id", area.getAsJsonObject().get("concern_area_id"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply concernSubAreas(Request request) {
        dealer(request);
        JsonArray list = new JsonArray();
        for (JsonElement sub : area(request).getAsJsonArray("sub_areas")) {
            JsonObject item = new JsonObject();
            item.add("concern_sub_area", sub.getAsJsonObject().get("concern_sub_area"));
            item.add("concern_sub_area_id", sub.getAsJsonObject().get("concern_sub_area_id"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply problemAreas(Request request) {
        dealer(request);
        JsonArray list = new JsonArray();
        for (JsonElement problem : subArea(request).getAsJsonArray("problem_areas")) {
            JsonObject item = new JsonObject();
            item.add("problem_area", problem);
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply raise(Request request) {
        String user = request.userId();
        String chassis = vehicle(request, user);
        String place = place(request);
        JsonObject dealer = dealer(request);
        JsonObject subArea = subArea(request);
        String problem = oneOf(request.required("problem_area"), subArea.getAsJsonArray("problem_areas"), "problem area");
        String voice = request.required("customer_voice");
        request.required("resolution_required");
        String registration = "";
        for (JsonElement each : Vehicles.of(user)) {
            if (each.getAsJsonObject().get("chassis_num").getAsString().equals(chassis)) {
                registration = each.getAsJsonObject().get("registration_num").getAsString();
            }
        }
        String now = now();
        JsonObject concern = new JsonObject();
        synchronized (CONCERNS) {
            int id = CONCERNS.size() + 1;
            String number = String.format(Locale.ROOT, "CN%06d", id);
            concern.addProperty("user_id", user);
            concern.addProperty("concern_id", String.valueOf(id));
            concern.addProperty("concern_number", number);
            concern.addProperty("chassis_number", chassis);
            concern.addProperty("registration_number", registration);
            concern.addProperty("concern_related_to", place);
            concern.addProperty("concern_parameter", request.string("concern_parameter").toLowerCase(Locale.ROOT));
            concern.addProperty("concern_area", request.string("concern_area"));
            concern.addProperty("concern_sub_area", request.string("concern_sub_area"));
            concern.addProperty("problem_area", problem);
            concern.addProperty("concern_desc", voice);
            concern.addProperty("resolution_required", request.string("resolution_required"));
            concern.addProperty("div_id", dealer.get("div_id").getAsString());
            concern.addProperty("div_name", dealer.get("div_name").getAsString());
            concern.addProperty("div_common_name", dealer.get("div_common_name").getAsString());
            concern.addProperty("concern_status", "Open");
            concern.addProperty("concern_sub_status", "Registered");
            concern.addProperty("is_complaint_edit", "Y");
            for (String field : new String[] {"action_taken", "concern_cat", "concern_source", "concern_type",
                    "expected_close_dt", "tml_remarks"}) {
                concern.addProperty(field, "");
            }
            concern.addProperty("concern_dt", now);
            concern.addProperty("created_dt", now);
            concern.addProperty("updated_dt", now);
            concern.add("img_path", new JsonArray());
            CONCERNS.add(concern);
            keep(concern, request.uploads);
            return Reply.message("Your concern has been registered with concern number " + number);
        }
    }

    // Last concerns ------------------------------------------------------------------------------

    static Reply lastConcerns(Request request) {
        String user = request.userId();
        String chassis = request.required("chassis_number");
        if (chassis.equals("no_car")) {
            chassis = "";
        } else {
            owned(user, chassis);
        }
        JsonArray answer = new JsonArray();
        for (String place : new String[] {"Showroom", "Workshop"}) {
            JsonArray list = new JsonArray();
            for (JsonObject concern : concerns(user)) {
                if (concern.get("chassis_number").getAsString().equals(chassis)
                        && concern.get("concern_related_to").getAsString().equals(place)) {
                    JsonObject shown = concern.deepCopy();
                    shown.remove("user_id");
                    list.add(shown);
                }
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("concern_related_to", place);
                group.add("last_concern", list);
                answer.add(group);
            }
        }
        if (answer.size() == 0) {
            throw new ApiError(412, 101, "No concerns raised yet");
        }
        return Reply.ok(answer);
    }

    static Reply update(Request request) {
        String user = request.userId();
        String number = request.required("concern_number");
        JsonObject concern = null;
        for (JsonObject each : concerns(user)) {
            if (each.get("concern_number").getAsString().equals(number)) {
                concern = each;
            }
        }
        if (concern == null) {
            throw new ApiError(404, 404, "Concern " + number + " not found");
        }
        if (!concern.get("is_complaint_edit").getAsString().equals("Y")) {
            throw new ApiError(400, 400, "Concern " + number + " can no longer be edited");
        }
        synchronized (CONCERNS) {
            String voice = request.string("customer_voice").trim();
            if (!voice.isEmpty()) {
                concern.addProperty("concern_desc", concern.get("concern_desc").getAsString() + "\n" + voice);
            }
            if (!request.string("resolution_required").trim().isEmpty()) {
                concern.addProperty("resolution_required", request.string("resolution_required"));
            }
            concern.addProperty("updated_dt", now());
            keep(concern, request.uploads);
        }
        return Reply.message("Concern " + number + " updated");
    }

    /** The user's concerns, newest first. */
    public static List<JsonObject> concerns(String userId) {
        return newestFirst(CONCERNS, "user_id", userId);
    }

    /** The files uploaded with the concern, in the order they came. */
    public static List<Request.Upload> uploads(String concernNumber) {
        synchronized (CONCERNS) {
            return new ArrayList<>(UPLOADS.getOrDefault(concernNumber, new ArrayList<>()));
        }
    }

    /** Stores a concern for the user as raising one through the app does, and gives its number. */
    public static String addConcern(String userId, JsonObject fields) {
        JsonObject concern = fields.deepCopy();
        synchronized (CONCERNS) {
            String number = String.format(Locale.ROOT, "CN%06d", CONCERNS.size() + 1);
            concern.addProperty("user_id", userId);
            concern.addProperty("concern_id", String.valueOf(CONCERNS.size() + 1));
            concern.addProperty("concern_number", number);
            if (!concern.has("img_path")) {
                concern.add("img_path", new JsonArray());
            }
            CONCERNS.add(concern);
            return number;
        }
    }

    // Post-service feedback ----------------------------------------------------------------------

    static Reply questions(Request request) {
        request.userId();
        return Reply.ok(data().getAsJsonObject("psf_questions").deepCopy());
    }

    static Reply postServiceAdd(Request request) {
        String user = request.userId();
        String jobCard = request.required("jc_id");
        JsonObject questions = data().getAsJsonObject("psf_questions");
        if (!request.string("question_set_id").equals(questions.get("question_set_id").getAsString())) {
            throw new ApiError(400, 400, "Unknown question set");
        }
        JsonElement ratings = request.body.get("feedback_ratings");
        if (ratings == null || !ratings.isJsonArray()
                || ratings.getAsJsonArray().size() != questions.getAsJsonArray("question_set").size()) {
            throw new ApiError(400, 400, "Every question needs a rating");
        }
        for (JsonElement rating : ratings.getAsJsonArray()) {
            int value = rating.getAsJsonObject().get("rating").getAsInt();
            if (value < 1 || value > 10) {
                throw new ApiError(400, 400, "A rating is from 1 to 10");
            }
        }
        synchronized (POST_SERVICE) {
            for (JsonObject given : POST_SERVICE) {
                if (given.get("jc_id").getAsString().equals(jobCard)) {
                    throw new ApiError(409, 409, "Feedback for this service is already given");
                }
            }
            JsonObject given = request.body.deepCopy();
            given.addProperty("user_id", user);
            given.addProperty("created_dt", now());
            POST_SERVICE.add(given);
        }
        return Reply.message("Thank you for your feedback");
    }

    /** The post-service feedback the user gave, newest first. */
    public static List<JsonObject> postService(String userId) {
        return newestFirst(POST_SERVICE, "user_id", userId);
    }

    // ---------------------------------------------------------------------------------------------

    private static JsonObject data() {
        return BackendStandIn.data().getAsJsonObject("feedback");
    }

    /** "Showroom" or "Workshop", from concern_related_to in any case. */
    private static String place(Request request) {
        String place = request.required("concern_related_to").toLowerCase(Locale.ROOT);
        if (!place.equals("showroom") && !place.equals("workshop")) {
            throw new ApiError(400, 400, "concern_related_to is showroom or workshop");
        }
        return Character.toUpperCase(place.charAt(0)) + place.substring(1);
    }

    /** The body's chassis number, one of the user's vehicles; "" for a new car. */
    private static String vehicle(Request request, String user) {
        if (request.string("concern_parameter").equalsIgnoreCase(NEW_CAR)) {
            return "";
        }
        return owned(user, request.required("chassis_number"));
    }

    private static String owned(String user, String chassis) {
        for (JsonElement each : Vehicles.of(user)) {
            if (each.getAsJsonObject().get("chassis_num").getAsString().equalsIgnoreCase(chassis)) {
                return each.getAsJsonObject().get("chassis_num").getAsString();
            }
        }
        throw new ApiError(400, 400, "Vehicle " + chassis + " is not registered for this user");
    }

    private static List<JsonObject> dealers(String place) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement dealer : data().getAsJsonArray("dealers")) {
            for (JsonElement serves : dealer.getAsJsonObject().getAsJsonArray("serves")) {
                if (serves.getAsString().equals(place)) {
                    found.add(dealer.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The dealer of the body's div_id, in the body's city and serving its place. */
    private static JsonObject dealer(Request request) {
        String id = request.required("div_id");
        for (JsonObject dealer : dealers(place(request))) {
            if (dealer.get("div_id").getAsString().equals(id)
                    && dealer.get("city").getAsString().equalsIgnoreCase(request.required("dealer_city"))) {
                return dealer;
            }
        }
        throw new ApiError(400, 400, "Unknown dealer " + id);
    }

    private static JsonObject area(Request request) {
        String id = request.required("concern_area_id");
        for (JsonElement area : data().getAsJsonObject("concern_areas").getAsJsonArray(place(request))) {
            if (area.getAsJsonObject().get("concern_area_id").getAsString().equals(id)) {
                return area.getAsJsonObject();
            }
        }
        throw new ApiError(400, 400, "Unknown concern area " + id);
    }

    private static JsonObject subArea(Request request) {
        String id = request.required("concern_sub_area_id");
        for (JsonElement sub : area(request).getAsJsonArray("sub_areas")) {
            if (sub.getAsJsonObject().get("concern_sub_area_id").getAsString().equals(id)) {
                return sub.getAsJsonObject();
            }
        }
        throw new ApiError(400, 400, "Unknown concern sub-area " + id);
    }

    private static String oneOf(String value, JsonArray allowed, String what) {
        for (JsonElement each : allowed) {
            if (each.getAsString().equals(value)) {
                return value;
            }
        }
        throw new ApiError(400, 400, "Unknown " + what + " " + value);
    }

    /** Keeps the files with the concern and lists them among its pictures. */
    private static void keep(JsonObject concern, List<Request.Upload> files) {
        String number = concern.get("concern_number").getAsString();
        List<Request.Upload> kept = UPLOADS.computeIfAbsent(number, n -> new ArrayList<>());
        for (Request.Upload file : files) {
            kept.add(file);
            String name = file.filename.substring(file.filename.lastIndexOf('/') + 1);
            concern.getAsJsonArray("img_path").add("https://backend.example/media/concerns/" + number + "/" + name);
        }
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.ROOT).format(new Date());
    }
}
