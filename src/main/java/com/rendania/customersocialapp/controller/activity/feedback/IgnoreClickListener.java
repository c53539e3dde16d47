/*
 * Shared click handler whose click does nothing. Its single INSTANCE can be reused for any view.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class IgnoreClickListener implements View.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(View it) {
    }
}
