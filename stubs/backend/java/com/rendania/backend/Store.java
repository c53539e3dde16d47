package com.rendania.backend;

// Stand-in for the app's backend: the state it keeps in memory while it runs (sessions, devices,
// and what later endpoints store).

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** access token -> user id */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** device id -> registered device */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();

    public synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public synchronized String userOf(String token) {
        return sessions.get(token);
    }

    /** Stores the device; returns true when it was not registered before. */
    public synchronized boolean putDevice(String deviceId, JsonObject device) {
        return devices.put(deviceId, device) == null;
    }

    public synchronized JsonObject device(String deviceId) {
        return devices.get(deviceId);
    }
}
