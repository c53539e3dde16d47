/*
 * Clickable text span that opens an email composer through the app's utility when tapped, and
 * draws its text in the accent colour without the usual underline.
 */
package com.rendania.customersocialapp.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmailLinkSpan extends ClickableSpan {
    final Activity context;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Asks the tapped view to redraw before the email intent is handed off.
        view.invalidate();
        AppUtils.Companion.emailIntent(this.context, "helpdesk@company.example");
    }

    EmailLinkSpan(Activity activity) {
        this.context = activity;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(ContextCompat.getColor(this.context, R.color.colorAccent));
        // ClickableSpan underlines its text by default, so turning that off leaves the colour as
        // the only sign of a link.
        textPaint.setUnderlineText(false);
    }
}
