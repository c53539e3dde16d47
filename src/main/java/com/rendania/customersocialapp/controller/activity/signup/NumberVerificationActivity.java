/*
 * Verifies the mobile number entered during signup with a one-time code. The registration data
 * arrives as a Parcelable extra, its number is shown masked, and a five-minute countdown starts.
 * The submit button is enabled only for a six-digit code. Resend restarts the timer and requests a
 * new code, and submit sends the number and code for checking while the expired label is hidden.
 * The replies come back as event-bus messages handled by the getMessage overloads.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.mukesh.OtpView;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegVerifyBody;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.api.api_body.VerifyUserBody;
import com.rendania.customersocialapp.callback.RegisterService;
import com.rendania.customersocialapp.model.responses.OtpUserResponse;
import com.rendania.customersocialapp.model.responses.RegVerifyResponse;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class NumberVerificationActivity extends BusActivity implements View.OnClickListener {

    private String mobileNumber = "9876543210";
    private OtpUserResponse otpUserResponse;

    private void getIntentData() {

    }

    /**
     * Assigned in otpCountDownTimer; the resend click calls cancel and start on it, so it must be
     * set before that button is used.
     */
    public CountDownTimer timers;
    /**
     * Filled from the intent in receiveIntent; mappingData and both code clicks require it to be
     * non-null and throw through checkNotNull otherwise.
     */
    RegisterBody registerBody;

    @SuppressLint("SetTextI18n")
    private void mappingData() {
        Intrinsics.checkNotNull(registerBody);
        String mobile_number = registerBody.getMobile_number();
        // mask every digit except the last four
        String phoneNumber = mobile_number != null
                ? new Regex("\\w(?=\\w{4})").replace(mobile_number, "*")
                : null;
        TextView tvMobileNum = findViewById(ViewIds.tvMobileNum);
        // With a ten-digit number, six asterisks and the last four digits are appended after a
        // space to the label's existing text.
        tvMobileNum.setText(tvMobileNum.getText().toString() + " " + phoneNumber);
    }

    private void otpCountDownTimer() {
        TextView tvOtpExpired = findViewById(ViewIds.tvOtpExpired);
        // Hides the expired label and shows the code row before the timer starts, so submit sees
        // the label as GONE.
        tvOtpExpired.setVisibility(View.GONE);

        LinearLayout llOTP = findViewById(ViewIds.llOTP);
        llOTP.setVisibility(View.VISIBLE);

        timers = new OtpCountdownTimer(
                this, 300000L, 1000L
        );     //just manage otp countdown timer 5 minutes to seconds 300
        timers.start();      // otp timer is started

    }

    private void receiveIntent() {
        registerBody = (RegisterBody) getIntent().getParcelableExtra(AppConstants.Companion.getINTENT_REGISTER());
    }

    private void setOnClickListener() {
        ((TextView) findViewById(ViewIds.tvResendOTP)).setOnClickListener(this);   // Resend otp
        ((Button) findViewById(ViewIds.btnSubmit)).setOnClickListener(this);     // Verify otp
        ((TextView) findViewById(ViewIds.tvHelpDeskId)).setOnClickListener(this);  // Call the help desk
        OtpView etOtp = findViewById(ViewIds.etOtp);
        ViewUtilsKt.onChange(etOtp, text -> {
            validate();
            return Unit.INSTANCE;
        });   // revalidate the otp on every change
    }

    final void validate() {
        OtpView etOtp = findViewById(ViewIds.etOtp);
        String otp = String.valueOf(etOtp.getText());
        boolean isOTP = otp.length() > 0;
        Button btnSubmit = findViewById(ViewIds.btnSubmit);
        // Enabled only at exactly six characters, so 5 typed keeps the button off and 6 turns it
        // on.
        btnSubmit.setEnabled(isOTP && otp.length() == 6);
    }

    private void setTypeface() {
        Typeface font = ResourcesCompat.getFont(this, R.font.uni_regular);
        TextView tvMobileNum = findViewById(ViewIds.tvMobileNum);
        tvMobileNum.setTypeface(font);

        TextView tvOTPLimit = findViewById(ViewIds.tvOTPLimit);
        tvOTPLimit.setTypeface(font);

        TextView tvResendOTP = findViewById(ViewIds.tvResendOTP);
        tvResendOTP.setTypeface(font);
    }

    /**
     * EventBus picks among the getMessage overloads by the posted event's type; this one shows a
     * fixed toast and keeps the response.
     */
    @Subscribe
    public final void getMessage(OtpUserResponse event) {
        String format = getString(R.string.otp_send_and_check_mobile_no_msg);
        ViewUtilsKt.showToast(this, format);
        otpUserResponse = event;
    }

    @Subscribe
    public final void getMessage(String event) {
        ViewUtilsKt.showToast(this, event);
    }

    @Subscribe
    public final void getMessage(RegVerifyResponse event) {
        // The no-argument Handler uses the looper of the thread delivering the event, and the
        // runnable gets this activity after a 2000 ms delay.
        new Handler().postDelayed(new NavigateToAboutMeRunnable(this), 2000L);
    }

    public final CountDownTimer getTimers() {
        return timers;
    }

    public final void setTimers(CountDownTimer timers) {
        this.timers = timers;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LinearLayout llMain = findViewById(ViewIds.llMain);
        AppUtils.Companion.hideKeyboard(llMain);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, after the keyboard has been hidden.
        finishAffinity();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against findViewById results rather than by comparing ids.
        if (v == findViewById(ViewIds.tvResendOTP)) {
            TextView tvOtpExpired = findViewById(ViewIds.tvOtpExpired);
            tvOtpExpired.setVisibility(View.GONE);
            LinearLayout llOTP = findViewById(ViewIds.llOTP);
            llOTP.setVisibility(View.VISIBLE);
            // cancel then start restarts the countdown from the full 300000 ms, not from where it
            // stopped.
            timers.cancel();
            timers.start();

            ((OtpView) findViewById(ViewIds.etOtp)).setText("");
            // The resend request uses the body's type and number fields, while submit below uses
            // its mobile number.
            Intrinsics.checkNotNull(this.registerBody);
            VerifyUserBody verifyUserBody = new VerifyUserBody(
                    this.registerBody.getType(), this.registerBody.getNumber()
            );
            new RegisterService().callUserSendOTPAPI(this, verifyUserBody);
        } else if (v == findViewById(ViewIds.btnSubmit)) {
            TextView tvOtpExpired = findViewById(ViewIds.tvOtpExpired);
            // A visible expired label blocks the request and shows the expired toast instead.
            if (tvOtpExpired.getVisibility() == View.GONE) {
                Intrinsics.checkNotNull(this.registerBody);
                OtpView etOtp = findViewById(ViewIds.etOtp);
                RegVerifyBody regVerifyBody = new RegVerifyBody(
                        this.registerBody.getMobile_number(),
                        "",
                        String.valueOf(etOtp.getText())
                );
                new RegisterService().callVerifyOTPAPI(this, regVerifyBody);
            } else {
                ViewUtilsKt.showToast(this, getString(R.string.otp_expired_msg));
            }
        } else if (v == findViewById(ViewIds.tvHelpDeskId)) {
            AppUtils.Companion.callingIntent(this, AppConstants.Companion.getHELP_DESK_NUMBER());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_verification);
        setTypeface();
        getIntentData();
        // receiveIntent must run before mappingData, which dereferences registerBody, and
        // setContentView must run before any findViewById.
        receiveIntent();
        setOnClickListener();
        mappingData();
        otpCountDownTimer();  //function call to manage resend otp screen
    }

}
