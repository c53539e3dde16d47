/*
 * Click handler that opens a plain-text email composer with fixed To, CC and subject fields, then
 * closes the Customer_support screen.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Intent;
import android.view.View;

final class FeedbackEmailListener implements View.OnClickListener {
    FeedbackEmailListener(Customer_support customerSupport) {
        this.customerSupport = customerSupport;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        String[] to = new String[]{"feedback@app.example"};
        String[] cc = new String[]{"support@app.example"};
        intent.putExtra("android.intent.extra.EMAIL", to);
        intent.putExtra("android.intent.extra.CC", cc);
        intent.putExtra("android.intent.extra.SUBJECT", "Feedback from Care App");
        // The text/plain type lets the system offer any app that handles SEND for plain text.
        intent.setType("text/plain");
        this.customerSupport.startActivity(intent);
        // The support screen is finished right after the composer is launched, so it is gone from
        // the back stack when the user returns.
        this.customerSupport.finish();
    }

    final Customer_support customerSupport;
}
