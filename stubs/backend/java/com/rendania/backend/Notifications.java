package com.rendania.backend;

// Stand-in for the app's backend: the signed-in user's notifications, from the "notifications" of
// data.json (each with its user_id and kind "inbox" or "information"), less the inbox ones the
// user has deleted (kept in the store).
// - customer-app/notifications/lite/: CommonBody -> [ NotificationLiteResponse ], the user's
//   notifications, newest first.
// - customer-app/notifications/all/: CommonBody -> NotificationAllResponse { inbox: [ Inbox { data:
//   [ Data ], notification_category } ], information: [ Information { data: [ AllData ],
//   notification_category } ] }, grouped by category in data order.
// - customer-app/notifications/details/: NotificationDetailBody { notification_id, ... } ->
//   NotificationDetailResponse of the user's information notification; unknown is 404.
// - customer-app/notifications/inbox/delete/: NotificationInboxDeleteBody { notification_id } ->
//   DeleteNotificationResponse { msg }; the notification is no longer listed; unknown is 404.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Notifications {

    private static final String[] DETAIL_FIELDS = {"notification_base_category", "notification_category",
        "notification_desc", "notification_endDate", "notification_startDate", "notification_title"};

    private Notifications() {
    }

    static Reply lite(Request request) {
        List<JsonObject> mine = of(request.userId(), null);
        mine.sort((a, b) -> Long.compare(time(b), time(a)));
        JsonArray list = new JsonArray();
        for (JsonObject each : mine) {
            JsonObject item = detail(each);
            item.addProperty("read_status", each.has("read_status") ? each.get("read_status").getAsString() : "");
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply all(Request request) {
        String userId = request.userId();
        JsonObject body = new JsonObject();
        body.add("inbox", grouped(of(userId, "inbox"), true));
        body.add("information", grouped(of(userId, "information"), false));
        return Reply.ok(body);
    }

    static Reply details(Request request) {
        String id = request.required("notification_id").trim();
        for (JsonObject each : of(request.userId(), "information")) {
            if (each.get("notification_id").getAsString().equals(id)) {
                return Reply.ok(detail(each));
            }
        }
        throw new ApiError(404, 404, "No such notification");
    }

    static Reply deleteInbox(Request request) {
        String userId = request.userId();
        String id = request.required("notification_id").trim();
        for (JsonObject each : of(userId, "inbox")) {
            if (each.get("notification_id").getAsString().equals(id)) {
                BackendStandIn.store().deleteNotification(userId, id);
                return Reply.message("Notification deleted");
            }
        }
        throw new ApiError(404, 404, "No such notification");
    }

    /** The user's notifications of the kind (any kind for null) that are not deleted. */
    private static List<JsonObject> of(String userId, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : BackendStandIn.data().getAsJsonArray("notifications")) {
            JsonObject each = element.getAsJsonObject();
            if (each.get("user_id").getAsString().equals(userId)
                    && (kind == null || each.get("kind").getAsString().equals(kind))
                    && !BackendStandIn.store().isNotificationDeleted(userId, each.get("notification_id").getAsString())) {
                found.add(each);
            }
        }
        return found;
    }

    private static JsonArray grouped(List<JsonObject> items, boolean inbox) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject each : items) {
            JsonObject item = detail(each);
            if (inbox) {
                item.addProperty("notification_id", each.get("notification_id").getAsString());
                item.addProperty("notification_screen", each.has("notification_screen")
                        ? each.get("notification_screen").getAsString() : "");
            }
            groups.computeIfAbsent(each.get("notification_category").getAsString(), k -> new JsonArray()).add(item);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.add("data", group.getValue());
            entry.addProperty("notification_category", group.getKey());
            list.add(entry);
        }
        return list;
    }

    /** The NotificationDetailResponse fields of a notification record. */
    private static JsonObject detail(JsonObject each) {
        JsonObject item = new JsonObject();
        item.add("banner_images", each.has("banner_images") ? each.get("banner_images").deepCopy() : new JsonArray());
        for (String field : DETAIL_FIELDS) {
            item.addProperty(field, each.has(field) ? each.get(field).getAsString() : "");
        }
        item.addProperty("notification_id", each.get("notification_id").getAsInt());
        return item;
    }

    private static long time(JsonObject each) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
                    .parse(each.get("notification_startDate").getAsString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
