package com.rendania.backend;

// Stand-in for the app's backend: registering a vehicle to the signed-in user, and the user's
// vehicles.
// - customer-app/vehicle/customer-details/: VehicleDetailBody { chassis_number, registration_number }
//   -> VehicleMobileResponse { chassis_number, mobile_phone_no, registration_number }; the vehicle
//   is looked up in the "vehicles" of data.json, its owner's mobile given masked.
// - customer-app/vehicle/send-otp/: VehicleSendOtpBody { chassis_number, mobile_phone_no } ->
//   OtpResponse { msg, msg_ref_no }; the number must be the owner's, which gets the OTP.
// - customer-app/vehicle/verify-otp/: VehicleVerifyOtpBody { chassis_number, mobile_phone_no,
//   msg_ref_no, otp_number } -> MessageResponse; the vehicle becomes the user's.
// - customer-app/vehicle/details/lite/: CommonBody -> VehicleModel { vehicle_details: [
//   VehicleDetail ] }, the user's vehicles with their "vehicle_details" of data.json.
// - customer-app/vehicle/details/v2/: VehicleDetailsBody { chassis_number } -> VehicleDetailsResponse
//   of one of the user's vehicles: its VehicleDetail fields and its "vehicle_details_v2" of
//   data.json (owner, service, insurance, extended warranty, AMC and 24X7 agreements), when it has
//   any; another vehicle is 404.
// - customer-app/vehicle/mobile-update-request/: multipart { chassis_number, mobile_phone_no (the new
//   number), app_name, app_version, device_id, rc_file (the photographed document) } ->
//   MessageResponse; the request is kept in the store.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Vehicles {

    private static final String REGISTER = "vehicle";

    private Vehicles() {
    }

    static Reply customerDetails(Request request) {
        request.userId();
        String chassis = normalised(request.string("chassis_number"));
        String reg = normalised(request.string("registration_number"));
        if (chassis.isEmpty() && reg.isEmpty()) {
            throw new ApiError(400, 400, "Please enter the registration or chassis number");
        }
        JsonObject vehicle = chassis.isEmpty() ? find("reg_num", reg) : find("chassis_num", chassis);
        if (vehicle == null) {
            throw new ApiError(404, 404, "No vehicle found with this "
                    + (chassis.isEmpty() ? "registration number" : "chassis number"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("chassis_number", vehicle.get("chassis_num").getAsString());
        body.addProperty("mobile_phone_no", Passwords.masked(vehicle.get("mobile_number").getAsString()));
        body.addProperty("registration_number", vehicle.get("reg_num").getAsString());
        return Reply.ok(body);
    }

    static Reply sendOtp(Request request) {
        request.userId();
        JsonObject vehicle = owned(request);
        String mobile = vehicle.get("mobile_number").getAsString();
        Store.Otp otp = BackendStandIn.store().issueOtp(mobile, REGISTER, vehicle.get("chassis_num").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("msg", "An OTP has been sent to " + Passwords.masked(mobile));
        body.addProperty("msg_ref_no", otp.ref);
        return Reply.ok(body);
    }

    static Reply verifyOtp(Request request) {
        String userId = request.userId();
        JsonObject vehicle = owned(request);
        String chassis = vehicle.get("chassis_num").getAsString();
        Store.Otp otp = BackendStandIn.store().otp(request.string("msg_ref_no"), chassis, REGISTER);
        if (otp == null || !otp.subject.equals(chassis)) {
            throw new ApiError(400, 400, "No OTP was sent for this vehicle. Please ask for a new one.");
        }
        Passwords.check(otp, request.required("otp_number").trim());
        BackendStandIn.store().useOtp(otp);
        if (!BackendStandIn.store().addVehicle(userId, chassis)) {
            throw new ApiError(409, 409, "This vehicle is already registered to you");
        }
        return Reply.message("Vehicle " + vehicle.get("reg_num").getAsString() + " registered successfully");
    }

    static Reply detailsLite(Request request) {
        JsonObject body = new JsonObject();
        body.add("vehicle_details", of(request.userId()));
        return Reply.ok(body);
    }

    static Reply detailsV2(Request request) {
        String chassis = normalised(request.required("chassis_number"));
        if (!BackendStandIn.store().vehiclesOf(request.userId()).contains(chassis)) {
            throw new ApiError(404, 404, "This vehicle is not registered to you");
        }
        JsonObject body = detail(chassis);
        JsonObject more = BackendStandIn.data().getAsJsonObject("vehicle_details_v2").getAsJsonObject(chassis);
        if (more != null) {
            for (java.util.Map.Entry<String, JsonElement> field : more.entrySet()) {
                body.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return Reply.ok(body);
    }

    static Reply mobileUpdateRequest(Request request) {
        String userId = request.userId();
        JsonObject vehicle = find("chassis_num", normalised(request.required("chassis_number")));
        if (vehicle == null) {
            throw new ApiError(404, 404, "No vehicle found with this chassis number");
        }
        String mobile = request.required("mobile_phone_no").trim();
        if (!mobile.matches("[6-9][0-9]{9}")) {
            throw new ApiError(400, 400, "Please enter a valid mobile number");
        }
        Request.Upload document = null;
        for (Request.Upload upload : request.uploads) {
            if (upload.name.equals("rc_file") && upload.content.length > 0) {
                document = upload;
            }
        }
        if (document == null) {
            throw new ApiError(400, 400, "Please upload document");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("user_id", userId);
        kept.addProperty("chassis_number", vehicle.get("chassis_num").getAsString());
        kept.addProperty("mobile_phone_no", mobile);
        kept.addProperty("document_name", document.filename);
        kept.addProperty("document_size", document.content.length);
        for (String field : new String[] {"app_name", "app_version", "device_id"}) {
            kept.addProperty(field, request.string(field));
        }
        BackendStandIn.store().addMobileUpdate(kept);
        return Reply.message("Your request to change the mobile number of "
                + vehicle.get("reg_num").getAsString() + " has been received");
    }

    /** The user's vehicles (VehicleDetail fields), an empty list when there are none. */
    static JsonArray of(String userId) {
        JsonArray list = new JsonArray();
        for (String chassis : BackendStandIn.store().vehiclesOf(userId)) {
            list.add(detail(chassis));
        }
        return list;
    }

    /** The VehicleDetail of a vehicle of data.json. */
    static JsonObject detail(String chassis) {
        JsonObject vehicle = find("chassis_num", chassis);
        JsonObject detail = new JsonObject();
        detail.addProperty("chassis_num", chassis);
        detail.addProperty("registration_num", vehicle == null ? "" : vehicle.get("reg_num").getAsString());
        JsonObject extra = BackendStandIn.data().getAsJsonObject("vehicle_details").getAsJsonObject(chassis);
        for (String field : new String[] {"jpd_flg", "pl", "ppl", "vehicle_image", "first_sale_dt", "contact_id"}) {
            detail.addProperty(field, extra != null && extra.has(field) ? extra.get(field).getAsString() : "");
        }
        return detail;
    }

    /** The vehicle of the body's chassis number, whose owner's mobile is the body's mobile_phone_no. */
    private static JsonObject owned(Request request) {
        String chassis = normalised(request.required("chassis_number"));
        String mobile = request.required("mobile_phone_no").trim();
        JsonObject vehicle = find("chassis_num", chassis);
        if (vehicle == null) {
            throw new ApiError(404, 404, "No vehicle found with this chassis number");
        }
        if (!vehicle.get("mobile_number").getAsString().equals(mobile)) {
            throw new ApiError(400, 400, "This mobile number is not the one registered with the vehicle");
        }
        return vehicle;
    }

    static JsonObject find(String key, String number) {
        for (JsonElement each : BackendStandIn.data().getAsJsonArray("vehicles")) {
            JsonObject v = each.getAsJsonObject();
            if (normalised(v.get(key).getAsString()).equals(number)) {
                return v;
            }
        }
        return null;
    }

    /** Upper case without spaces, as registration and chassis numbers are compared. */
    static String normalised(String number) {
        return number.replaceAll("\\s", "").toUpperCase();
    }
}
