/*
 * Builds a customer support screen with a fixed toolbar title, a back button and two tappable text
 * rows. One row's clicks go to a help-desk call listener and the other's to a feedback email
 * listener.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class Customer_support extends AppCompatActivity {
    /**
     * Called from onCreate after the layout is set. The title is a hard-coded string, not a
     * resource.
     */
    private final void setToolbar() {
        TextView textView = (TextView) findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "toolbar_tv_title");
        textView.setText("Customer Support");
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new CustomerSupportBackListener(this));
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.customer_support);
        setToolbar();
        // Both rows are looked up in the same inflated layout after setToolbar. If either id is
        // absent, findViewById returns null and setOnClickListener throws.
        TextView textView = (TextView) findViewById(ViewIds.tvcall_tollfree);
        textView.setOnClickListener(new HelpDeskCallListener(this));
        TextView textView2 = (TextView) findViewById(ViewIds.tvemail_id);
        textView2.setOnClickListener(new FeedbackEmailListener(this));
    }
}
