/*
 * Shared click handler that ignores clicks. Its single INSTANCE serves every view that uses it.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View it) {
    }
}
