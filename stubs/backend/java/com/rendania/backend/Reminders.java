package com.rendania.backend;

// Stand-in for the app's backend: the reminders of the signed-in user's vehicles.
// - customer-app/reminders-type/: CommonBody -> [ type ], the "reminder_types" of data.json.
// - customer-app/details/reminders/: RemindersListBody { chassis_number, registration_number } ->
//   [ Reminders { id, reminder_type, reminder_date, status, created_by, created_dt, updated_by,
//   updated_dt } ] of that vehicle, oldest first.
// - customer-app/add/reminders/: AddReminderBody { chassis_number, registration_number,
//   reminder_date, reminder_type } -> AddReminderResponse { msg }.
// - customer-app/update/reminders/: UpdateReminderBody (the same and reminder_id) ->
//   UpdateReminderResponse { msg }.
// - customer-app/delete/reminders/: DeleteReminderBody { chassis_number, registration_number,
//   reminder_id } -> DeleteReminderResponse { msg }.
// Dates are "MM/dd/yyyy HH:mm:ss" both ways. A vehicle that is not the user's, an unknown reminder
// type or an unreadable date is answered 400; an unknown reminder 404.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class Reminders {

    private static final String DATE_TIME = "MM/dd/yyyy HH:mm:ss";

    private Reminders() {
    }

    static Reply types(Request request) {
        request.userId();
        return Reply.ok(BackendStandIn.data().getAsJsonArray("reminder_types").deepCopy());
    }

    static Reply list(Request request) {
        String registration = vehicle(request);
        JsonArray list = new JsonArray();
        for (JsonObject reminder : BackendStandIn.store().reminders(request.userId(), registration)) {
            JsonObject shown = reminder.deepCopy();
            shown.remove("user_id");
            list.add(shown);
        }
        return Reply.ok(list);
    }

    static Reply add(Request request) {
        String registration = vehicle(request);
        String now = now();
        JsonObject reminder = new JsonObject();
        reminder.addProperty("user_id", request.userId());
        reminder.addProperty("chassis_number", request.string("chassis_number"));
        reminder.addProperty("registration_number", registration);
        reminder.addProperty("reminder_type", type(request));
        reminder.addProperty("reminder_date", date(request));
        reminder.addProperty("status", true);
        reminder.addProperty("created_by", request.userId());
        reminder.addProperty("created_dt", now);
        reminder.addProperty("updated_by", request.userId());
        reminder.addProperty("updated_dt", now);
        BackendStandIn.store().addReminder(reminder);
        return Reply.message("Reminder added successfully");
    }

    static Reply update(Request request) {
        JsonObject reminder = reminder(request);
        String type = type(request);
        String date = date(request);
        reminder.addProperty("reminder_type", type);
        reminder.addProperty("reminder_date", date);
        reminder.addProperty("updated_by", request.userId());
        reminder.addProperty("updated_dt", now());
        return Reply.message("Reminder updated successfully");
    }

    static Reply delete(Request request) {
        BackendStandIn.store().removeReminder(reminder(request).get("id").getAsInt());
        return Reply.message("Reminder deleted successfully");
    }

    /** The registration number of the body, one of the user's vehicles. */
    private static String vehicle(Request request) {
        String registration = request.required("registration_number");
        for (JsonElement each : Vehicles.of(request.userId())) {
            if (each.getAsJsonObject().get("registration_num").getAsString().equalsIgnoreCase(registration)) {
                return registration;
            }
        }
        throw new ApiError(400, 400, "Vehicle " + registration + " is not registered for this user");
    }

    /** The user's reminder of the body's vehicle and reminder_id. */
    private static JsonObject reminder(Request request) {
        String registration = vehicle(request);
        int id;
        try {
            id = Integer.parseInt(request.required("reminder_id"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "reminder_id is not a number");
        }
        JsonObject reminder = BackendStandIn.store().reminder(request.userId(), id);
        if (reminder == null || !reminder.get("registration_number").getAsString().equalsIgnoreCase(registration)) {
            throw new ApiError(404, 404, "Reminder not found");
        }
        return reminder;
    }

    private static String type(Request request) {
        String type = request.required("reminder_type");
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("reminder_types")) {
            if (each.getAsString().equals(type)) {
                return type;
            }
        }
        throw new ApiError(400, 400, "Unknown reminder type " + type);
    }

    private static String date(Request request) {
        String date = request.required("reminder_date");
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        format.setLenient(false);
        try {
            return format.format(format.parse(date));
        } catch (ParseException e) {
            throw new ApiError(400, 400, "reminder_date must be " + DATE_TIME);
        }
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }
}
