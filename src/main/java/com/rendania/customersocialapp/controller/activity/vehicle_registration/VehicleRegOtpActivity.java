/*
 * Verifies the OTP for vehicle registration. It takes the OTP response, the typed number and the
 * customer details from the detail screen, shows a masked number with the message reference, and
 * wires the submit, OTP input and resend handlers. Later results arrive through EventBus: a new
 * OtpResponse replaces otpModel and its reference text, a MessageResponse counts as success and
 * triggers analytics plus a fresh DashboardActivity task, and a ProfileResponse is cached and
 * tracked. receiveIntent must run after setContentView, because it writes to views.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mukesh.OtpView;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.callback.ProfileService;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.model.OtpResponse;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse;
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import org.greenrobot.eventbus.Subscribe;

public final class VehicleRegOtpActivity extends BusActivity {

    private VehicleMobileResponse model;

    /**
     * Holds the latest OTP response. Each OtpResponse event replaces it, so the shown reference
     * always matches the newest one received.
     */
    OtpResponse otpModel;
    public String mobileNo;


    private void receiveIntent() {
        Intent intent = getIntent();
        OtpResponse otpModel = intent.getParcelableExtra(AppConstants.Companion.getINTENT_VEHICLE_REG_OTP());
        String str = getIntent().getStringExtra(AppConstants.Companion.getINTENT_EXTRA_NUMBER());
        mobileNo = str;
        model = intent.getParcelableExtra(AppConstants.Companion.getINTENT_VEHICLE_CUSTOMER_DETAILS());

        // Without the OTP extra, the two text views keep their layout text and no toast is shown.
        // mobileNo and model are still taken from the intent.
        if (otpModel != null) {
            this.otpModel = otpModel;
            TextView tvmobNo = findViewById(ViewIds.otp_tv_msg);
            tvmobNo.setText(getString(R.string.otp_message_mask) +
                    AppUtils.Companion.getLastChars(mobileNo));
            TextView tvMsgRefNo = findViewById(ViewIds.otp_tv_msgref);
            tvMsgRefNo.setText(getString(R.string.message_reference_number) + " " +
                    this.otpModel.getMsg_ref_no());
            ViewUtilsKt.showToast(this, this.otpModel.getMsg());
        }
    }

    private void setListners() {
        Button btnSubmit = findViewById(ViewIds.otp_btn_submit);
        btnSubmit.setOnClickListener(new VerifyOtpClickListener(this));
        OtpView otpWatcher = findViewById(ViewIds.otp_view);
        ViewUtilsKt.onChange(otpWatcher, new OtpLengthWatcher(this));
        TextView tvResend = findViewById(ViewIds.otp_tv_resend);
        tvResend.setOnClickListener(new ResendOtpClickListener(this));
    }

    private void setToolbar() {
        TextView title = findViewById(ViewIds.toolbar_tv_title);
        title.setText(getString(R.string.tt_vehicle_reg));
        ImageView imgBack = findViewById(ViewIds.toolbar_iv_back);
        imgBack.setOnClickListener(new OtpBackClickListener(this));
    }


    @Subscribe
    public final void getMessage(OtpResponse otpResponse) {
        ViewUtilsKt.showToast(this, otpResponse.getMsg());
        otpModel = otpResponse;
        TextView textView = findViewById(ViewIds.otp_tv_msgref);
        // The reference text is rebuilt the same way as in receiveIntent.
        textView.setText(getString(R.string.message_reference_number) + " " +
                otpModel.getMsg_ref_no());
    }


    @Subscribe
    public final void getMessage(MessageResponse messageResponse) {
        ViewUtilsKt.showToast(this, messageResponse.getMsg());
        // Tracking happens before navigation. With no cached profile, this call only starts a
        // profile fetch.
        trackEvent();
        // The activity's own intent is replaced by a dashboard intent, then started with NEW_TASK
        // and CLEAR_TASK. This clears the whole existing task, this screen included, and leaves
        // the dashboard as the only screen.
        setIntent(new Intent(this, DashboardActivity.class));
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(getIntent());
    }


    /**
     * Ends the fetch started in trackEvent. It closes the fetch's dialog and caches the profile
     * under the spProfileData key, so later trackEvent calls take the cached path. It then sends
     * the same event trackEvent would.
     */
    @Subscribe
    public final void getMessage(ProfileResponse profileResponse) {
        AppUtils.Companion.dismissDialog();
        SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
        String string = getString(R.string.spProfileData);
        sessionPreferences.setProfileSb(this, string, profileResponse);
        AnalyticsEvents.Companion.trackAnalyticsEventWithDetails(
                "VehicleRegistration_Screen",
                "vehicle_registration",
                profileResponse.getUser_id(),
                profileResponse.getContact_no(),
                profileResponse.getCity());
    }


    /**
     * Any String event delivered while subscribed is shown as a toast.
     */
    @Subscribe
    public final void getMessage(String response) {
        ViewUtilsKt.showToast(this, response);
    }

    public final String getMobileNo() {
        return mobileNo;
    }

    public final void setMobileNo(String str) {
        mobileNo = str;
    }

    public final VehicleMobileResponse getModel() {
        return this.model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_reg_otp);

        receiveIntent();
        setToolbar();
        setListners();
    }

    public final void setModel(VehicleMobileResponse model) {
        this.model = model;
    }

    /**
     * Sends the registration analytics event with the cached profile's user id, contact number and
     * city. The event name and category literals match the ProfileResponse handler and must be
     * kept in step with it.
     */
    public final void trackEvent() {
        SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
        String string = getString(R.string.spProfileData);
        CharSequence storedProfile = sessionPreferences.getStringSb(this, string);
        // Null or empty stored text counts as no profile. Example: a stored empty string shows the
        // dialog and calls the profile API, while any non-empty value reads the cached profile.
        boolean z = storedProfile == null || storedProfile.length() == 0;
        if (z) {
            // No cached profile yet: fetch it, the profile event handler tracks afterwards
            AppUtils.Companion.showDialog(this);
            ProfileService profileService = new ProfileService();
            CommonBody body = new CommonBody();
            profileService.callUserDetailsAPI(this, body);
            return;
        }
        SessionPreferences sessionPreferences2 = SessionPreferences.INSTANCE;
        String string2 = getString(R.string.spProfileData);
        ProfileResponse profile = sessionPreferences2.getProfileSb(this, string2);
        AnalyticsEvents.Companion.trackAnalyticsEventWithDetails(
                "VehicleRegistration_Screen",
                "vehicle_registration",
                profile.getUser_id(),
                profile.getContact_no(),
                profile.getCity());
    }
}
