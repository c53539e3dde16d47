package com.rendania.backend;

// Stand-in for the app's backend: the sign-up path.
// - customer-app/cv-user/verify/: VerifyUserBody { type, number } -> OtpUserResponse { status,
//   user_type, mobile_number }. The identifier (type mobile, reg_num, chassis_num, crn or arn) is
//   looked up in the "vehicles" of data.json to find the owner's mobile, which gets an OTP. An
//   identifier a user already registered with is refused.
// - customer-app/user/reg/verify-otp/: RegVerifyBody { contact_no, msg_ref_no, otp_number } ->
//   RegVerifyResponse { msg, success }; that OTP verifies the mobile number for a registration.
// - customer-app/cv-user/register/: RegisterBody -> MessageResponse; stores the user (the MPIN is
//   the password) under a new user ID, which the answer gives and the "SMS" (the log) sends.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class SignUp {

    private static final String REGISTER = "register";
    /** Identifier type (the app's key) -> its name in messages. */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("mobile", "mobile number");
        TYPES.put("reg_num", "registration number");
        TYPES.put("chassis_num", "chassis number");
        TYPES.put("crn", "CRN number");
        TYPES.put("arn", "ARN number");
    }

    private SignUp() {
    }

    static Reply verifyUser(Request request) {
        String type = identifierType(request);
        String number = normalised(request.required("number"));
        JsonObject vehicle = null;
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("vehicles")) {
            JsonObject v = each.getAsJsonObject();
            String key = type.equals("mobile") ? "mobile_number" : type;
            if (v.has(key) && normalised(v.get(key).getAsString()).equals(number)) {
                vehicle = v;
                break;
            }
        }
        String mobile;
        if (type.equals("mobile")) {
            if (!number.matches("[6-9]\\d{9}")) {
                throw new ApiError(400, 400, "Please enter a valid mobile number");
            }
            mobile = number;
        } else if (vehicle == null) {
            throw new ApiError(404, 404, "No vehicle is registered with this " + TYPES.get(type));
        } else {
            mobile = vehicle.get("mobile_number").getAsString();
        }
        BackendStandIn.store().issueOtp(mobile, REGISTER, mobile);
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("user_type", vehicle == null ? "individual" : vehicle.get("user_type").getAsString());
        body.addProperty("mobile_number", mobile);
        return Reply.ok(body);
    }

    static Reply verifyOtp(Request request) {
        String mobile = request.required("contact_no").trim();
        String code = request.required("otp_number").trim();
        Store.Otp otp = BackendStandIn.store().otp(request.string("msg_ref_no"), mobile, REGISTER);
        if (otp == null || !otp.to.equals(mobile)) {
            throw new ApiError(400, 400, "No OTP was sent to this mobile number. Please ask for a new one.");
        }
        Passwords.check(otp, code);
        BackendStandIn.store().useOtp(otp);
        JsonObject body = new JsonObject();
        body.addProperty("msg", "OTP verified successfully");
        body.addProperty("success", true);
        return Reply.ok(body);
    }

    static Reply register(Request request) {
        String type = identifierType(request);
        String mobile = request.required("mobile_number").trim();
        String mpin = request.required("mpin");
        String email = request.firstOf("email_id", "emailId").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            throw new ApiError(400, 400, "Please enter a valid e-mail ID");
        }
        for (String pincode : new String[] {request.string("pincode"), request.string("org_pincode")}) {
            if (!pincode.trim().isEmpty() && !pincode.trim().matches("\\d{6}")) {
                throw new ApiError(400, 400, "Please enter a valid PIN code");
            }
        }
        if (!BackendStandIn.store().useVerification(REGISTER, mobile)) {
            throw new ApiError(412, 412, "Please verify your mobile number with the OTP first");
        }
        String first = request.string("first_name").trim();
        String last = request.string("last_name").trim();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", newUserId(first, last, mobile));
        user.addProperty("password", mpin);
        user.addProperty("first_name", first);
        user.addProperty("last_name", last);
        user.addProperty("contact_no", mobile);
        user.addProperty("email_id", email);
        user.addProperty("user_type", request.firstOf("user_type", "accountType"));
        user.addProperty("is_email_verified", false);
        user.addProperty("profile_pic", "");
        user.addProperty("address", request.string("address"));
        user.addProperty("city", request.string("city"));
        user.addProperty("state", request.string("state"));
        user.addProperty("pin_code", request.string("pincode"));
        user.addProperty("org_name", request.firstOf("org_name", "companyName"));
        user.addProperty("org_mobile_no", request.firstOf("org_mobile_no", "phoneNumber"));
        user.addProperty("org_email", request.firstOf("org_email"));
        user.addProperty("org_address", request.firstOf("org_address", "location"));
        user.addProperty("org_city", request.string("org_city"));
        user.addProperty("org_state", request.string("org_state"));
        user.addProperty("org_pincode", request.string("org_pincode"));
        user.addProperty("gst_number", request.string("gstNumber"));
        user.addProperty("id_type", type);
        user.addProperty("id_number", normalised(request.required("number")));
        BackendStandIn.store().putUser(user);
        String userId = user.get("user_id").getAsString();
        BackendStandIn.log("SMS to " + mobile + ": welcome, your user ID is " + userId);
        return Reply.message("Registration successful. Your user ID is " + userId);
    }

    /** The body's identifier type; an unknown one, or one a user holds with this number, is refused. */
    private static String identifierType(Request request) {
        String type = request.required("type").trim();
        if (!TYPES.containsKey(type)) {
            throw new ApiError(400, 400, "Please select one option to continue");
        }
        String number = normalised(request.required("number"));
        if (!BackendStandIn.store().usersWith("id_type", type).stream()
                .filter(u -> u.get("id_number").getAsString().equals(number)).findAny().isEmpty()) {
            throw new ApiError(409, 409, "This " + TYPES.get(type) + " is already registered. Please log in.");
        }
        return type;
    }

    /** Upper case without spaces, as registration, chassis, CRN and ARN numbers are compared. */
    private static String normalised(String number) {
        return number.replaceAll("\\s", "").toUpperCase();
    }

    /** first.last in lower case (or user + the mobile's last 4 digits), with a number when taken. */
    private static String newUserId(String first, String last, String mobile) {
        String base = (first + "." + last).toLowerCase().replaceAll("[^a-z0-9.]", "").replaceAll("^\\.+|\\.+$", "");
        if (base.isEmpty()) {
            base = "user" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
        String id = base;
        for (int n = 1; BackendStandIn.store().user(id) != null; n++) {
            id = base + n;
        }
        return id;
    }
}
