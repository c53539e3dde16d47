/*
 * Shows the customer's registered mobile number from the received VehicleMobileResponse and asks
 * for a 10-digit number, keeping submit disabled until validate accepts the input. A submit tap,
 * handled by the shared VehicleCustDetailClickListener, requests an OTP. The resulting OtpResponse
 * arrives through EventBus in getMessage, which opens VehicleRegOtpActivity with the OTP, the
 * typed number and the same model. Both the update-number view's click and the "not your number"
 * link lead to updateNewMobile. onCreate must call receiveIntent before setViews, because setViews
 * reads model.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.OtpResponse;
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;

public final class VehicleCustDetailActivity extends BusActivity {

    /**
     * One listener instance serves both the submit button and the update-number view, and it
     * dispatches on view id.
     */
    private final View.OnClickListener mClick = new VehicleCustDetailClickListener(this);

    private VehicleMobileResponse model;


    /**
     * setViews needs this extra, since it reads model unconditionally. When the extra is absent,
     * model keeps its previous value, which is null on first creation.
     */
    private void receiveIntent() {
        Intent intent = getIntent();
        VehicleMobileResponse model = intent.getParcelableExtra(AppConstants.Companion.getINTENT_VEHICLE_CUSTOMER_DETAILS());

        if (model != null) {
            this.model = model;
        }

    }


    private void setToolbar() {
        TextView title = findViewById(ViewIds.toolbar_tv_title);
        title.setText(getString(R.string.tt_vehicle_reg));
        ImageView imgBack = findViewById(ViewIds.toolbar_iv_back);
        imgBack.setOnClickListener(new CustDetailBackClickListener(this));
    }

    private void setViews() {
        String format = getString(R.string.enter_your_10_number);
        // The string resource is a format pattern, and the registered number fills its
        // placeholder.
        format = String.format(format, model.getMobile_phone_no());
        TextView tvNumber = findViewById(ViewIds.tv_number);
        tvNumber.setText(format);
        EditText et_mobileNo = findViewById(ViewIds.et_mobileNo);
        // Each edit of the number re-runs validate, so submit's enabled state follows the text.
        ViewUtilsKt.onChange(et_mobileNo, it -> {
            validate();
            return Unit.INSTANCE;
        });
        Button btn_submit = findViewById(ViewIds.btn_submit);
        btn_submit.setOnClickListener(mClick);
        TextView tv_update_number = findViewById(ViewIds.tv_update_number);
        tv_update_number.setOnClickListener(mClick);

        ClickableSpan clickableSpan = new NotYourNumberSpan(this);

        // Only the tail of the text, starting at index 17, acts as the link
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.not_your_number));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end join the link. The resource must
        // be at least 17 characters long, or setSpan throws because the end would precede the
        // start.
        ssb.setSpan(
                clickableSpan,
                17,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvUpdateNumber = findViewById(ViewIds.tv_update_number);
        tvUpdateNumber.setText(ssb);
    }

    /**
     * Passes the current model to the update-number screen. This activity stays on the back stack
     * beneath it.
     */
    void updateNewMobile() {
        Intent intent = new Intent(this, VehicleUpdateNumberActivity.class);
        intent.putExtra(AppConstants.Companion.getINTENT_VEHICLE_CUSTOMER_DETAILS(), model);
        startActivity(intent);

    }

    /**
     * Submit is disabled first and re-enabled only for exactly 10 characters that AppUtils
     * isValidMobileNumber accepts; that helper receives the input layout and the invalid-number
     * message. Under 9 characters, the ten-digit error is shown. Example: 8 digits shows the
     * error, 9 digits keeps submit disabled without setting an error here, and 10 valid digits
     * enable submit.
     */
    void validate() {
        Button btn_submit = findViewById(ViewIds.btn_submit);
        btn_submit.setEnabled(false);
        EditText et_mobileNo = findViewById(ViewIds.et_mobileNo);
        if (et_mobileNo.length() < 9) {
            TextInputLayout il_mobileno = findViewById(ViewIds.il_mobileno);
            il_mobileno.setErrorEnabled(true);
            TextInputLayout tilMobileno = findViewById(ViewIds.il_mobileno);
            tilMobileno.setError(getString(R.string.ten_digit_mobno));
        }

        EditText et_mobileNo2 = findViewById(ViewIds.et_mobileNo);
        if (et_mobileNo2.length() == 10) {
            AppUtils.Helpers helpers = AppUtils.Companion;
            TextInputLayout il_mobileno = findViewById(ViewIds.il_mobileno);
            EditText et_mobileNo3 = findViewById(ViewIds.et_mobileNo);
            String myText = ViewUtilsKt.myText(et_mobileNo3);
            String string = getString(R.string.invalid_mobno);
            Boolean validMobile = helpers.isValidMobileNumber(il_mobileno, myText, string);
            if (validMobile) {
                Button btnSubmit = findViewById(ViewIds.btn_submit);
                btnSubmit.setEnabled(true);
            }
        }
    }

    public final View.OnClickListener getMClick() {
        return this.mClick;
    }

    public final VehicleMobileResponse getModel() {
        return this.model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_cust_detail);

        receiveIntent();
        setViews();
        setToolbar();

    }

    /**
     * Called by EventBus with the OTP request's result. It forwards the OTP data, the number
     * currently in the field and the model to the OTP screen.
     */
    @Subscribe
    public final void getMessage(OtpResponse otpResponse) {
        Intent intent = new Intent(this, VehicleRegOtpActivity.class);
        intent.putExtra(AppConstants.Companion.getINTENT_VEHICLE_REG_OTP(), otpResponse);
        intent.putExtra(AppConstants.Companion.getINTENT_EXTRA_NUMBER(), ViewUtilsKt.myText((EditText) findViewById(ViewIds.et_mobileNo)));
        intent.putExtra(AppConstants.Companion.getINTENT_VEHICLE_CUSTOMER_DETAILS(), model);

        startActivity(intent);
    }

    /**
     * Any String event delivered while subscribed is shown as a toast.
     */
    @Subscribe
    public final void getMessage(String response) {
        ViewUtilsKt.showToast(this, response);
    }

    public final void setModel(VehicleMobileResponse model) {
        this.model = model;
    }
}
