/*
 * Routes every click on its view to Customer_support.onBackPressed, so the view behaves like the
 * system back key on the support screen.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

final class CustomerSupportBackListener implements View.OnClickListener {
    CustomerSupportBackListener(Customer_support customerSupport) {
        this.customerSupport = customerSupport;
    }

    @Override
    public final void onClick(View v) {
        this.customerSupport.onBackPressed();
    }

    final Customer_support customerSupport;
}
