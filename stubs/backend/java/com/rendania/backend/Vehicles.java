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
