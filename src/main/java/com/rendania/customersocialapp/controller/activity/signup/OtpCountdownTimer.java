/*
 * Countdown that drives the OTP expiry display of a NumberVerificationActivity. Each tick rewrites
 * the remaining-time label; on finish the OTP input row is hidden and an expired notice is shown.
 * Duration and tick interval come from the constructor.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class OtpCountdownTimer extends CountDownTimer {
    final NumberVerificationActivity activity;

    OtpCountdownTimer(NumberVerificationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LinearLayout llOTP = this.activity.findViewById(ViewIds.llOTP);
        Intrinsics.checkNotNullExpressionValue(llOTP, "llOTP");
        llOTP.setVisibility(View.GONE);

        TextView tvOtpExpired = this.activity.findViewById(ViewIds.tvOtpExpired);
        Intrinsics.checkNotNullExpressionValue(tvOtpExpired, "tvOtpExpired");
        tvOtpExpired.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onTick(long millisUntilFinished) {
        TextView tvOTPLimit = this.activity.findViewById(ViewIds.tvOTPLimit);
        Intrinsics.checkNotNullExpressionValue(tvOTPLimit, "tvOTPLimit");
        Locale locale = Locale.getDefault();
        // %2d pads the minutes with a space to width two, and %02d pads the seconds with a zero.
        String tmp = " %2d min %02d sec";
        Object[] args = new Object[2];
        int sixty = 60;
        // Minutes and seconds are each taken modulo 60. For 125000 ms this gives 2 and 5, shown as
        // " 2 min 05 sec"; 3725000 ms (62 min 5 s) also shows " 2 min 05 sec".
        args[0] = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % ((long) sixty);
        args[1] = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % ((long) sixty);
        String tmp2 = String.format(locale, tmp, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(tmp2, "java.lang.String.format(locale, format, *args)");
        tvOTPLimit.setText(tmp2);
    }
}
