/*
 * Link span for the "not your number" text on the customer-detail screen. A tap redraws the view
 * and opens the number-update screen through updateNewMobile. The link is drawn in the accent
 * color without the default underline.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tatamotors.cvcustomercare.R;

public final class NotYourNumberSpan extends ClickableSpan {
    final VehicleCustDetailActivity activity;

    NotYourNumberSpan(VehicleCustDetailActivity vehicleCustDetailActivity) {
        this.activity = vehicleCustDetailActivity;
    }

    @Override
    public void onClick(View view) {
        view.invalidate();
        this.activity.updateNewMobile();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
        textPaint.setUnderlineText(false);
    }
}
