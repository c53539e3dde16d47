/*
 * Shows a static about-us screen: onCreate inflates the layout, then sets up a shared toolbar with
 * a title and a back button.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AboutUsActivity extends AppCompatActivity {
    private final void setViews() {
    }

    /**
     * Must run after setContentView, because both toolbar views are looked up in the inflated
     * layout. The back icon's click goes to an AboutUsBackListener built with this activity.
     */
    private final void setToolbar() {
        TextView textView = (TextView) findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "toolbar_tv_title");
        textView.setText(getString(R.string.tt_about_us));
        ImageView imageView = (ImageView) findViewById(ViewIds.toolbar_iv_back);
        imageView.setOnClickListener(new AboutUsBackListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);
        setToolbar();
    }
}
