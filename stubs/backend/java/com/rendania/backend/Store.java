package com.rendania.backend;

// Stand-in for the app's backend: the state it keeps in memory while it runs (users, sessions,
// issued OTPs, devices, and what later endpoints store).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    /** An OTP "sent" by SMS, kept with the request that asked for it. */
    public static final class Otp {
        public final String ref;
        public final String to;
        public final String purpose;
        /** What the OTP was asked for (the user ID, the sign-up identifier...). */
        public final String subject;
        public final String code;
        public final long expiresAt;

        Otp(String ref, String to, String purpose, String subject, String code, long expiresAt) {
            this.ref = ref;
            this.to = to;
            this.purpose = purpose;
            this.subject = subject;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** access token -> [user id, expiry millis] */
    private final Map<String, String[]> sessions = new LinkedHashMap<>();
    /** refresh token -> [user id, expiry millis] */
    private final Map<String, String[]> refreshTokens = new LinkedHashMap<>();
    /** device id -> registered device */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** user id -> user (ProfileResponse fields, password, id_type, id_number) */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** msg_ref_no -> OTP not yet used */
    private final Map<String, Otp> otps = new LinkedHashMap<>();
    /** "purpose:subject" verified by an OTP and not yet used (a sign-up, a password reset) */
    private final Set<String> verified = new HashSet<>();
    /** user id -> chassis numbers of the vehicles registered to the user */
    private final Map<String, Set<String>> userVehicles = new LinkedHashMap<>();
    /** "user id:notification id" of the inbox notifications a user has deleted */
    private final Set<String> deletedNotifications = new HashSet<>();

    Store(JsonObject data) {
        if (data.has("user_vehicles")) {
            for (Map.Entry<String, JsonElement> owned : data.getAsJsonObject("user_vehicles").entrySet()) {
                for (JsonElement chassis : owned.getValue().getAsJsonArray()) {
                    addVehicle(owned.getKey(), chassis.getAsString());
                }
            }
        }
        JsonElement seed = data.get("users");
        if (seed != null) {
            for (JsonElement user : seed.getAsJsonArray()) {
                putUser(user.getAsJsonObject().deepCopy());
            }
        }
    }

    // Sessions -----------------------------------------------------------------------------------

    /** A new access token for the user, valid for the "tokens" lifetime of data.json. */
    public synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new String[] {userId, String.valueOf(expiry("access_token_seconds"))});
        return token;
    }

    /** A new refresh token for the user. */
    public synchronized String newRefreshToken(String userId) {
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, new String[] {userId, String.valueOf(expiry("refresh_token_seconds"))});
        return token;
    }

    /** The user of a valid access token; null when it is unknown or expired. */
    public synchronized String userOf(String token) {
        return valid(sessions.get(token));
    }

    /** Uses up a refresh token: its user, or null when it is unknown, used or expired. */
    public synchronized String useRefreshToken(String token) {
        return valid(refreshTokens.remove(token));
    }

    /** Makes every access token expired now (as after the token lifetime has passed). */
    public synchronized void expireSessions() {
        for (String[] session : sessions.values()) {
            session[1] = "0";
        }
    }

    private static String valid(String[] entry) {
        return entry == null || Long.parseLong(entry[1]) <= System.currentTimeMillis() ? null : entry[0];
    }

    /** Now plus the lifetime named in the "tokens" record of data.json. */
    static long expiry(String name) {
        return System.currentTimeMillis()
                + BackendStandIn.data().getAsJsonObject("tokens").get(name).getAsLong() * 1000;
    }

    // Users --------------------------------------------------------------------------------------

    public synchronized void putUser(JsonObject user) {
        users.put(user.get("user_id").getAsString(), user);
    }

    public synchronized JsonObject user(String userId) {
        return users.get(userId);
    }

    /** The users whose field (contact_no, email_id...) equals the value, ignoring case. */
    public synchronized List<JsonObject> usersWith(String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if (user.has(field) && user.get(field).getAsString().equalsIgnoreCase(value.trim())) {
                found.add(user);
            }
        }
        return found;
    }

    // OTPs ---------------------------------------------------------------------------------------

    /**
     * Issues a 6-digit OTP to the mobile number, "sends" it (the log) and keeps it for
     * "tokens.otp_seconds" of data.json.
     * It replaces any OTP issued earlier for the same purpose and subject.
     */
    public synchronized Otp issueOtp(String to, String purpose, String subject) {
        otps.values().removeIf(o -> o.purpose.equals(purpose) && o.subject.equals(subject));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Otp otp = new Otp(UUID.randomUUID().toString(), to, purpose, subject, code,
                expiry("otp_seconds"));
        otps.put(otp.ref, otp);
        BackendStandIn.logOtp(to, code);
        return otp;
    }

    /**
     * The OTP kept under the reference number; without one, the latest OTP for the purpose that
     * was sent to the number or asked for the subject given as key.
     */
    public synchronized Otp otp(String ref, String key, String purpose) {
        if (!ref.isEmpty()) {
            Otp otp = otps.get(ref);
            return otp != null && otp.purpose.equals(purpose) ? otp : null;
        }
        Otp latest = null;
        for (Otp otp : otps.values()) {
            if ((otp.to.equals(key) || otp.subject.equals(key)) && otp.purpose.equals(purpose)) {
                latest = otp;
            }
        }
        return latest;
    }

    /** The latest OTP sent to the number (what its owner reads in the SMS), or null. */
    public synchronized String lastOtpSentTo(String to) {
        String code = null;
        for (Otp otp : otps.values()) {
            if (otp.to.equals(to)) {
                code = otp.code;
            }
        }
        return code;
    }

    /** Uses up the OTP and records that its subject is verified for its purpose. */
    public synchronized void useOtp(Otp otp) {
        otps.remove(otp.ref);
        verified.add(otp.purpose + ":" + otp.subject);
    }

    /** Uses up a verification; false when there was none. */
    public synchronized boolean useVerification(String purpose, String subject) {
        return verified.remove(purpose + ":" + subject);
    }

    public synchronized boolean isVerified(String purpose, String subject) {
        return verified.contains(purpose + ":" + subject);
    }

    // Vehicles -----------------------------------------------------------------------------------

    /** Registers the vehicle to the user; false when it was the user's already. */
    public synchronized boolean addVehicle(String userId, String chassis) {
        return userVehicles.computeIfAbsent(userId, u -> new java.util.LinkedHashSet<>()).add(chassis);
    }

    /** The chassis numbers of the user's vehicles, in the order they were registered. */
    public synchronized List<String> vehiclesOf(String userId) {
        return new ArrayList<>(userVehicles.getOrDefault(userId, new HashSet<>()));
    }

    // Devices ------------------------------------------------------------------------------------

    /** Stores the device; returns true when it was not registered before. */
    public synchronized boolean putDevice(String deviceId, JsonObject device) {
        return devices.put(deviceId, device) == null;
    }

    public synchronized JsonObject device(String deviceId) {
        return devices.get(deviceId);
    }

    /** Removes the user's device; returns false when the user has no such device. */
    public synchronized boolean removeDevice(String deviceId, String userId) {
        JsonObject device = devices.get(deviceId);
        if (device == null || !device.get("user_id").getAsString().equals(userId)) {
            return false;
        }
        devices.remove(deviceId);
        return true;
    }

    // Reminders ----------------------------------------------------------------------------------

    /** reminder id -> reminder (Reminders fields, user_id, chassis_number, registration_number) */
    private final Map<Integer, JsonObject> reminders = new LinkedHashMap<>();
    private int lastReminderId;

    /** Stores a new reminder under the next id, which it is given and returned. */
    public synchronized int addReminder(JsonObject reminder) {
        int id = ++lastReminderId;
        reminder.addProperty("id", id);
        reminders.put(id, reminder);
        return id;
    }

    /** The user's reminder with the id, or null. */
    public synchronized JsonObject reminder(String userId, int id) {
        JsonObject reminder = reminders.get(id);
        return reminder != null && reminder.get("user_id").getAsString().equals(userId) ? reminder : null;
    }

    /** The user's reminders for the vehicle with the registration number, oldest first. */
    public synchronized List<JsonObject> reminders(String userId, String registration) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reminder : reminders.values()) {
            if (reminder.get("user_id").getAsString().equals(userId)
                    && reminder.get("registration_number").getAsString().equalsIgnoreCase(registration)) {
                found.add(reminder);
            }
        }
        return found;
    }

    public synchronized void removeReminder(int id) {
        reminders.remove(id);
    }

    // Notifications ------------------------------------------------------------------------------

    public synchronized void deleteNotification(String userId, String notificationId) {
        deletedNotifications.add(userId + ":" + notificationId);
    }

    public synchronized boolean isNotificationDeleted(String userId, String notificationId) {
        return deletedNotifications.contains(userId + ":" + notificationId);
    }

    // Mobile number change requests ---------------------------------------------------------------

    private final List<JsonObject> mobileUpdates = new ArrayList<>();

    public synchronized void addMobileUpdate(JsonObject request) {
        mobileUpdates.add(request);
    }

    /** The mobile number change requests for the chassis number, oldest first. */
    public synchronized List<JsonObject> mobileUpdates(String chassis) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject request : mobileUpdates) {
            if (request.get("chassis_number").getAsString().equals(chassis)) {
                found.add(request);
            }
        }
        return found;
    }
    /** Service bookings and added holidays (Bookings). */
    final Bookings.Saved bookings = new Bookings.Saved();
}
