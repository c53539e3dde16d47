package com.rendania.customersocialapp.controller.activity.signup;

import android.view.MotionEvent;
import android.view.View;

final class TouchPerformClickListener implements View.OnTouchListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final TouchPerformClickListener INSTANCE = new TouchPerformClickListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.performClick();
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after performClick.
        return false;
    }
}
