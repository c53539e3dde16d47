package com.rendania.backend;

// Stand-in for the app's backend: the signed-in user's profile.
// - customer-app/user/details/: CommonBody (or none) -> ProfileResponse { first_name, last_name,
//   contact_no, email_id, user_id, user_type, is_email_verified, profile_pic, address, city, state,
//   pin_code, org_name, org_mobile_no, org_address, org_city, org_state, org_pincode }, the stored
//   user's fields of those names.
// - customer-app/user/update-details/: UpdateProfileBody (the same fields as text) ->
//   UserDetailsResponse { msg }; the names, mobile, e-mail and both addresses are stored (an empty
//   name, a mobile that is not 10 digits or an e-mail without "@": 400). A new e-mail is unverified.
// - customer-app/user/verify-email/: CommonBody -> MessageResponse; a verification link is "mailed"
//   to the user's e-mail (written to the log); an already verified e-mail: 412.
// - customer-app/user/upload/profile-picture/: multipart app_name, app_version, device_id and the
//   image as user_profile_picture -> MessageResponse; the image is kept and profile_pic becomes its
//   address. No image, or one that is not jpg/jpeg/png: 400.
// - customer-app/user/change-password/: ChangePassBody { old_password, new_password,
//   re_new_password } -> MessageResponse; the old one must be the stored password (else 400
//   "Current password is incorrect"), the two new ones equal, 8 to 15 characters with upper and
//   lower case, a digit and a special character, and not the old one (400).

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Profile {

    /** The fields of the app's ProfileResponse, in its order. */
    static final String[] FIELDS = {"first_name", "last_name", "contact_no", "email_id", "user_id",
            "user_type", "is_email_verified", "profile_pic", "address", "city", "state", "pin_code",
            "org_name", "org_mobile_no", "org_address", "org_city", "org_state", "org_pincode"};

    /** The fields update-details stores. */
    static final String[] EDITABLE = {"first_name", "last_name", "contact_no", "email_id", "address",
            "city", "state", "pin_code", "org_name", "org_mobile_no", "org_address", "org_city",
            "org_state", "org_pincode"};

    /** user ID -> the profile picture last uploaded (its bytes). */
    public static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();

    private Profile() {
    }

    static Reply update(Request request) {
        JsonObject user = user(request.userId());
        String first = request.required("first_name").trim();
        String last = request.required("last_name").trim();
        if (!request.string("contact_no").matches("[6-9][0-9]{9}")) {
            throw new ApiError(400, 400, "Enter a valid 10 digit mobile number");
        }
        if (!request.string("email_id").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, 400, "Enter a valid e-mail address");
        }
        synchronized (user) {
            if (!request.string("email_id").equalsIgnoreCase(user.get("email_id").getAsString())) {
                user.addProperty("is_email_verified", false);
            }
            for (String field : EDITABLE) {
                user.addProperty(field, request.string(field).trim());
            }
            user.addProperty("first_name", first);
            user.addProperty("last_name", last);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "Profile updated successfully");
        return Reply.ok(answer);
    }

    static Reply verifyEmail(Request request) {
        JsonObject user = user(request.userId());
        if (user.get("is_email_verified").getAsBoolean()) {
            throw new ApiError(412, 412, "Your e-mail is already verified");
        }
        String email = user.get("email_id").getAsString();
        BackendStandIn.log("[mail] to " + email + ": verify at https://backend.example/verify-email/"
                + user.get("user_id").getAsString() + "/");
        return Reply.message("A verification link has been sent to " + email);
    }

    static Reply uploadPicture(Request request) {
        String userId = request.userId();
        JsonObject user = user(userId);
        for (Request.Upload upload : request.uploads) {
            if (upload.name.equals("user_profile_picture")) {
                if (!upload.filename.toLowerCase(java.util.Locale.ROOT).matches(".+\\.(jpg|jpeg|png)") || upload.content.length == 0) {
                    throw new ApiError(400, 400, "Upload a jpg or png image");
                }
                PICTURES.put(userId, upload.content);
                synchronized (user) {
                    user.addProperty("profile_pic", "https://backend.example/media/profile/" + userId + "/" + upload.filename);
                }
                return Reply.message("Profile picture updated successfully");
            }
        }
        throw new ApiError(400, 400, "user_profile_picture is required");
    }

    static Reply changePassword(Request request) {
        JsonObject user = user(request.userId());
        String old = request.required("old_password");
        String password = request.required("new_password");
        if (!old.equals(user.get("password").getAsString())) {
            throw new ApiError(400, 400, "Current password is incorrect");
        }
        if (!password.equals(request.string("re_new_password"))) {
            throw new ApiError(400, 400, "The passwords do not match");
        }
        if (password.length() < 8 || password.length() > 15 || !password.matches(".*[A-Z].*")
                || !password.matches(".*[a-z].*") || !password.matches(".*[0-9].*")
                || !password.matches(".*[^A-Za-z0-9\\s].*")) {
            throw new ApiError(400, 400, "The password must have 8 to 15 characters with upper and lower case letters, a number and a special character");
        }
        if (password.equals(old)) {
            throw new ApiError(400, 400, "The new password must differ from the current one");
        }
        synchronized (user) {
            user.addProperty("password", password);
        }
        return Reply.message("Your password has been changed successfully");
    }

    private static JsonObject user(String userId) {
        JsonObject user = BackendStandIn.store().user(userId);
        if (user == null) {
            throw new ApiError(404, 404, "User not found");
        }
        return user;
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
