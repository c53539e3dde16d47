package com.rendania.customersocialapp.network;

import com.rendania.customersocialapp.api.api_body.AddressBody;
import com.rendania.customersocialapp.api.api_body.ChangePassBody;
import com.rendania.customersocialapp.api.api_body.CheckUserIdBody;
import com.rendania.customersocialapp.api.api_body.CityBody;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.api.api_body.VerifyUserBody;
import com.rendania.customersocialapp.api.api_body.booking.CancelBookingBody;
import com.rendania.customersocialapp.api.api_body.booking.EditBookingBody;
import com.rendania.customersocialapp.api.api_body.booking.MyBookingBody;
import com.rendania.customersocialapp.api.api_body.breakdown.BreakdownBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostCalStateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostEstimateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.EmailCostEstimateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.LabourRateBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.RunningBody;
import com.rendania.customersocialapp.api.api_body.cost_estimate.SrTypeBody;
import com.rendania.customersocialapp.api.api_body.dashboard.DashboardBody;
import com.rendania.customersocialapp.api.api_body.feedback.CheckByChassisBody;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernAreaBody;
import com.rendania.customersocialapp.api.api_body.feedback.ConcernSubAreaBody;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackDealerLocatorBody;
import com.rendania.customersocialapp.api.api_body.feedback.GenericAddBody;
import com.rendania.customersocialapp.api.api_body.feedback.GenericDetailBody;
import com.rendania.customersocialapp.api.api_body.feedback.LastConcernBody;
import com.rendania.customersocialapp.api.api_body.feedback.PostFeedbackQuestionBody;
import com.rendania.customersocialapp.api.api_body.feedback.PostServiceBody;
import com.rendania.customersocialapp.api.api_body.feedback.FeedbackProblemAreaBody;
import com.rendania.customersocialapp.api.api_body.DealerCityBody;
import com.rendania.customersocialapp.api.api_body.ForceUpdateBody;
import com.rendania.customersocialapp.api.api_body.ForgotIdBody;
import com.rendania.customersocialapp.api.api_body.ForgotOTPVerifyBody;
import com.rendania.customersocialapp.api.api_body.ForgotPassBody;
import com.rendania.customersocialapp.api.api_body.LocationBody;
import com.rendania.customersocialapp.api.api_body.LoginBody;
import com.rendania.customersocialapp.api.api_body.RefreshTokenBody;
import com.rendania.customersocialapp.api.api_body.RegOtpBody;
import com.rendania.customersocialapp.api.api_body.RegVerifyBody;
import com.rendania.customersocialapp.api.api_body.ResetPasswordBody;
import com.rendania.customersocialapp.api.api_body.SearchServiceCenterBody;
import com.rendania.customersocialapp.api.api_body.UpdateProfileBody;
import com.rendania.customersocialapp.api.api_body.UserIdBody;
import com.rendania.customersocialapp.api.api_body.maintenance.MaintenanceCostBody;
import com.rendania.customersocialapp.api.api_body.notification.FcmRegBody;
import com.rendania.customersocialapp.api.api_body.notification.FcmUnRegBody;
import com.rendania.customersocialapp.api.api_body.notification.NotificationDetailBody;
import com.rendania.customersocialapp.api.api_body.notification.NotificationInboxDeleteBody;
import com.rendania.customersocialapp.api.api_body.reminder.AddReminderBody;
import com.rendania.customersocialapp.api.api_body.reminder.DeleteReminderBody;
import com.rendania.customersocialapp.api.api_body.reminder.RemindersListBody;
import com.rendania.customersocialapp.api.api_body.reminder.UpdateReminderBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ProblemDescriptionBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceBookingBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceCentreBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceTypeDescriptionBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.SetPreferredDealerBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.UpdatePreferredBody;
import com.rendania.customersocialapp.api.api_body.UserSuggestBody;
import com.rendania.customersocialapp.api.api_body.VehicleDetailsBody;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleDetailBody;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleSendOtpBody;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleVerifyOtpBody;
import com.rendania.customersocialapp.api.api_body.feedback2.JobCardFeedbackBody;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceCenterActiveBody;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryBody;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryDescriptionBody;
import com.rendania.customersocialapp.model.OtpResponse;
import com.rendania.customersocialapp.model.ProblemModel;
import com.rendania.customersocialapp.model.responses.CheckUserResponse;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.model.responses.OtpUserResponse;
import com.rendania.customersocialapp.model.responses.RegVerifyResponse;
import com.rendania.customersocialapp.model.responses.StateResponse;
import com.rendania.customersocialapp.model.responses.address.AddressResponse;
import com.rendania.customersocialapp.model.responses.address.OrgAddressResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.CostCalCityResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.CostEstimateResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.LabourRateResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.ServiceTypeFreeResponse;
import com.rendania.customersocialapp.model.responses.cost_calculator.ServiceTypeKmPeriodResponse;
import com.rendania.customersocialapp.model.responses.dashboard.jc.DashboardJobCardResponse;
import com.rendania.customersocialapp.model.responses.dashboard.tips.DashboardTipsResponse;
import com.rendania.customersocialapp.model.responses.feedback.CheckByChassisResponse;
import com.rendania.customersocialapp.model.responses.feedback.ConcernAreaResponse;
import com.rendania.customersocialapp.model.responses.feedback.ConcernSubAreaResponse;
import com.rendania.customersocialapp.model.responses.feedback.DealerLocatorResponse;
import com.rendania.customersocialapp.model.responses.feedback.GenericDetailResponse;
import com.rendania.customersocialapp.model.responses.feedback.LastConcernResponse;
import com.rendania.customersocialapp.model.responses.feedback.PostServiceItem;
import com.rendania.customersocialapp.model.responses.feedback.ProblemAreaResponse;
import com.rendania.customersocialapp.model.responses.feedback.QuestionsViewResponse;
import com.rendania.customersocialapp.model.responses.forceupdate.ForceUpdateResponse;
import com.rendania.customersocialapp.model.responses.guru.GuruListResponse;
import com.rendania.customersocialapp.model.responses.e.HolidayModel;
import com.rendania.customersocialapp.model.responses.addons.DashboardAddonsResponse;
import com.rendania.customersocialapp.model.responses.timeline.TimelineResponse;
import com.rendania.customersocialapp.model.responses.auth.LoginResponse;
import com.rendania.customersocialapp.model.responses.auth.Token;
import com.rendania.customersocialapp.model.responses.maintenance.MaintenanceCostModel;
import com.rendania.customersocialapp.model.responses.maintenance_tips.MaintenanceTipsResponse;
import com.rendania.customersocialapp.model.responses.my_booking.CancelMessageResponse;
import com.rendania.customersocialapp.model.responses.my_booking.MyBookingResponse;
import com.rendania.customersocialapp.model.responses.notification.DeleteNotificationResponse;
import com.rendania.customersocialapp.model.responses.notification.NotificationAllResponse;
import com.rendania.customersocialapp.model.responses.notification.NotificationDetailResponse;
import com.rendania.customersocialapp.model.responses.notification.NotificationLiteResponse;
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse;
import com.rendania.customersocialapp.model.responses.profile.UserDetailsResponse;
import com.rendania.customersocialapp.model.responses.reminder.AddReminderResponse;
import com.rendania.customersocialapp.model.responses.reminder.DeleteReminderResponse;
import com.rendania.customersocialapp.model.responses.reminder.Reminders;
import com.rendania.customersocialapp.model.responses.reminder.UpdateReminderResponse;
import com.rendania.customersocialapp.model.responses.j.RsaSubmitResponse;
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryDescriptionResponse;
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryResponse;
import com.rendania.customersocialapp.model.responses.servicebooking.ProblemDescriptionResponse;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceBookingCityResponse;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceCentresListResponse;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceTypeDescriptionResponse;
import com.rendania.customersocialapp.model.responses.f.AppUpdateResponse;
import com.rendania.customersocialapp.model.responses.f.InfoUpdatesResponse;
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse;
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.model.vehicle.VehicleModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface CustomerApiService {

    /*
     * End Points
     * */

    //Login
    @POST("customer-app/user/login/")
    Call<LoginResponse> loginUser(@Body LoginBody loginBody);

    //Logout
    @POST("logout/")
    Call<ResponseBody> logoutUser(@HeaderMap Map<String, String> header);

    //Check UserId Exist
    @POST("customer-app/user/check-userid/")
    Call<CheckUserResponse> checkUserIdExists(@Body CheckUserIdBody body);

    //Registration Endpoints
    @POST("customer-app/user/userid-suggestions/")
    Call<List<String>> userSuggest(@Body UserSuggestBody userSuggestBody);

    /**
     * Posts a UserIdBody and expects a bare JSON array of strings rather than a wrapper object.
     */
    @POST("customer-app/user/list/")
    Call<List<String>> getUserId(@Body UserIdBody body);

    /**
     * Registration returns only a MessageResponse. The OTP check that follows goes through
     * verifyUserOTP.
     */
    @POST("customer-app/cv-user/register/")
    Call<MessageResponse> registerUser(@Body RegisterBody body);

    /**
     * Second step after registerUser. It posts the OTP in a VerifyUserBody and gets an
     * OtpUserResponse back.
     */
    @POST("customer-app/cv-user/verify/")
    Call<OtpUserResponse> verifyUserOTP(@Body VerifyUserBody body);

    /**
     * Despite its name, this posts to the forgot-password path and returns an OtpResponse. The new
     * password itself is sent later through resetNewPassword.
     */
    @POST("customer-app/user/forgot-password/")
    Call<OtpResponse> resetPassword(@Body ForgotPassBody body);

    /**
     * Posts to the forgot-userid path. The response is a plain message, not the id.
     */
    @POST("customer-app/user/forgot-userid/")
    Call<MessageResponse> resetuserID(@Body ForgotIdBody body);

    /**
     * Checks the OTP issued by the forgot-password or forgot-userid flow before resetNewPassword
     * is called.
     */
    @POST("customer-app/user/verify-otp/")
    Call<MessageResponse> verifyForgotOTP(@Body ForgotOTPVerifyBody body);

    /**
     * Final step of the forgot-password flow. It sends no header map, unlike changePassword below.
     */
    @POST("customer-app/user/forgot/change-password/")
    Call<MessageResponse> resetNewPassword(@Body ResetPasswordBody resetPasswordBody);

    /**
     * Changing the password while logged in needs the caller's header map along with the body.
     */
    @POST("customer-app/user/change-password/")
    Call<MessageResponse> changePassword(@HeaderMap Map<String, String> header, @Body ChangePassBody changePassBody);

    //Vehicle Registration Endpoints
    @POST("customer-app/user/reg/send-otp/")
    Call<OtpResponse> regSendOTP(@Body RegOtpBody regOtpBody);

    /**
     * Pairs with regSendOTP. Neither call takes headers, so both work before login.
     */
    @POST("customer-app/user/reg/verify-otp/")
    Call<RegVerifyResponse> regVerifyOTP(@Body RegVerifyBody regVerifyBody);

    /**
     * The vehicle OTP calls, unlike the reg ones, take a header map.
     */
    @POST("customer-app/vehicle/send-otp/")
    Call<OtpResponse> vehicleSendOTP(@HeaderMap Map<String, String> header, @Body VehicleSendOtpBody vehicleSendOtpBody);

    /**
     * Verifies the OTP sent by vehicleSendOTP. The result is a plain MessageResponse.
     */
    @POST("customer-app/vehicle/verify-otp/")
    Call<MessageResponse> vehicleVerifyOTP(@HeaderMap Map<String, String> header, @Body VehicleVerifyOtpBody vehicleVerifyOtpBody);

    /**
     * Posts a VehicleDetailBody and parses the reply as VehicleMobileResponse.
     */
    @POST("customer-app/vehicle/customer-details/")
    Call<VehicleMobileResponse> getCustVehicleDetail(@HeaderMap Map<String, String> header, @Body VehicleDetailBody custVehicleDetailBody);

    /**
     * The v2 details path returns VehicleDetailsResponse. The lite path further down returns
     * VehicleModel, so the two are not interchangeable.
     */
    @POST("customer-app/vehicle/details/v2/")
    Call<VehicleDetailsResponse> getVehicleDetailsV2(@HeaderMap Map<String, String> header, @Body VehicleDetailsBody vehicleDetailsBody);

    //Mobile number update request with an attached file
    @Multipart
    @POST("customer-app/vehicle/mobile-update-request/")
    Call<MessageResponse> mobileUpdateRequest(@HeaderMap Map<String, String> header,
                                              @Part("chassis_number") RequestBody chassis_number,
                                              @Part("mobile_phone_no") RequestBody mobile_phone_no,
                                              @Part MultipartBody.Part file,
                                              @Part("app_name") RequestBody app_name,
                                              @Part("app_version") RequestBody app_version,
                                              @Part("device_id") RequestBody device_id);


    //Force Update Endpoints
    @POST("get/app_version_details/")
    Call<ForceUpdateResponse> getForceUpdate(@HeaderMap Map<String, String> header, @Body ForceUpdateBody forceUpdateBody);

    /**
     * Both update endpoints post the same CommonBody but parse different response models.
     */
    @POST("customer-app/app-updates/")
    Call<AppUpdateResponse> getAppUpdate(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Same body type as getAppUpdate, but posted to the info-updates path.
     */
    @POST("customer-app/info-updates/")
    Call<InfoUpdatesResponse> getInfoUpdates(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    //Maintenance Tips Endpoints
    @POST("customer-app/maintenance/tips/")
    Call<List<MaintenanceTipsResponse>> getMaintenanceTips(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    //TML Officer Details Endpoints
    @POST("customer-app/tml_officer_info/")
    Call<com.rendania.customersocialapp.model.responses.officer.AccountResponse> getTmlOfficer(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    //Vehicle Details Endpoints
    @POST("customer-app/vehicle/details/lite/")
    Call<VehicleModel> getVehicleDetails(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    //User Details Endpoints
    @POST("customer-app/user/details/")
    Call<ProfileResponse> getUserDetails(@HeaderMap Map<String, String> header);

    /**
     * This overloads the header-only getUserDetails above and posts to the same path. The only
     * difference is the CommonBody sent as JSON. Callers choose the overload by argument list, and
     * both parse the reply as ProfileResponse.
     */
    @POST("customer-app/user/details/")
    Call<ProfileResponse> getUserDetails(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Replies with UserDetailsResponse, not the ProfileResponse that getUserDetails returns.
     */
    @POST("customer-app/user/update-details/")
    Call<UserDetailsResponse> updateUserDetails(@HeaderMap Map<String, String> header, @Body UpdateProfileBody changeProfileBody);

    /**
     * No separate body type is used. The CommonBody is all that is sent.
     */
    @POST("customer-app/user/verify-email/")
    Call<MessageResponse> verifyEmail(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    @Multipart
    @POST("customer-app/user/upload/profile-picture/")
    Call<MessageResponse> uploadProfilePic(@HeaderMap Map<String, String> header,
                                           @Part("app_name") RequestBody app_name,
                                           @Part("app_version") RequestBody app_version,
                                           @Part("device_id") RequestBody deviceid,
                                           @Part MultipartBody.Part file);

    //Notification Endpoints
    @POST("customer-app/notifications/lite/")
    Call<List<NotificationLiteResponse>> getNotiLight(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * The notification details are picked by the NotificationDetailBody. The lite and all lists
     * use CommonBody.
     */
    @POST("customer-app/notifications/details/")
    Call<NotificationDetailResponse> getNotiDetails(@HeaderMap Map<String, String> header, @Body NotificationDetailBody notificationDetailBody);

    /**
     * Returns a single wrapper object, whereas the lite call returns a bare list.
     */
    @POST("customer-app/notifications/all/")
    Call<NotificationAllResponse> getNotiAll(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Inbox deletion has its own response model, separate from MessageResponse.
     */
    @POST("customer-app/notifications/inbox/delete/")
    Call<DeleteNotificationResponse> deleteInboxNotification(@HeaderMap Map<String, String> header, @Body NotificationInboxDeleteBody notificationInboxDeleteBody);

    /**
     * These paths sit outside customer-app/, and both use the same relative base URL.
     */
    @POST("device/register/v1/")
    Call<MessageResponse> doRegisterDevice(@HeaderMap Map<String, String> header, @Body FcmRegBody fcmRegBody);

    /**
     * Counterpart of doRegisterDevice. It takes its own FcmUnRegBody.
     */
    @POST("device/unregister/v1/")
    Call<MessageResponse> doUnRegisterDevice(@HeaderMap Map<String, String> header, @Body FcmUnRegBody fcmUnRegBody);

    //Service Booking Endpoints
    @POST("customer-app/vehicle/service-booking/")
    Call<MessageResponse> bookService(@HeaderMap Map<String, String> header, @Body ServiceBookingBody serviceBookingBody);

    /**
     * The service types come back as plain strings, not as objects.
     */
    @POST("customer-app/vehicle/service-types/")
    Call<List<String>> getServiceTypes(@HeaderMap Map<String, String> header, @Body ServiceTypeBody serviceTypeBody);

    /**
     * Posts a ServiceTypeDescriptionBody and parses one object, not a list.
     */
    @POST("customer-app/vehicle/service-types/description/")
    Call<ServiceTypeDescriptionResponse> getServiceTypeDescription(@HeaderMap Map<String, String> header, @Body ServiceTypeDescriptionBody serviceTypeDescriptionBody);

    /**
     * Posts to a path under sr/ and expects a JSON list of ProblemDescriptionResponse.
     */
    @POST("customer-app/sr/problem-description/")
    Call<List<ProblemDescriptionResponse>> getProblemDescriptions(@HeaderMap Map<String, String> header, @Body ProblemDescriptionBody problemDescriptionBody);

    /**
     * Lives under the rsa/ path but belongs to the booking group. It returns plain strings.
     */
    @POST("customer-app/rsa/breakdown-type/")
    Call<List<String>> getBreakdownTypes(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Parsed into ProblemModel from the model package, not from a responses package.
     */
    @POST("customer-app/sr/problem-area/")
    Call<List<ProblemModel>> getProblemAreas(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Update and set use separate paths and body types. Callers have to pick the one that matches
     * the server's current state for the dealer.
     */
    @POST("customer-app/dealer/update-preferred-dealer/")
    Call<MessageResponse> updatePreferredDealer(@HeaderMap Map<String, String> header, @Body UpdatePreferredBody updatePreferredBody);

    /**
     * See updatePreferredDealer for the difference between setting and updating.
     */
    @POST("customer-app/dealer/set-preferred-dealer/")
    Call<MessageResponse> setPreferredDealer(@HeaderMap Map<String, String> header, @Body SetPreferredDealerBody setPreferredDealerBody);

    /**
     * The reply is one ServiceBookingCityResponse object, not a list of city strings.
     */
    @POST("customer-app/vehicle/sr/dealer-city/")
    Call<ServiceBookingCityResponse> getServiceBookingCities(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Both locator calls share ServiceCentreBody and ServiceCentresListResponse but hit different
     * paths. This one is under vehicle/sr/.
     */
    @POST("customer-app/vehicle/sr/dealer/locator/")
    Call<ServiceCentresListResponse> getServiceCenters(@HeaderMap Map<String, String> header, @Body ServiceCentreBody serviceCentreBody);

    /**
     * The general dealer locator uses the same body and response types as getServiceCenters.
     */
    @POST("customer-app/dealer/locator/")
    Call<ServiceCentresListResponse> getServiceLocatorCenters(@HeaderMap Map<String, String> header, @Body ServiceCentreBody serviceCentreBody);

    /**
     * The states come back as plain strings. Compare getStates, which returns StateResponse
     * objects.
     */
    @POST("customer-app/dealer/state/")
    Call<List<String>> getDealerStates(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Search, last-service and preferred-dealer all return a bare List of ServiceDealer.
     */
    @POST("customer-app/dealer/search/")
    Call<List<ServiceDealer>> searchServiceLocatorCenters(@HeaderMap Map<String, String> header, @Body SearchServiceCenterBody searchServiceCenterBody);

    /**
     * Only the CommonBody is sent. The server decides which dealer was last used.
     */
    @POST("customer-app/dealer/last-service-dealer/")
    Call<List<ServiceDealer>> lastVisitedServiceLocatorCenters(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Reads the preferred dealers. Writes go through setPreferredDealer and updatePreferredDealer.
     */
    @POST("customer-app/dealer/get-preferred-dealer/")
    Call<List<ServiceDealer>> favServiceLocatorCenters(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * The request and response types are written fully qualified and live in the
     * api_body.breakdown package. The path is spelled "delar-info" exactly as the server route
     * expects.
     */
    @POST("customer-app/dealer/delar-info/lat-long/")
    Call<com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterResponse> getRSAServiceCenter(@HeaderMap Map<String, String> header, @Body com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterRequest body);


    //    check serviceCenter Active Status
    @POST("customer-app/dealer/dealer-active/")
    Call<List<Object>> checkServiceCenterIsActive(@HeaderMap Map<String, String> header, @Body ServiceCenterActiveBody checkByChassisBody);

    //RSA Endpoints
    @POST("customer-app/rsa/share-details/")
    Call<RsaSubmitResponse> submitRSADetails(@HeaderMap Map<String, String> header, @Body BreakdownBody body);

    //Service Booking History Update Endpoints
    @POST("customer-app/vehicle/my-bookings/")
    Call<ArrayList<MyBookingResponse>> getMyBooking(@HeaderMap Map<String, String> header, @Body MyBookingBody myBookingBody);

    /**
     * Cancelling returns CancelMessageResponse rather than the shared MessageResponse.
     */
    @POST("customer-app/vehicle/service-booking/cancel/")
    Call<CancelMessageResponse> cancelMyBooking(@HeaderMap Map<String, String> header, @Body CancelBookingBody cancelBookingBody);

    /**
     * Editing a booking replies with the shared MessageResponse.
     */
    @POST("customer-app/vehicle/service-booking/update/")
    Call<MessageResponse> updateBookingDetails(@HeaderMap Map<String, String> header, @Body EditBookingBody editBookingBody);

    //Maintenance Cost Endpoints
    @POST("customer-app/maintenance/cost/")
    Call<ArrayList<MaintenanceCostModel>> getMaintenanceCost(@HeaderMap Map<String, String> header, @Body MaintenanceCostBody maintenanceCostBody);

    //Add Reminder Endpoints
    @POST("customer-app/add/reminders/")
    Call<AddReminderResponse> addReminder(@HeaderMap Map<String, String> header, @Body AddReminderBody addReminderBody);

    //Update Reminder Endpoints
    @POST("customer-app/update/reminders/")
    Call<UpdateReminderResponse> updateReminder(@HeaderMap Map<String, String> header, @Body UpdateReminderBody updateReminderBody);

    //Delete Reminder Endpoints
    @POST("customer-app/delete/reminders/")
    Call<DeleteReminderResponse> deleteReminder(@HeaderMap Map<String, String> header, @Body DeleteReminderBody deleteReminderBody);

    //Reminder List Endpoints
    @POST("customer-app/details/reminders/")
    Call<List<Reminders>> getReminders(@HeaderMap Map<String, String> header, @Body RemindersListBody remindersListBody);

    /**
     * Reminder types come back as plain strings.
     */
    @POST("customer-app/reminders-type/")
    Call<List<String>> getReminderTypes(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    //Prefilled Dashboard
    @POST("customer-app/dashboard/dueservice-addons/")
    Call<DashboardAddonsResponse> getDashboardAddons(@HeaderMap Map<String, String> header, @Body DashboardBody dashboardBody);

    /**
     * All four dashboard calls post the same DashboardBody, and each parses its own response type.
     */
    @POST("customer-app/dashboard/service-jobcard/")
    Call<DashboardJobCardResponse> getDashboardJobCard(@HeaderMap Map<String, String> header, @Body DashboardBody dashboardBody);

    /**
     * Uses the same DashboardBody as the other dashboard calls.
     */
    @POST("customer-app/dashboard/timeline/")
    Call<TimelineResponse> getDashboardTimeline(@HeaderMap Map<String, String> header, @Body DashboardBody dashboardBody);

    /**
     * The tips-cost path fills DashboardTipsResponse.
     */
    @POST("customer-app/dashboard/tips-cost/")
    Call<DashboardTipsResponse> getDashboardTips(@HeaderMap Map<String, String> header, @Body DashboardBody dashboardBody);

    //Address By Pincode Endpoints
    @POST("customer-app/address-by-pincode/")
    Call<AddressResponse> getAddressbyPin(@Body AddressBody addressBody);

    /**
     * Same path and body as getAddressbyPin, but the reply is parsed as OrgAddressResponse. One
     * server response can be read into either model, so changing the path in one method and not
     * the other would make the two diverge.
     */
    @POST("customer-app/address-by-pincode/")
    Call<OrgAddressResponse> getAddressbyPinOrg(@Body AddressBody addressBody);

    //States and Cities Endpoints
    @POST("customer-app/states/")
    Call<List<StateResponse>> getStates(@Body CommonBody commonBody);

    /**
     * Cities are keyed by a CityBody. No header map is taken, so this works before login.
     */
    @POST("customer-app/cities/")
    Call<List<String>> getCities(@Body CityBody citiesBody);

    //Maintenance Cost Calculator Endpoints
    @POST("customer-app/cost-calculator/city-from-state/")
    Call<CostCalCityResponse> getCostCalStates(@HeaderMap Map<String, String> header, @Body CostCalStateBody costCalStateBody);

    /**
     * The free service types and the km periods are both looked up with the same SrTypeBody.
     */
    @POST("customer-app/cost-calculator/sr-types/")
    Call<ServiceTypeFreeResponse> getFreeSrType(@HeaderMap Map<String, String> header, @Body SrTypeBody srTypeBody);

    /**
     * Same SrTypeBody as getFreeSrType, but a different response model.
     */
    @POST("customer-app/cost-calculator/kms-period/")
    Call<ServiceTypeKmPeriodResponse> getKmsPeriod(@HeaderMap Map<String, String> header, @Body SrTypeBody srTypeBody);

    /**
     * Returns the estimate for scheduled service. Running repairs use the two calls below.
     */
    @POST("customer-app/cost-calculator/schedule-sr/estimate-details/")
    Call<CostEstimateResponse> getEstimate(@HeaderMap Map<String, String> header, @Body CostEstimateBody costEstimateBody);

    /**
     * The labour rate is looked up per city through a LabourRateBody.
     */
    @POST("customer-app/cost-calculator/labour-rate-by-city/")
    Call<LabourRateResponse> getLabourRate(@HeaderMap Map<String, String> header, @Body LabourRateBody labourRateBody);

    /**
     * Labour and parts for running repairs share RunningBody but are fetched by separate calls.
     */
    @POST("customer-app/cost-calculator/running-repairs/labour/")
    Call<RunningLabourResponse> getRunningLabour(@HeaderMap Map<String, String> header, @Body RunningBody runningBody);

    /**
     * The parts half of the running-repair estimate.
     */
    @POST("customer-app/cost-calculator/running-repairs/part/")
    Call<RunningPartsResponse> getRunningParts(@HeaderMap Map<String, String> header, @Body RunningBody runningBody);

    /**
     * The estimate is mailed by the server. Only a MessageResponse comes back.
     */
    @POST("customer-app/cost-calculator/send-email/")
    Call<MessageResponse> sendEmailCostEstimation(@HeaderMap Map<String, String> header, @Body EmailCostEstimateBody emailCostEstimateBody);

    //Service History Endpoints
    @POST("customer-app/vehicle/service-history/")
    Call<List<ServiceHistoryResponse>> getServiceHistory(@HeaderMap Map<String, String> header, @Body ServiceHistoryBody serviceHistoryBody);

    /**
     * Detail for a single history entry, chosen by its ServiceHistoryDescriptionBody.
     */
    @POST("customer-app/vehicle/service-history/description/")
    Call<ServiceHistoryDescriptionResponse> getServiceHistoryDescription(@HeaderMap Map<String, String> header, @Body ServiceHistoryDescriptionBody serviceHistoryDescriptionBody);

    //Google Map
    @GET("geocode/json?")
    Call<String> getLatLongFromGoogleMap(@Query(value = "address", encoded = true) String address, @Query(value = "key", encoded = true) String key);

    /**
     * The generic feedback add call uses a typed body. The rc add and update calls below take a
     * raw RequestBody, so callers must set the media type and content themselves.
     */
    @POST("customer-app/feedback/generic/add/")
    Call<MessageResponse> doGenericAdd(@HeaderMap Map<String, String> header, @Body GenericAddBody genericAddBody);

    /**
     * Raw RequestBody. Retrofit sends it exactly as built, with no converter applied.
     */
    @POST("customer-app/feedback/rc/add/")
    Call<MessageResponse> doRcAdd(@HeaderMap Map<String, String> header, @Body RequestBody requestBody);

    /**
     * Also a raw RequestBody, like doRcAdd.
     */
    @POST("customer-app/feedback/rc/update/")
    Call<MessageResponse> updateConcern(@HeaderMap Map<String, String> header, @Body RequestBody requestBody);

    /**
     * Returns one CheckByChassisResponse for the chassis in the body.
     */
    @POST("customer-app/feedback/rc/check-by-chassis/")
    Call<CheckByChassisResponse> checkByChassis(@HeaderMap Map<String, String> header, @Body CheckByChassisBody checkByChassisBody);

    /**
     * The four rc lookups all return ArrayList and are each keyed by their own body type.
     */
    @POST("customer-app/feedback/rc/last-concerns/")
    Call<ArrayList<LastConcernResponse>> getLastConcerns(@HeaderMap Map<String, String> header, @Body LastConcernBody lastConcernBody);

    /**
     * Concern areas are listed first. The sub-area lookup takes its own body type.
     */
    @POST("customer-app/feedback/rc/concern-area/")
    Call<ArrayList<ConcernAreaResponse>> getConcernArea(@HeaderMap Map<String, String> header, @Body ConcernAreaBody concernAreaBody);

    /**
     * Sub areas are listed through a ConcernSubAreaBody.
     */
    @POST("customer-app/feedback/rc/concern-sub-area/")
    Call<ArrayList<ConcernSubAreaResponse>> getConcernSubArea(@HeaderMap Map<String, String> header, @Body ConcernSubAreaBody concernSubAreaBody);

    /**
     * Problem areas under the feedback rc path, separate from getProblemAreas.
     */
    @POST("customer-app/feedback/rc/problem-area/")
    Call<ArrayList<ProblemAreaResponse>> getProblemAreaArea(@HeaderMap Map<String, String> header, @Body FeedbackProblemAreaBody problemAreaBody);

    /**
     * Listing by chassis and checking by job card both return a List of PostServiceItem.
     */
    @POST("customer-app/feedback/psf/jc-list-by-chassis/")
    Call<List<PostServiceItem>> getPostServiceListing(@HeaderMap Map<String, String> header, @Body PostServiceBody postServiceBody);

    /**
     * Takes a JobCardFeedbackBody, even though the parameter is named postServiceBody.
     */
    @POST("customer-app/feedback/psf/check-by-jc/")
    Call<List<PostServiceItem>> checkByJC(@HeaderMap Map<String, String> header, @Body JobCardFeedbackBody postServiceBody);

    /**
     * The question set is fetched with a CommonBody only.
     */
    @POST("customer-app/feedback/psf/questions/")
    Call<QuestionsViewResponse> getQuestionsView(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Submits the post-service feedback answers.
     */
    @POST("customer-app/feedback/psf/add/")
    Call<MessageResponse> addFeedbackPostService(@HeaderMap Map<String, String> header, @Body PostFeedbackQuestionBody postFeedbackQuestionBody);

    /**
     * Returns a bare array of area names.
     */
    @POST("customer-app/feedback/generic/feedback-area/")
    Call<ArrayList<String>> getFeedbackArea(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * Both feedback dealer calls return ArrayList. The city comes first, then the locator.
     */
    @POST("customer-app/feedback/dealer-city/")
    Call<ArrayList<String>> getFeedbackDealerCity(@HeaderMap Map<String, String> header, @Body com.rendania.customersocialapp.api.api_body.feedback.DealerCityBody dealerCityBody);

    /**
     * Dealer locator results for feedback, parsed as DealerLocatorResponse items.
     */
    @POST("customer-app/feedback/dealer/locator/")
    Call<ArrayList<DealerLocatorResponse>> getFeedbackDealerLocator(@HeaderMap Map<String, String> header, @Body FeedbackDealerLocatorBody feedbackDealerLocatorBody);

    /**
     * Returns a list of GenericDetailResponse for the filter given in GenericDetailBody.
     */
    @POST("customer-app/feedback/generic/details/")
    Call<ArrayList<GenericDetailResponse>> getGenericDetails(@HeaderMap Map<String, String> header, @Body GenericDetailBody genericDetailBody);

    /**
     * City names for a state, as plain strings.
     */
    @POST("customer-app/dealer/city-from-state/")
    Call<List<String>> getDealerCityFromState(@HeaderMap Map<String, String> header, @Body DealerCityBody dealerCityBody);

    /**
     * Sits outside customer-app/ and takes no header map.
     */
    @POST("emandi/guru/list/")
    Call<GuruListResponse> guruList(@Body LocationBody genericBody);

    //Holiday List
    @GET("https://www.googleapis.com/calendar/v3/calendars/en.indian%23holiday%40group.v.calendar.google.com/events?")
    Call<HolidayModel> getHolidaysList(@Query("key") String holidayKey);


    //Product Information
    @POST("customer-app/product-info/details/")
    Call<List<Object>> getProductInfo(@HeaderMap Map<String, String> header, @Body CommonBody commonBody);

    /**
     * No header map is taken here, so this request carries only the refresh body. It can therefore
     * be sent when the current token is no longer accepted.
     */
    @POST("refresh-token/")
    Call<Token> refreshToken(@Body RefreshTokenBody refreshTokenBody);

}
