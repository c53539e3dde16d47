package com.rendania.backend;

// Stand-in for the app's backend: service booking, the user's bookings and service history, and the
// holiday calendar the booking screens read (Google's Calendar API, answered here under its own
// path when www.googleapis.com is pointed at this machine).
// - customer-app/vehicle/service-types/: ServiceTypeBody { chassis_number, pl, ppl } -> [ type ],
//   the "service_types" of data.json; service-types/description/: ServiceTypeDescriptionBody
//   { chassis_number, km, pl, ppl, service_type } -> { msg } from "service_type_descriptions".
// - customer-app/vehicle/sr/dealer-city/: CommonBody -> ServiceBookingCityResponse { cities: [ { name,
//   msv_flag } ], total_count }, the cities of the Dealers.
// - customer-app/vehicle/sr/dealer/locator/: ServiceCentreBody { city_name, msv_flag } ->
//   ServiceCentresListResponse { all_dealers, last_service_dealers, preferred_dealers,
//   near_me_dealers } of that city among the Dealers (msv_flag "Y": only those of "msv_dealers",
//   which have a mobile service van); last_service_dealers are the dealers of the user's bookings
//   and service history, preferred_dealers the user's preferred ones (Dealers).
// - customer-app/sr/problem-area/, customer-app/sr/problem-description/ { problem_area }:
//   "problem_areas" [ { problem_area, img_path } ] and their "problem_descriptions".
// - customer-app/vehicle/service-booking/: ServiceBookingBody { service_request, user_details } ->
//   { msg } with the new SR number; customer-app/vehicle/my-bookings/: MyBookingBody
//   { chassis_number, service_type, year } -> [ { year, booking_records: [ BookingRecord ] } ];
//   service-booking/cancel/: CancelBookingBody { service_request { chassis_number, sr_id,
//   sr_number } } -> { msg }; service-booking/update/: EditBookingBody { service_request {
//   TMBookingDate, TMPickupDateTime, chassis_number, sr_id, sr_number } } -> { msg }.
// - customer-app/vehicle/service-history/ { chassis_number, registration_number } ->
//   [ { year, sr_records: [ SrRecord ] } ] from "service_history" (newest year first);
//   service-history/description/ { chassis_number, registration_number, sr_history_num } ->
//   { sr_description: [ SrDescription ] } from "service_history_descriptions".
// - customer-app/dealer/dealer-active/ { div_id: [ ] } -> the active dealers among them.
// - customer-app/feedback/psf/check-by-jc/ { chassis_number, jc_num, jc_closed_dt } -> [ PostServiceItem ]
//   of that job card; 412 with error_code 100 when its feedback was given already.
// - calendar/v3/calendars/<calendar>/events (GET) -> { items: [ { start { date }, end { date },
//   summary, visibility } ] }, the "holidays" of data.json and those added with addHoliday.
// Dates are "MM/dd/yyyy HH:mm:ss" (booking) and "yyyy-MM-dd" (holidays). A booking is for a later
// day than today, within 09:00-18:00, not on the dealer's weekly off; it can be cancelled or moved
// until the day before servicing. Wrong input 400, unknown vehicle/booking/record 404.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

public final class Bookings {

    static final String DATE_TIME = "MM/dd/yyyy HH:mm:ss";
    static final String CANCELLED = "Cancel";
    private static final List<String> PICKUP_DROP = List.of("Not Required", "Pickup", "Drop", "Pickup and Drop");

    /** What the stand-in keeps of bookings (one of these is held by the Store). */
    public static final class Saved {
        final List<JsonObject> bookings = new ArrayList<>();
        final JsonArray holidays = new JsonArray();
        int lastNumber;
    }

    private Bookings() {
    }

    // Reference data --------------------------------------------------------------------------

    static Reply serviceTypes(Request request) {
        vehicle(request, request.required("chassis_number"));
        return Reply.ok(data().getAsJsonArray("service_types").deepCopy());
    }

    static Reply serviceTypeDescription(Request request) {
        vehicle(request, request.required("chassis_number"));
        JsonElement text = data().getAsJsonObject("service_type_descriptions").get(serviceType(request.required("service_type")));
        JsonObject body = new JsonObject();
        body.addProperty("msg", text == null ? "" : text.getAsString());
        return Reply.ok(body);
    }

    static Reply cities(Request request) {
        request.userId();
        Set<String> names = new LinkedHashSet<>();
        JsonArray cities = new JsonArray();
        for (JsonObject each : Dealers.all()) {
            String city = Dealers.city(each);
            if (names.add(city)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", city);
                entry.addProperty("msv_flag", msvIn(city) ? "Y" : "N");
                cities.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.add("cities", cities);
        body.addProperty("total_count", cities.size());
        return Reply.ok(body);
    }

    static Reply dealers(Request request) {
        String user = request.userId();
        String city = request.required("city_name");
        boolean msv = "Y".equals(request.string("msv_flag"));
        Set<String> visited = new LinkedHashSet<>();
        for (JsonObject booking : saved().bookings) {
            if (booking.get("user_id").getAsString().equals(user)) {
                visited.add(booking.getAsJsonObject("dealer_info").get("div_id").getAsString());
            }
        }
        for (JsonElement chassis : Vehicles.of(user)) {
            for (JsonObject record : history(chassis.getAsJsonObject().get("chassis_num").getAsString())) {
                visited.add(record.get("DIV_ID").getAsString());
            }
        }
        List<String> preferred = Dealers.preferredOf(user);
        JsonArray all = new JsonArray();
        JsonArray last = new JsonArray();
        JsonArray favourites = new JsonArray();
        for (JsonObject dealer : Dealers.all()) {
            if (Dealers.city(dealer).equalsIgnoreCase(city) && (!msv || msv(dealer))) {
                String divId = dealer.get("div_id").getAsString();
                all.add(Dealers.forUser(dealer, user));
                if (visited.contains(divId)) {
                    last.add(Dealers.forUser(dealer, user));
                }
                if (preferred.contains(divId)) {
                    favourites.add(Dealers.forUser(dealer, user));
                }
            }
        }
        return Dealers.lists(all, last, favourites);
    }

    static Reply problemAreas(Request request) {
        request.userId();
        return Reply.ok(data().getAsJsonArray("problem_areas").deepCopy());
    }

    static Reply problemDescriptions(Request request) {
        request.userId();
        String area = request.required("problem_area");
        JsonArray found = new JsonArray();
        for (JsonElement each : data().getAsJsonArray("problem_descriptions")) {
            if (each.getAsJsonObject().get("problem_area").getAsString().equals(area)) {
                found.add(each.deepCopy());
            }
        }
        if (found.size() == 0) {
            throw new ApiError(404, 404, "No problems listed for " + area);
        }
        return Reply.ok(found);
    }

    /**
     * Unlike Google's Calendar API, this answer ignores the request's query, such as timeMin,
     * timeMax and key, so every stored holiday comes back whatever range or key is asked for. Each
     * item carries only start, end, summary and visibility, while the API's event resources also
     * carry fields such as kind, id and status.
     */
    static Reply holidays(Request request) {
        JsonArray items = new JsonArray();
        JsonArray all = data().getAsJsonArray("holidays").deepCopy();
        synchronized (saved()) {
            all.addAll(saved().holidays);
        }
        for (JsonElement each : all) {
            JsonObject holiday = each.getAsJsonObject();
            JsonObject day = new JsonObject();
            day.addProperty("date", holiday.get("date").getAsString());
            JsonObject item = new JsonObject();
            item.add("start", day);
            // The end date here is the same day as the start, whereas the Calendar API gives an
            // all-day event's end.date as the following day, since that end is exclusive.
            item.add("end", day.deepCopy());
            item.addProperty("summary", holiday.get("summary").getAsString());
            item.addProperty("visibility", "public");
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return Reply.ok(body);
    }

    /** Adds a holiday (yyyy-MM-dd) to the calendar, as a newly announced one. */
    public static void addHoliday(String date, String summary) {
        JsonObject holiday = new JsonObject();
        holiday.addProperty("date", date);
        holiday.addProperty("summary", summary);
        synchronized (saved()) {
            saved().holidays.add(holiday);
        }
    }

    // Bookings --------------------------------------------------------------------------------

    static Reply book(Request request) {
        String user = request.userId();
        JsonObject sr = object(request.body, "service_request");
        JsonObject contact = object(request.body, "user_details");
        JsonObject vehicle = vehicle(request, text(sr, "chassis_number"));
        JsonObject dealer = dealer(text(sr, "division_id"));
        if (dealer == null || !Dealers.city(dealer).equalsIgnoreCase(text(sr, "dealer_city"))) {
            throw new ApiError(400, 400, "Please select a service centre in " + text(sr, "dealer_city"));
        }
        String date = slot(text(sr, "TMBookingDate"), dealer);
        String pickup = pickup(sr, text(sr, "TMPickupDrop"));
        serviceType(text(sr, "sr_type"));
        if (!text(contact, "contact_no").matches("[6-9][0-9]{9}") || text(contact, "first_name").isEmpty()) {
            throw new ApiError(400, 400, "Please give the contact's name and a valid mobile number");
        }
        JsonObject booking;
        synchronized (saved()) {
            booking = add(user, vehicle.get("chassis_num").getAsString(), dealer, text(sr, "sr_type"), date,
                    text(sr, "current_km"), text(sr, "TMMSVRequired"), text(sr, "TMPickupDrop"), pickup);
        }
        booking.add("complaints", sr.has("listOfTmCustomerComplaint") ? sr.get("listOfTmCustomerComplaint") : new JsonArray());
        booking.add("user_details", contact);
        String number = booking.getAsJsonObject("sr_info").get("sr_number").getAsString();
        return Reply.message("Your service booking is confirmed. Your SR number is " + number + ".");
    }

    /**
     * Stores an open booking of the user's vehicle at the dealer (one of Dealers) for
     * the date ("MM/dd/yyyy HH:mm:ss"), as the booking endpoint does once it has checked them.
     */
    public static synchronized JsonObject add(String user, String chassis, JsonObject dealer, String type, String date,
            String km, String msv, String pickupDrop, String pickupDate) {
        Saved saved = saved();
        int number = ++saved.lastNumber;
        JsonObject info = new JsonObject();
        JsonObject division = dealer.getAsJsonObject("division_details");
        info.addProperty("assigned_to", "Service Advisor");
        info.addProperty("assigned_to_id", "SA-" + dealer.get("div_id").getAsString());
        info.addProperty("div_id", dealer.get("div_id").getAsString());
        for (String field : new String[] {"div_name", "div_phnum_sms", "org_id", "org_name"}) {
            info.addProperty(field, division.get(field).getAsString());
        }
        String now = new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
        JsonObject sr = new JsonObject();
        sr.addProperty("current_km", km);
        sr.addProperty("msv_flag", "Y".equals(msv) ? "Y" : "N");
        sr.addProperty("pickup_drop", pickupDrop);
        sr.addProperty("service_type", type);
        sr.addProperty("sr_booking_date", date);
        sr.addProperty("sr_created_date", now);
        sr.addProperty("sr_last_updated", now);
        sr.addProperty("sr_number", String.format("SR%08d", number));
        sr.addProperty("sr_source", "Mobile App");
        sr.addProperty("sr_status", "Open");
        sr.addProperty("pickup_date", pickupDate);
        JsonObject booking = new JsonObject();
        booking.addProperty("user_id", user);
        booking.addProperty("bu", "CVBU");
        booking.addProperty("chassis_number", chassis);
        booking.add("dealer_info", info);
        booking.addProperty("div_common_name", dealer.get("div_common_name").getAsString());
        booking.addProperty("sr_id", "1-" + (7000 + number));
        booking.add("sr_info", sr);
        saved.bookings.add(booking);
        return booking;
    }

    /** The user's bookings, oldest first (the stored objects). */
    public static synchronized List<JsonObject> of(String user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject booking : saved().bookings) {
            if (booking.get("user_id").getAsString().equals(user)) {
                found.add(booking);
            }
        }
        return found;
    }

    /** Forgets the user's bookings. */
    public static synchronized void clear(String user) {
        saved().bookings.removeIf(booking -> booking.get("user_id").getAsString().equals(user));
    }

    /** A dealer of Dealers by its div_id, or null (one that has left the network). */
    public static JsonObject dealer(String divId) {
        for (JsonObject dealer : Dealers.all()) {
            if (dealer.get("div_id").getAsString().equals(divId)) {
                return dealer;
            }
        }
        return null;
    }

    static Reply myBookings(Request request) {
        String chassis = vehicle(request, request.required("chassis_number")).get("chassis_num").getAsString();
        String year = request.string("year");
        List<String> types = new ArrayList<>();
        if (request.body.has("service_type") && request.body.get("service_type").isJsonArray()) {
            for (JsonElement type : request.body.getAsJsonArray("service_type")) {
                if (!type.isJsonNull() && !type.getAsString().isEmpty()) {
                    types.add(type.getAsString());
                }
            }
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        TreeMap<Integer, JsonArray> years = new TreeMap<>((a, b) -> b - a);
        for (JsonObject booking : of(request.userId())) {
            JsonObject sr = booking.getAsJsonObject("sr_info");
            Date date = parse(sr.get("sr_booking_date").getAsString());
            int bookingYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.US).format(date));
            if (!booking.get("chassis_number").getAsString().equals(chassis)
                    || (!year.isEmpty() && !year.equals(String.valueOf(bookingYear)))
                    || (!types.isEmpty() && !types.contains(sr.get("service_type").getAsString()))) {
                continue;
            }
            JsonObject record = booking.deepCopy();
            record.remove("user_id");
            record.remove("complaints");
            record.remove("user_details");
            boolean upcoming = !CANCELLED.equals(sr.get("sr_status").getAsString())
                    && new SimpleDateFormat("yyyyMMdd", Locale.US).format(date).compareTo(today) >= 0;
            record.addProperty("record_type", upcoming ? "upcoming" : "past");
            record.addProperty("year", bookingYear);
            years.computeIfAbsent(bookingYear, y -> new JsonArray()).add(record);
        }
        JsonArray list = new JsonArray();
        years.forEach((y, records) -> {
            JsonObject group = new JsonObject();
            group.addProperty("year", y);
            group.add("booking_records", records);
            list.add(group);
        });
        return Reply.ok(list);
    }

    static Reply cancel(Request request) {
        JsonObject booking = changeable(request);
        synchronized (Bookings.class) {
            booking.getAsJsonObject("sr_info").addProperty("sr_status", CANCELLED);
            touch(booking);
        }
        return Reply.message("Your booking " + booking.getAsJsonObject("sr_info").get("sr_number").getAsString()
                + " has been cancelled.");
    }

    static Reply update(Request request) {
        JsonObject booking = changeable(request);
        JsonObject sr = object(request.body, "service_request");
        JsonObject info = booking.getAsJsonObject("sr_info");
        String date = slot(text(sr, "TMBookingDate"), dealer(booking.getAsJsonObject("dealer_info").get("div_id").getAsString()));
        String pickup = pickup(sr, info.get("pickup_drop").getAsString());
        synchronized (Bookings.class) {
            info.addProperty("sr_booking_date", date);
            info.addProperty("pickup_date", pickup);
            touch(booking);
        }
        return Reply.message("Your booking " + info.get("sr_number").getAsString() + " has been rescheduled.");
    }

    /** The user's open booking named by the body, still before its servicing day. */
    private static JsonObject changeable(Request request) {
        String user = request.userId();
        JsonObject sr = object(request.body, "service_request");
        String number = text(sr, "sr_number");
        String id = text(sr, "sr_id");
        JsonObject booking = null;
        for (JsonObject each : of(user)) {
            if (each.getAsJsonObject("sr_info").get("sr_number").getAsString().equals(number)
                    && (id.isEmpty() || each.get("sr_id").getAsString().equals(id))) {
                booking = each;
            }
        }
        if (booking == null) {
            throw new ApiError(404, 404, "No booking " + number + " found");
        }
        JsonObject info = booking.getAsJsonObject("sr_info");
        if (CANCELLED.equals(info.get("sr_status").getAsString())) {
            throw new ApiError(400, 400, "This booking has already been cancelled");
        }
        if (!parse(info.get("sr_booking_date").getAsString()).after(endOfToday())) {
            throw new ApiError(400, 400, "A booking can't be changed on or after its servicing day, please contact your service centre");
        }
        return booking;
    }

    private static void touch(JsonObject booking) {
        booking.getAsJsonObject("sr_info").addProperty("sr_last_updated",
                new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date()));
    }

    /** The booking date of the request checked against the slot rules, as stored. */
    private static String slot(String text, JsonObject dealer) {
        Date date = parse(text);
        if (!date.after(endOfToday())) {
            throw new ApiError(400, 400, "Please choose a date from tomorrow on");
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        int minutes = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE);
        if (minutes < 9 * 60 || minutes >= 18 * 60) {
            throw new ApiError(400, 400, "Please choose a time between 09:00 and 18:00");
        }
        String weekday = new SimpleDateFormat("EEEE", Locale.US).format(date);
        if (dealer != null && weekday.equals(dealer.getAsJsonObject("location_details").get("weekly_off").getAsString())) {
            throw new ApiError(400, 400, "The service centre is closed on " + weekday);
        }
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(date);
    }

    /** The pickup date-time a pickup choice needs ("" for the others). */
    private static String pickup(JsonObject sr, String choice) {
        if (!PICKUP_DROP.contains(choice)) {
            throw new ApiError(400, 400, "TMPickupDrop must be one of " + PICKUP_DROP);
        }
        if (!choice.equals("Pickup") && !choice.equals("Pickup and Drop")) {
            return "";
        }
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(parse(text(sr, "TMPickupDateTime")));
    }

    // Service history ---------------------------------------------------------------------------

    static Reply serviceHistory(Request request) {
        String chassis = vehicle(request, request.required("chassis_number")).get("chassis_num").getAsString();
        TreeMap<String, JsonArray> years = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject record : history(chassis)) {
            JsonObject shown = record.deepCopy();
            shown.remove("feedback_given");
            years.computeIfAbsent(record.get("CLOSE_YEAR").getAsString(), y -> new JsonArray()).add(shown);
        }
        JsonArray list = new JsonArray();
        years.forEach((y, records) -> {
            JsonObject group = new JsonObject();
            group.addProperty("year", y);
            group.add("sr_records", records);
            list.add(group);
        });
        return Reply.ok(list);
    }

    static Reply serviceHistoryDescription(Request request) {
        vehicle(request, request.required("chassis_number"));
        JsonElement rows = data().getAsJsonObject("service_history_descriptions").get(request.required("sr_history_num"));
        if (rows == null) {
            throw new ApiError(404, 404, "No service record " + request.string("sr_history_num"));
        }
        JsonObject body = new JsonObject();
        body.add("sr_description", rows.deepCopy());
        return Reply.ok(body);
    }

    static Reply dealerActive(Request request) {
        request.userId();
        JsonArray active = new JsonArray();
        JsonElement ids = request.body.get("div_id");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiError(400, 400, "div_id is required");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject dealer = dealer(id.getAsString());
            if (dealer != null && "Active".equals(dealer.getAsJsonObject("division_details").get("div_status").getAsString())) {
                JsonObject entry = new JsonObject();
                entry.addProperty("div_id", id.getAsString());
                entry.addProperty("div_status", "Active");
                active.add(entry);
            }
        }
        return Reply.ok(active);
    }

    static Reply checkByJobCard(Request request) {
        String chassis = vehicle(request, request.required("chassis_number")).get("chassis_num").getAsString();
        String jobCard = request.required("jc_num");
        for (JsonObject record : history(chassis)) {
            if (record.get("JOB_NUM").getAsString().equals(jobCard)) {
                if (record.has("feedback_given") && record.get("feedback_given").getAsBoolean()) {
                    throw new ApiError(412, 100, "Thank you, your feedback for this service has already been received.");
                }
                JsonObject item = new JsonObject();
                item.addProperty("chassis_number", chassis);
                item.addProperty("div_common_name", record.get("COMMON_NAME").getAsString());
                item.addProperty("jc_closed_date", record.get("CLOSE_DATE").getAsString());
                item.addProperty("jc_id", "JC-" + jobCard);
                item.addProperty("jc_number", jobCard);
                item.addProperty("jc_status", "Closed");
                item.addProperty("registration_number", record.get("REG_NUM").getAsString());
                item.addProperty("sr_div_id", record.get("DIV_ID").getAsString());
                item.addProperty("sr_id", record.get("ORDER_ID").getAsString());
                item.addProperty("sr_kms", record.get("ODOMTR_RDNG").getAsString());
                item.addProperty("sr_number", record.get("SR_HISTORY_NUM").getAsString());
                item.addProperty("sr_type", record.get("SR_TYPE").getAsString());
                JsonArray list = new JsonArray();
                list.add(item);
                return Reply.ok(list);
            }
        }
        throw new ApiError(404, 404, "No job card " + jobCard + " for this vehicle");
    }

    // Helpers -----------------------------------------------------------------------------------

    private static List<JsonObject> history(String chassis) {
        List<JsonObject> records = new ArrayList<>();
        JsonElement list = data().getAsJsonObject("service_history").get(chassis);
        if (list != null) {
            for (JsonElement each : list.getAsJsonArray()) {
                records.add(each.getAsJsonObject());
            }
        }
        return records;
    }

    /** The user's vehicle (VehicleDetail) with the chassis number. */
    private static JsonObject vehicle(Request request, String chassis) {
        for (JsonElement each : Vehicles.of(request.userId())) {
            if (each.getAsJsonObject().get("chassis_num").getAsString().equalsIgnoreCase(chassis.trim())) {
                return each.getAsJsonObject();
            }
        }
        throw new ApiError(404, 404, "Vehicle " + chassis + " is not registered for this user");
    }

    private static String serviceType(String type) {
        for (JsonElement each : data().getAsJsonArray("service_types")) {
            if (each.getAsString().equals(type)) {
                return type;
            }
        }
        throw new ApiError(400, 400, "Please select a service type");
    }

    /** Whether the dealer has a mobile service van ("msv_dealers" of data.json). */
    private static boolean msv(JsonObject dealer) {
        for (JsonElement each : data().getAsJsonArray("msv_dealers")) {
            if (each.getAsString().equals(dealer.get("div_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean msvIn(String city) {
        for (JsonObject dealer : Dealers.all()) {
            if (Dealers.city(dealer).equals(city) && msv(dealer)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject object(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonObject()) {
            throw new ApiError(400, 400, name + " is required");
        }
        return value.getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static Date parse(String text) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new ApiError(400, 400, "Dates must be " + DATE_TIME + ": " + text);
        }
    }

    private static Date endOfToday() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return end.getTime();
    }

    private static JsonObject data() {
        return BackendStandIn.data();
    }

    private static Saved saved() {
        return BackendStandIn.store().bookings;
    }
}
