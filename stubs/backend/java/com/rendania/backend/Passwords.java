package com.rendania.backend;

// Stand-in for the app's backend: the forgotten password and user ID paths.
// - customer-app/user/forgot-password/: ForgotPassBody { username } -> OtpResponse { msg, msg_ref_no };
//   an OTP is sent to the user's mobile.
// - customer-app/user/verify-otp/: ForgotOTPVerifyBody { contact_no, msg_ref_no, otp_number,
//   username } -> MessageResponse; the OTP of that request verifies the user's password reset.
// - customer-app/user/forgot/change-password/: ResetPasswordBody { password, re_password, username }
//   -> MessageResponse; allowed once after a verified OTP.
// - customer-app/user/forgot-userid/: ForgotIdBody { contact_no, email_id } -> MessageResponse; the
//   user IDs are sent to the mobile number (the log).
// - customer-app/user/list/: UserIdBody { contact_no, email_id } -> [ user ID, ... ].

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Passwords {

    private static final String RESET = "password";

    private Passwords() {
    }

    static Reply forgotPassword(Request request) {
        String username = request.required("username").trim();
        JsonObject user = BackendStandIn.store().user(username);
        if (user == null) {
            throw new ApiError(404, 404, "No user is registered with user ID " + username);
        }
        String mobile = user.get("contact_no").getAsString();
        Store.Otp otp = BackendStandIn.store().issueOtp(mobile, RESET, username);
        JsonObject body = new JsonObject();
        body.addProperty("msg", "An OTP has been sent to your registered mobile number " + masked(mobile));
        body.addProperty("msg_ref_no", otp.ref);
        return Reply.ok(body);
    }

    static Reply verifyOtp(Request request) {
        String username = request.string("username").trim();
        String code = request.required("otp_number").trim();
        Store.Otp otp = BackendStandIn.store().otp(request.string("msg_ref_no"),
                username.isEmpty() ? request.string("contact_no") : username, RESET);
        if (otp == null || !username.isEmpty() && !otp.subject.equals(username)) {
            throw new ApiError(400, 400, "No OTP was sent for this request. Please ask for a new one.");
        }
        check(otp, code);
        BackendStandIn.store().useOtp(otp);
        return Reply.message("OTP verified successfully");
    }

    static Reply changePassword(Request request) {
        String username = request.required("username").trim();
        String password = request.required("password");
        JsonObject user = BackendStandIn.store().user(username);
        if (user == null) {
            throw new ApiError(404, 404, "No user is registered with user ID " + username);
        }
        if (!password.equals(request.string("re_password"))) {
            throw new ApiError(400, 400, "The passwords do not match");
        }
        if (!BackendStandIn.store().useVerification(RESET, username)) {
            throw new ApiError(412, 412, "Please verify the OTP sent to your mobile number first");
        }
        user.addProperty("password", password);
        return Reply.message("Your password has been changed. Please log in with the new password.");
    }

    static Reply forgotUserId(Request request) {
        String mobile = request.string("contact_no").trim();
        List<String> ids = userIds(request);
        String to = mobile.isEmpty() ? request.string("email_id").trim() : mobile;
        BackendStandIn.log("Message to " + to + ": your user ID(s): " + String.join(", ", ids));
        return Reply.message("Your user ID has been sent to " + (mobile.isEmpty() ? to : masked(mobile)));
    }

    static Reply userList(Request request) {
        JsonArray list = new JsonArray();
        for (String id : userIds(request)) {
            list.add(id);
        }
        return Reply.ok(list);
    }

    /** The user IDs registered with the body's contact_no or email_id; none is answered 404. */
    private static List<String> userIds(Request request) {
        String mobile = request.string("contact_no").trim();
        String email = request.string("email_id").trim();
        if (mobile.isEmpty() && email.isEmpty()) {
            throw new ApiError(400, 400, "Please enter your mobile number or e-mail ID");
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject user : mobile.isEmpty() ? BackendStandIn.store().usersWith("email_id", email)
                : BackendStandIn.store().usersWith("contact_no", mobile)) {
            ids.add(user.get("user_id").getAsString());
        }
        if (ids.isEmpty()) {
            throw new ApiError(404, 404, "No user ID is registered with " + (mobile.isEmpty() ? email : mobile));
        }
        return ids;
    }

    /** An expired or different OTP is answered 400. */
    static void check(Store.Otp otp, String code) {
        if (otp.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(400, 400, "The OTP has expired. Please ask for a new one.");
        }
        if (!otp.code.equals(code)) {
            throw new ApiError(400, 400, "Invalid OTP");
        }
    }

    /** The mobile number with all but its last four digits hidden. */
    static String masked(String mobile) {
        return mobile.length() <= 4 ? mobile : "*".repeat(mobile.length() - 4) + mobile.substring(mobile.length() - 4);
    }
}
