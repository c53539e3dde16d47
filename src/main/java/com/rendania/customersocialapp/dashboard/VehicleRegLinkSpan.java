/*
 * Styles and handles a tappable run of text on the dashboard. Tapping it starts
 * VehicleRegActivity. Drawing gives it the fragment's bold typeface and the primary colour, with
 * no underline. Both callbacks need the fragment attached to an activity and throw otherwise.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VehicleRegLinkSpan extends ClickableSpan {
    final DashboardFragment this$0;

    VehicleRegLinkSpan(DashboardFragment dashboardFragment) {
        this.this$0 = dashboardFragment;
    }

    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Invalidates the tapped view so it is redrawn before the new screen starts.
        view.invalidate();
        Fragment fragment = this.this$0;
        FragmentActivity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        fragment.startActivity(new Intent(activity, VehicleRegActivity.class));
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setTypeface(this.this$0.getTypefaceBold());
        FragmentActivity activity = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        ds.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // ClickableSpan underlines by default; turning that off leaves colour and weight as the
        // only marks of the link.
        ds.setUnderlineText(false);
    }
}
