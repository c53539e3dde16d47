package com.rendania.backend;

// Stand-in for the app's backend: the signed-in user's profile.
// - customer-app/user/details/: CommonBody (or none) -> ProfileResponse { first_name, last_name,
//   contact_no, email_id, user_id, user_type, is_email_verified, profile_pic, address, city, state,
//   pin_code, org_name, org_mobile_no, org_address, org_city, org_state, org_pincode }, the stored
//   user's fields of those names.

import com.google.gson.JsonObject;

public final class Profile {

    /** The fields of the app's ProfileResponse, in its order. */
    static final String[] FIELDS = {"first_name", "last_name", "contact_no", "email_id", "user_id",
            "user_type", "is_email_verified", "profile_pic", "address", "city", "state", "pin_code",
            "org_name", "org_mobile_no", "org_address", "org_city", "org_state", "org_pincode"};

    private Profile() {
    }

    static Reply details(Request request) {
        return Reply.ok(of(request.userId()));
    }

    /** The user's details in the app's ProfileResponse shape; 404 for an unknown user. */
    public static JsonObject of(String userId) {
        JsonObject user = BackendStandIn.store().user(userId);
        if (user == null) {
            throw new ApiError(404, 404, "User not found");
        }
        JsonObject profile = new JsonObject();
        for (String field : FIELDS) {
            if (user.has(field) && !user.get(field).isJsonNull()) {
                profile.add(field, user.get(field).deepCopy());
            }
        }
        return profile;
    }
}
